// Stand-in for Minecraft 1.20.1 (net.minecraft) with Forge's tab pages: only what the mod calls; renders nothing.
package net.minecraft.client.gui.screens.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.client.gui.CreativeTabsScreenPage;

public class CreativeModeInventoryScreen extends AbstractContainerScreen<AbstractContainerMenu> {
    private static CreativeModeTab f_98507_;
    private final List<CreativeTabsScreenPage> pages = new ArrayList<>();
    private CreativeTabsScreenPage currentPage;
    private boolean inventoryOpen;

    /**
     * Makes pageCount empty pages; Forge fills its pages with the creative tabs.
     */
    public CreativeModeInventoryScreen(LocalPlayer player, int pageCount) {
        super(player.f_36096_, player.m_150109_(), Component.m_237113_("Creative"));
        for (int page = 0; page < pageCount; page++) {
            pages.add(new CreativeTabsScreenPage());
        }
        currentPage = pages.get(0);
    }

    public boolean m_258017_() {
        return inventoryOpen;
    }

    public CreativeTabsScreenPage getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(CreativeTabsScreenPage currentPage) {
        this.currentPage = currentPage;
    }
}
