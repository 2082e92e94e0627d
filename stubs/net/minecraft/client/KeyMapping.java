// Stand-in for Minecraft 1.20.1 (net.minecraft): only what the mod calls.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.HashMap;
import java.util.Map;

public class KeyMapping {
    private static final Map<InputConstants.Key, KeyMapping> MAP = new HashMap<>();

    private final String name;
    private final String category;
    private final InputConstants.Key key;
    private boolean isDown;
    private int clickCount;

    public KeyMapping(String name, int keyCode, String category) {
        this(name, InputConstants.Type.KEYSYM, keyCode, category);
    }

    /**
     * Registers the mapping only by its key; the game's constructor also records it by name and
     * adds its category to the set of categories.
     */
    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
        this.name = name;
        this.category = category;
        this.key = type.m_84895_(keyCode);
        MAP.put(key, this);
    }

    public static void m_90835_(InputConstants.Key key) {
        KeyMapping keyMapping = MAP.get(key);
        if (keyMapping != null) {
            ++keyMapping.clickCount;
        }
    }

    public static void m_90837_(InputConstants.Key key, boolean down) {
        KeyMapping keyMapping = MAP.get(key);
        if (keyMapping != null) {
            keyMapping.m_7249_(down);
        }
    }

    public boolean m_90857_() {
        return isDown;
    }

    public boolean m_90859_() {
        if (clickCount == 0) {
            return false;
        }
        --clickCount;
        return true;
    }

    public void m_7249_(boolean down) {
        isDown = down;
    }

    public String m_90860_() {
        return name;
    }

    public String m_90858_() {
        return category;
    }

    public InputConstants.Key getKey() {
        return key;
    }
}
