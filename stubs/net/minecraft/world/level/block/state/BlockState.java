// Stand-in for Minecraft 1.20.1 (net.minecraft): only what the mod calls.
package net.minecraft.world.level.block.state;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
        this.block = block;
        this.values = values;
    }

    public Block m_60734_() {
        return block;
    }

    public BlockState m_61124_(Property<?> property, Comparable<?> value) {
        Map<Property<?>, Comparable<?>> changed = new HashMap<>(values);
        // An unknown property is added; the game throws.
        changed.put(property, value);
        return new BlockState(block, changed);
    }

    public Comparable<?> m_61143_(Property<?> property) {
        // An unknown property gives null; the game throws.
        return values.get(property);
    }

    public Collection<Property<?>> m_61147_() {
        return values.keySet();
    }
}
