// Stand-in for Minecraft 1.20.1 (net.minecraft): only what the mod calls.
package net.minecraft.world.level.block.state.properties;

public enum BedPart {
    FOOT
}
