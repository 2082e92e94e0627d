/*
 * When the client player logs in, sends that player one chat message. It is a translated beta
 * notice in light purple followed by an address.
 */
package elnonex.gamepad_plus.gamepad_plus;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "gamepad_plus", value = {Dist.CLIENT})
public class Events {
  @SubscribeEvent
  public static void onClientLogin(ClientPlayerNetworkEvent.LoggingIn event) {
    String url = "https://projects.example/gamepad_plus_community";
    // The same url string is both the visible text and the OPEN_URL click target, so clicking the
    // text opens exactly what is shown.
    Component msg = Component.m_237115_("gamepad_plus.beta.msg").m_130940_(ChatFormatting.LIGHT_PURPLE).m_7220_(Component.m_237113_(url).m_6270_(Style.f_131099_.m_131142_(new ClickEvent(ClickEvent.Action.OPEN_URL, url)).m_131162_(true)));
    event.getPlayer().m_213846_(msg);
  }
}
