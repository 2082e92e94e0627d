// Stand-in for Minecraft 1.20.1 (net.minecraft): only what the mod calls.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class Player extends Entity {
    private final Inventory inventory = new Inventory();
    /**
     * Holds no slots, unlike Minecraft's inventory menu, also id 0.
     */
    public final AbstractContainerMenu inventoryMenu = new AbstractContainerMenu(0) {
    };
    public AbstractContainerMenu f_36096_ = inventoryMenu;

    public Inventory m_150109_() {
        return inventory;
    }

    public abstract void m_6915_();

    public abstract void m_213846_(Component message);
}
