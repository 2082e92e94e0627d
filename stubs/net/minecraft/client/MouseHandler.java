// Stand-in for Minecraft 1.20.1 (net.minecraft): only what the mod calls.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import org.lwjgl.glfw.GLFW;

public class MouseHandler {
    private final Window window;

    public MouseHandler(Window window) {
        this.window = window;
    }

    /**
     * Asks GLFW on each call; the game returns positions stored by its callbacks.
     */
    public double m_91589_() {
        double[] x = new double[1];
        GLFW.glfwGetCursorPos(window.m_85439_(), x, null);
        return x[0];
    }

    public double m_91594_() {
        double[] y = new double[1];
        GLFW.glfwGetCursorPos(window.m_85439_(), null, y);
        return y[0];
    }
}
