// Stand-in for Minecraft 1.20.1 (net.minecraft): only what the mod calls.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

/**
 * Holds only these mappings. The game's array also has the other vanilla mappings and, under
 * Forge, the mods' registered ones, and the game keeps separate per-action fields that this stub
 * lacks.
 */
public class Options {
    // the vanilla mappings that the mod names or binds, in the game's order
    public KeyMapping[] f_92059_ = new KeyMapping[]{
            new KeyMapping("key.attack", InputConstants.Type.MOUSE, 0, "key.categories.gameplay"),
            new KeyMapping("key.use", InputConstants.Type.MOUSE, 1, "key.categories.gameplay"),
            new KeyMapping("key.forward", 87, "key.categories.movement"),
            new KeyMapping("key.left", 65, "key.categories.movement"),
            new KeyMapping("key.back", 83, "key.categories.movement"),
            new KeyMapping("key.right", 68, "key.categories.movement"),
            new KeyMapping("key.jump", 32, "key.categories.movement"),
            new KeyMapping("key.sneak", 340, "key.categories.movement"),
            new KeyMapping("key.sprint", 341, "key.categories.movement"),
            new KeyMapping("key.drop", 81, "key.categories.inventory"),
            new KeyMapping("key.inventory", 69, "key.categories.inventory"),
            new KeyMapping("key.chat", 84, "key.categories.multiplayer"),
            new KeyMapping("key.screenshot", 291, "key.categories.misc"),
            new KeyMapping("key.swapOffhand", 70, "key.categories.inventory"),
            new KeyMapping("key.hotbar.1", 49, "key.categories.inventory"),
            new KeyMapping("key.hotbar.2", 50, "key.categories.inventory"),
            new KeyMapping("key.hotbar.3", 51, "key.categories.inventory"),
            new KeyMapping("key.hotbar.4", 52, "key.categories.inventory"),
            new KeyMapping("key.hotbar.5", 53, "key.categories.inventory"),
            new KeyMapping("key.hotbar.6", 54, "key.categories.inventory"),
            new KeyMapping("key.hotbar.7", 55, "key.categories.inventory"),
            new KeyMapping("key.hotbar.8", 56, "key.categories.inventory"),
            new KeyMapping("key.hotbar.9", 57, "key.categories.inventory")
    };
}
