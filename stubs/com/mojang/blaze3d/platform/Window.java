// Stand-in for Minecraft 1.20.1 (com.mojang.blaze3d): a real GLFW window with no graphics context,
// on the machine's display, or on GLFW's null platform where there is none.
package com.mojang.blaze3d.platform;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWErrorCallback;

public class Window {
    /**
     * Fixed at 2 here, where the game derives it from options and window size; an 854-pixel
     * framebuffer gives a scaled width of 427.
     */
    private static final int GUI_SCALE = 2;
    private final long window;

    public Window() {
        GLFWErrorCallback.createPrint(System.err).set();
        if (System.getenv("DISPLAY") == null && System.getenv("WAYLAND_DISPLAY") == null) {
            GLFW.glfwInitHint(GLFW.GLFW_PLATFORM, GLFW.GLFW_PLATFORM_NULL);
        }
        if (!GLFW.glfwInit()) {
            GLFW.glfwInitHint(GLFW.GLFW_PLATFORM, GLFW.GLFW_PLATFORM_NULL);
            if (!GLFW.glfwInit()) {
                throw new IllegalStateException("GLFW could not be initialised");
            }
        }
        GLFW.glfwDefaultWindowHints();
        // No graphics context, unlike the game's OpenGL window.
        GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
        GLFW.glfwWindowHint(GLFW.GLFW_VISIBLE, GLFW.GLFW_TRUE);
        GLFW.glfwWindowHint(GLFW.GLFW_FOCUSED, GLFW.GLFW_TRUE);
        window = GLFW.glfwCreateWindow(854, 480, "Minecraft* 1.20.1", 0L, 0L);
        if (window == 0L) {
            throw new IllegalStateException("GLFW could not create the window");
        }
        GLFW.glfwFocusWindow(window);
    }

    public long m_85439_() {
        return window;
    }

    public int m_85441_() {
        int[] width = new int[1];
        GLFW.glfwGetFramebufferSize(window, width, null);
        return width[0];
    }

    public int m_85442_() {
        int[] height = new int[1];
        GLFW.glfwGetFramebufferSize(window, null, height);
        return height[0];
    }

    public int m_85443_() {
        int[] width = new int[1];
        GLFW.glfwGetWindowSize(window, width, null);
        return width[0];
    }

    public int m_85444_() {
        int[] height = new int[1];
        GLFW.glfwGetWindowSize(window, null, height);
        return height[0];
    }

    public int m_85445_() {
        return (int) Math.ceil(m_85441_() / (double) GUI_SCALE);
    }

    public int m_85446_() {
        return (int) Math.ceil(m_85442_() / (double) GUI_SCALE);
    }

    public double m_85449_() {
        return GUI_SCALE;
    }
}
