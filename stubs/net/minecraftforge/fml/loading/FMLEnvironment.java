// Stand-in for Forge 47 (net.minecraftforge): only what the mod calls.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    /**
     * Always CLIENT here; Forge sets it at launch to the side running.
     */
    public static final Dist dist = Dist.CLIENT;
}
