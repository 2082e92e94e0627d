// Stand-in for Minecraft 1.20.1 (net.minecraft): only what the mod calls.
package net.minecraft.world.inventory;

import net.minecraft.world.item.ItemStack;

public class Slot {
    public final int f_40219_;
    public final int f_40220_;
    public final int f_40221_;
    public ItemStack item = ItemStack.f_41583_;

    public Slot(int index, int x, int y) {
        this.f_40219_ = index;
        this.f_40220_ = x;
        this.f_40221_ = y;
    }

    public boolean m_6657_() {
        return !item.m_41619_();
    }
}
