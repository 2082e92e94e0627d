/*
 * Registers one key mapping, defaulting to Z, whose anonymous subclass opens
 * ControllerSettingsScreen when the key goes from up to down. A separate Forge-bus listener calls
 * m_90859_ on that mapping on client ticks while f_91080_ is null.
 */
package elnonex.gamepad_plus.init;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import elnonex.gamepad_plus.screen.ControllerSettingsScreen;

import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ModKeyMappings {
    public static final KeyMapping controller_settings_key = new KeyMapping("gamepad_plus.key.screen.open_settings", GLFW.GLFW_KEY_Z, "gamepad_plus.gui.controllersettings.category") {
        private boolean isDownOld = false;
        // isDownOld keeps the last state passed in, so a key reported down again and again opens
        // the screen only once. Another opening needs a false first.
        public void m_7249_(boolean pIsDown) {
            super.m_7249_(pIsDown);
            if (isDownOld != pIsDown && pIsDown) {
                System.out.println("Rimosso");
                Minecraft.m_91087_().m_91152_(new ControllerSettingsScreen());
                lastPressTime = System.currentTimeMillis();
            } else if (isDownOld != pIsDown && !pIsDown) {
                System.out.println("Rimosso");
            }
            isDownOld = pIsDown;
        }
    };
    private static long lastPressTime = 0L;
    @SubscribeEvent
    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(controller_settings_key);
    }
    /**
     * This nested listener uses the default Forge event bus, because tick events are not posted on
     * the mod bus the outer class uses for registration.
     */
    @Mod.EventBusSubscriber(Dist.CLIENT)
    public static class KeyEventListener{
        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent event) {
            // There is no phase check, so this runs in both the start and end phase of each client
            // tick, but only while f_91080_ is null.
            if (Minecraft.m_91087_().f_91080_ == null) {
                controller_settings_key.m_90859_();
            }
        }
    }
}
