// Stand-in for Minecraft 1.20.1 (net.minecraft): only what the mod calls.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new HashMap<>();

    public void m_128359_(String key, String value) {
        values.put(key, value);
    }

    /**
     * Returns nothing here, where the game returns the tag the key held before.
     */
    public void m_128365_(String key, Tag value) {
        values.put(key, value);
    }

    public void m_128385_(String key, int[] value) {
        values.put(key, value);
    }

    public void m_128405_(String key, int value) {
        values.put(key, value);
    }

    public boolean m_128441_(String key) {
        return values.containsKey(key);
    }

    public int[] m_128465_(String key) {
        return values.get(key) instanceof int[] array ? array : new int[0];
    }

    public void m_128473_(String key) {
        values.remove(key);
    }
}
