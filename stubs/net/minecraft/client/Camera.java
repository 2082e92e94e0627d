// Stand-in for Minecraft 1.20.1 (net.minecraft): only what the mod calls; renders nothing.
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;

public class Camera {
    public Vec3 m_90583_() {
        return Vec3.f_82478_;
    }
}
