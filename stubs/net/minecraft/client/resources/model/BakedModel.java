// Stand-in for Minecraft 1.20.1 (net.minecraft): only what the mod calls; renders nothing.
package net.minecraft.client.resources.model;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.model.data.ModelData;

public class BakedModel {
    public ModelData getModelData(Level level, BlockPos pos, BlockState state, ModelData modelData) {
        return modelData;
    }
}
