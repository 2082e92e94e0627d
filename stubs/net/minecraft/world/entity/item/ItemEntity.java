// Stand-in for Minecraft 1.20.1 (net.minecraft): only what the mod calls.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    /**
     * Position and stack are ignored, so the entity stays at the origin, unlike Minecraft's.
     */
    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        super();
    }
}
