/*
 * On client setup, copies every key mapping from the game options into an MCKeyMappingData array.
 * Each entry holds a name, the key's display text and the mapping itself. The array goes to
 * ControllerKeyMapping.setup, and ControllerConfigManager.setup runs after it; both receive the
 * game directory.
 */
package elnonex.gamepad_plus.events;

import common.nimblonia.gamepad_plus.config.ControllerConfigManager;
import common.nimblonia.gamepad_plus.mapping.ControllerKeyMapping;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.loading.FMLPaths;

@Mod.EventBusSubscriber(modid = "gamepad_plus", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class MODClientEvents
{
    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event){
        // enqueueWork defers the body to the main thread, so the game options are read there and
        // not on a parallel loading thread.
        event.enqueueWork(() -> {
            int count = 0;
            // The array is sized from the same array the loop walks, so count ends equal to its
            // length and no slot is left null.
            ControllerKeyMapping.MCKeyMappingData[] mcKeyMappingData = new ControllerKeyMapping.MCKeyMappingData[Minecraft.m_91087_().f_91066_.f_92059_.length];
            for(KeyMapping km : Minecraft.m_91087_().f_91066_.f_92059_)
                mcKeyMappingData[count++] = new ControllerKeyMapping.MCKeyMappingData(km.m_90860_(), km.getKey().m_84875_().getString(), km);
            ControllerKeyMapping.setup(FMLPaths.GAMEDIR.get().toFile(), mcKeyMappingData);
            ControllerConfigManager.setup(FMLPaths.GAMEDIR.get().toFile());
        });
    }
}
