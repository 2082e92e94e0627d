/*
 * Declares one boolean config entry, toggleSneak, with a default of true. When Forge loads this
 * mod's config, the stored value is copied into the public static toggleSneak field and into
 * ControllerConfigManager.controllerConfig.sneak_toggle.
 */
package elnonex.gamepad_plus.gamepad_plus;

import common.nimblonia.gamepad_plus.config.ControllerConfigManager;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

@Mod.EventBusSubscriber(modid = "gamepad_plus", bus = Mod.EventBusSubscriber.Bus.MOD)
public class Config {
  private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

  private static final ForgeConfigSpec.BooleanValue _toggleSneak = BUILDER.comment("If true, sneaking (Shift) will stay active until pressed again (toggle mode). If false, sneaking only works while holding the key (hold mode).").define("toggleSneak", true);

  static final ForgeConfigSpec SPEC = BUILDER.build();

  public static boolean toggleSneak = false;

  @SubscribeEvent
  public static void onConfigLoad(final ModConfigEvent.Loading event) {
    // The Loading event can carry any config this mod registers, so the identity check against
    // SPEC stops other configs from overwriting these values.
    if (event.getConfig().getSpec() == SPEC) {
      toggleSneak = _toggleSneak.get();
      ControllerConfigManager.controllerConfig.sneak_toggle = toggleSneak;
    }
  }
}
