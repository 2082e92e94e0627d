// Stand-in for Minecraft 1.20.1 (net.minecraft) with Forge's getters: only what the mod calls; renders nothing.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected final T menu;
    protected int imageWidth = 176;
    protected int imageHeight = 166;
    protected int leftPos;
    protected int topPos;

    public AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {
        super(title);
        this.menu = menu;
    }

    protected void m_7856_() {
        leftPos = (f_96543_ - imageWidth) / 2;
        topPos = (f_96544_ - imageHeight) / 2;
    }

    public T m_6262_() {
        return menu;
    }

    public int getGuiLeft() {
        return leftPos;
    }

    public int getGuiTop() {
        return topPos;
    }

    public Slot getSlotUnderMouse() {
        Minecraft mc = Minecraft.m_91087_();
        double mouseX = mc.f_91067_.m_91589_() * mc.m_91268_().m_85445_() / mc.m_91268_().m_85443_();
        double mouseY = mc.f_91067_.m_91594_() * mc.m_91268_().m_85446_() / mc.m_91268_().m_85444_();
        return slotAt(mouseX, mouseY);
    }

    private Slot slotAt(double mouseX, double mouseY) {
        for (Slot slot : menu.f_38839_) {
            double x = mouseX - leftPos - slot.f_40220_;
            double y = mouseY - topPos - slot.f_40221_;
            // The hit box is the 16×16 slot only, where the game also counts one pixel around it.
            if (x >= 0 && x < 16 && y >= 0 && y < 16) {
                return slot;
            }
        }
        return null;
    }

    public boolean m_6375_(double mouseX, double mouseY, int button) {
        Slot slot = slotAt(mouseX, mouseY);
        if (slot == null) {
            return super.m_6375_(mouseX, mouseY, button);
        }
        Minecraft mc = Minecraft.m_91087_();
        // Every slot click is a plain pickup; the game also handles shift-clicks, drag-splitting
        // and outside clicks.
        mc.f_91072_.m_171799_(menu.f_38840_, slot.f_40219_, button, ClickType.PICKUP, mc.f_91074_);
        return true;
    }
}
