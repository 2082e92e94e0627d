// Stand-in for Minecraft 1.20.1 (net.minecraft): only what the mod calls.
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block f_50082_ = new Block();
    public static final Block f_50123_ = new Block();
    public static final Block f_49990_ = new Block();
    public static final Block f_50628_ = new Block();
    public static final Block f_49991_ = new Block();
}
