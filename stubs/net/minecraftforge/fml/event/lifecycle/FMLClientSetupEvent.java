// Stand-in for Forge 47 (net.minecraftforge): only what the mod calls.
package net.minecraftforge.fml.event.lifecycle;

public class FMLClientSetupEvent {
    // the stand-in has one thread for the game: the work runs at once
    public void enqueueWork(Runnable work) {
        work.run();
    }
}
