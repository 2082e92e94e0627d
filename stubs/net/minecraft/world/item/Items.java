// Stand-in for Minecraft 1.20.1 (net.minecraft): only what the mod calls.
package net.minecraft.world.item;

public class Items {
    public static final Item f_41852_ = new Item();
    public static final Item f_42000_ = new Item();
    public static final Item f_41978_ = new Item();
    public static final Item f_42447_ = new Item();
    public static final Item f_42448_ = new Item();
}
