// Stand-in for Minecraft 1.20.1 (net.minecraft): keeps the container clicks it is handed, as there is no server.
package net.minecraft.client.multiplayer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickType;

public class MultiPlayerGameMode {
    public record InventoryClick(int containerId, int slotId, int button, ClickType clickType) {
    }

    public final List<InventoryClick> clicks = new CopyOnWriteArrayList<>();

    public void m_171799_(int containerId, int slotId, int button, ClickType clickType, Player player) {
        clicks.add(new InventoryClick(containerId, slotId, button, clickType));
    }
}
