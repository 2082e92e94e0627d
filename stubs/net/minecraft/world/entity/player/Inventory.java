// Stand-in for Minecraft 1.20.1 (net.minecraft): only what the mod calls.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public int f_35977_;

    private final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.f_41583_));

    public Inventory() {
    }

    public int m_36062_() {
        for (int slot = 0; slot < items.size(); slot++) {
            if (items.get(slot).m_41619_()) {
                return slot;
            }
        }
        return -1;
    }

    public boolean m_36054_(ItemStack stack) {
        int slot = m_36062_();
        if (slot == -1) {
            return false;
        }
        // Puts the whole stack in the first empty slot; the game merges matching stacks first.
        items.set(slot, stack);
        return true;
    }

    public int m_6643_() {
        return items.size();
    }

    public ItemStack m_8020_(int slot) {
        return items.get(slot);
    }
}
