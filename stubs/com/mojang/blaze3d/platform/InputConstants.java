// Stand-in for Minecraft 1.20.1 (com.mojang.blaze3d): only what the mod calls.
package com.mojang.blaze3d.platform;

import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

public class InputConstants {
    public enum Type {
        KEYSYM, MOUSE;

        public Key m_84895_(int value) {
            return new Key(this, value);
        }
    }

    public record Key(Type type, int value) {
        public Component m_84875_() {
            if (type == Type.MOUSE) {
                return Component.m_237113_("Button " + (value + 1));
            }
            // Fixed English names for four keys, else the code's character; the game translates
            // names.
            return Component.m_237113_(switch (value) {
                case GLFW.GLFW_KEY_SPACE -> "Space";
                case GLFW.GLFW_KEY_LEFT_SHIFT -> "Left Shift";
                case GLFW.GLFW_KEY_LEFT_CONTROL -> "Left Control";
                case GLFW.GLFW_KEY_F2 -> "F2";
                default -> String.valueOf((char) value);
            });
        }
    }
}
