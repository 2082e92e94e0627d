// Stand-in for Minecraft 1.20.1 (net.minecraft): only what the mod calls; renders nothing.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

/**
 * Keeps no stack: methods do nothing; poses give fresh identity matrices.
 */
public class PoseStack {
    public PoseStack() {
    }

    public void m_85836_() {
    }

    public void m_85849_() {
    }

    public void m_85837_(double x, double y, double z) {
    }

    public void m_252880_(float x, float y, float z) {
    }

    public void m_85841_(float x, float y, float z) {
    }

    public void m_252781_(Quaternionf rotation) {
    }

    public Pose m_85850_() {
        return new Pose();
    }

    public static final class Pose {
        public Matrix4f m_252922_() {
            return new Matrix4f();
        }
    }
}
