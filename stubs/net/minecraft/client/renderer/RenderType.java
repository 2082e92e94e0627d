// Stand-in for Minecraft 1.20.1 (net.minecraft): only what the mod calls; renders nothing.
package net.minecraft.client.renderer;

public class RenderType {
    public static RenderType m_110463_() {
        return new RenderType();
    }
}
