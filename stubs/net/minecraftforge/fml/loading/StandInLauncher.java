// Stand-in for Forge 47's loader: starts the mod in the stand-in game and hands it the events Forge would, and no more.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import elnonex.gamepad_plus.events.MODClientEvents;
import elnonex.gamepad_plus.gamepad_plus.Config;
import elnonex.gamepad_plus.gamepad_plus.Events;
import elnonex.gamepad_plus.gamepad_plus.MOD;
import elnonex.gamepad_plus.init.ModKeyMappings;

public class StandInLauncher {
    public static void main(String[] args) throws InterruptedException {
        Path gameDir = Path.of(args.length > 0 ? args[0] : "run").toAbsolutePath();
        System.setProperty("org.lwjgl.system.SharedLibraryExtractPath", gameDir.resolve("natives").toString());
        Minecraft mc = start(gameDir);
        mc.f_91074_ = new LocalPlayer();
        Events.onClientLogin(new ClientPlayerNetworkEvent.LoggingIn(mc.f_91074_));
        // One tick and one frame per 50 ms, forever; the game renders frames between ticks at its
        // own rate.
        while (true) {
            ModKeyMappings.KeyEventListener.onClientTick(new TickEvent.ClientTickEvent());
            if (mc.f_91080_ != null) {
                mc.f_91080_.m_86600_();
            }
            mc.renderFrame(0f);
            Thread.sleep(50);
        }
    }

    // the mod's construction and its mod-bus events, up to client setup
    public static Minecraft start(Path gameDir) {
        FMLPaths.GAMEDIR.set(gameDir);
        Minecraft mc = Minecraft.m_91087_();
        mc.f_91069_ = gameDir.toFile();
        new MOD();
        // Handlers are called directly in this fixed order rather than posted on Forge's event
        // buses.
        ModKeyMappings.registerKeyMappings(new RegisterKeyMappingsEvent(mc.f_91066_));
        for (ModConfig config : ModLoadingContext.get().configs) {
            Config.onConfigLoad(new ModConfigEvent.Loading(config));
        }
        MODClientEvents.onClientSetup(new FMLClientSetupEvent());
        MOD.ClientModEvents.onClientSetup(new FMLClientSetupEvent());
        return mc;
    }
}
