// Stand-in for Forge 47 (net.minecraftforge): only what the mod calls.
package net.minecraftforge.fml.config;

import net.minecraftforge.common.ForgeConfigSpec;

public record ModConfig(Type type, ForgeConfigSpec getSpec, String fileName) {
    public enum Type {
        CLIENT
    }
}
