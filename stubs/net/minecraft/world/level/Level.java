// Stand-in for Minecraft 1.20.1 (net.minecraft): only what the mod calls.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

public class Level {
    public final boolean f_46443_;

    protected Level(boolean isClientSide) {
        this.f_46443_ = isClientSide;
    }

    public BlockHitResult m_45547_(ClipContext context) {
        // Every ray misses, ending at its target, unlike the game.
        return new BlockHitResult(HitResult.Type.MISS, context.to);
    }

    public boolean m_7967_(Entity entity) {
        return false;
    }
}
