// Stand-in for Minecraft 1.20.1 (net.minecraft): only what the mod calls; renders nothing.
package net.minecraft.client.renderer.entity;

import org.joml.Quaternionf;

public class EntityRenderDispatcher {
    public EntityRenderDispatcher() {
    }

    public Quaternionf m_253208_() {
        return new Quaternionf();
    }
}
