// Stand-in for Minecraft 1.20.1 (net.minecraft): only what the mod calls; renders nothing.
package net.minecraft.client.gui;

import net.minecraft.client.renderer.MultiBufferSource;

import org.joml.Matrix4f;

public class Font {
    public final int f_92710_ = 9;

    /**
     * Counts six pixels per character; the game sums each glyph's real width.
     */
    public int m_92895_(String text) {
        return text.length() * 6;
    }

    public int m_271703_(String text, float x, float y, int color, boolean shadow, Matrix4f matrix, MultiBufferSource buffer, DisplayMode mode, int backgroundColor, int packedLight) {
        return (int) x + m_92895_(text);
    }

    public enum DisplayMode {
        NORMAL, SEE_THROUGH
    }
}
