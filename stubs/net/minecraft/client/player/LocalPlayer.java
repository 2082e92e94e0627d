// Stand-in for Minecraft 1.20.1 (net.minecraft): only what the mod calls.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    /**
     * Unlike Minecraft, sends the server no close packet.
     */
    public void m_6915_() {
        f_36096_ = inventoryMenu;
        Minecraft.m_91087_().m_91152_(null);
    }

    public void m_213846_(Component message) {
        Minecraft.m_91087_().f_91065_.m_93076_().m_93785_(message);
    }
}
