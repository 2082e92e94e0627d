// Stand-in for Minecraft 1.20.1 (net.minecraft): only what the mod calls; renders nothing.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public abstract class AbstractButton extends AbstractWidget {
    public AbstractButton(int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public abstract void m_5691_();

    public void onClick(double mouseX, double mouseY) {
        m_5691_();
    }

    /**
     * Draws nothing, where Minecraft's button draws its frame and label.
     */
    protected void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
    }

    /**
     * Adds nothing, unlike Minecraft, which narrates the button's message.
     */
    protected void m_168797_(NarrationElementOutput output) {
    }
}
