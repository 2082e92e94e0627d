// Stand-in for Forge 47 (net.minecraftforge): only what the mod calls.
package net.minecraftforge.client.event;

import net.minecraft.client.player.LocalPlayer;

public class ClientPlayerNetworkEvent {
    private final LocalPlayer player;

    protected ClientPlayerNetworkEvent(LocalPlayer player) {
        this.player = player;
    }

    public LocalPlayer getPlayer() {
        return player;
    }

    public static class LoggingIn extends ClientPlayerNetworkEvent {
        public LoggingIn(LocalPlayer player) {
            super(player);
        }
    }
}
