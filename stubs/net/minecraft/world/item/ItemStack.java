// Stand-in for Minecraft 1.20.1 (net.minecraft): only what the mod calls.
package net.minecraft.world.item;

import java.util.Objects;

import net.minecraft.nbt.CompoundTag;

public class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(Items.f_41852_);

    private final Item item;
    private int count = 1;
    private CompoundTag tag;

    public ItemStack(Item item) {
        this.item = item;
    }

    public int m_41613_() {
        return count;
    }

    // Every item of the stand-in stacks to 64
    public int m_41741_() {
        return 64;
    }

    public void m_41764_(int count) {
        this.count = count;
    }

    /**
     * Shares the tag, which Minecraft copies.
     */
    public ItemStack m_41777_() {
        ItemStack copy = new ItemStack(item);
        copy.count = count;
        copy.tag = tag;
        return copy;
    }

    public boolean m_41619_() {
        return count <= 0 || item == Items.f_41852_;
    }

    /**
     * Ignores the count; Minecraft gives the empty item for an empty stack.
     */
    public Item m_41720_() {
        return item;
    }

    public CompoundTag m_41784_() {
        if (tag == null) {
            tag = new CompoundTag();
        }
        return tag;
    }

    public static boolean m_150942_(ItemStack a, ItemStack b) {
        return a.item == b.item && Objects.equals(a.tag, b.tag);
    }
}
