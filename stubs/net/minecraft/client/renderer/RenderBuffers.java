// Stand-in for Minecraft 1.20.1 (net.minecraft): only what the mod calls; renders nothing.
package net.minecraft.client.renderer;

public class RenderBuffers {
    public RenderBuffers() {
    }

    public MultiBufferSource.BufferSource m_110104_() {
        return new MultiBufferSource.BufferSource();
    }
}
