// Stand-in for Forge 47 (net.minecraftforge): only what the mod calls.
package net.minecraftforge.fml.event.config;

import net.minecraftforge.fml.config.ModConfig;

/**
 * Unlike Forge, it extends no Event class.
 */
public class ModConfigEvent {
    private final ModConfig config;

    protected ModConfigEvent(ModConfig config) {
        this.config = config;
    }

    public ModConfig getConfig() {
        return config;
    }

    public static class Loading extends ModConfigEvent {
        public Loading(ModConfig config) {
            super(config);
        }
    }
}
