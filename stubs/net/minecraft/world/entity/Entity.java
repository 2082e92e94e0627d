// Stand-in for Minecraft 1.20.1 (net.minecraft): only what the mod calls.
package net.minecraft.world.entity;

import net.minecraft.world.phys.Vec3;

public class Entity {
    private Vec3 position = Vec3.f_82478_;
    private float yRot;
    private float xRot;
    private boolean sprinting;

    public Vec3 m_20182_() {
        return position;
    }

    public void m_6858_(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public boolean m_20142_() {
        return sprinting;
    }

    // mouse-look: yaw freely, pitch between straight up and straight down
    public void m_19884_(double yRotDelta, double xRotDelta) {
        yRot += (float) yRotDelta * 0.15F;
        xRot = Math.max(-90.0F, Math.min(90.0F, xRot + (float) xRotDelta * 0.15F));
    }

    public float m_146908_() {
        return yRot;
    }

    public float m_146909_() {
        return xRot;
    }
}
