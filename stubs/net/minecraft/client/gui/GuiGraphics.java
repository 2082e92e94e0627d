// Stand-in for Minecraft 1.20.1 (net.minecraft): only what the mod calls; renders nothing.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/**
 * The draw calls here have empty bodies, and drawString only returns x plus the stub font's width
 * of the text.
 */
public class GuiGraphics {
    private final PoseStack pose = new PoseStack();

    public PoseStack m_280168_() {
        return pose;
    }

    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
    }

    public void m_280411_(ResourceLocation texture, int x, int y, int width, int height, float u, float v, int uWidth, int vHeight, int textureWidth, int textureHeight) {
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
    }

    public void m_280203_(ItemStack stack, int x, int y) {
    }

    public int drawString(Font font, String text, float x, float y, int color, boolean shadow) {
        return (int) x + font.m_92895_(text);
    }
}
