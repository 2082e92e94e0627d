// Stand-in for Minecraft 1.20.1 (net.minecraft): only what the mod calls; renders nothing.
package net.minecraft.client.gui.screens;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.network.chat.Component;

public class Screen implements GuiEventListener, Renderable {
    protected final Component title;
    public int f_96543_;
    public int f_96544_;
    protected Minecraft minecraft;
    private final List<GuiEventListener> children = new CopyOnWriteArrayList<>();
    protected final List<Renderable> f_169369_ = new CopyOnWriteArrayList<>();

    protected Screen(Component title) {
        this.title = title;
    }

    public final void m_6575_(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.f_96543_ = width;
        this.f_96544_ = height;
        children.clear();
        f_169369_.clear();
        m_7856_();
    }

    protected void m_7856_() {
    }

    protected <T extends GuiEventListener & Renderable> T m_142416_(T widget) {
        f_169369_.add(widget);
        children.add(widget);
        return widget;
    }

    protected void m_169411_(GuiEventListener listener) {
        f_169369_.remove(listener);
        children.remove(listener);
    }

    public List<? extends GuiEventListener> m_6702_() {
        return children;
    }

    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        for (Renderable renderable : f_169369_) {
            renderable.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        }
    }

    /**
     * Draws no background, unlike the game.
     */
    public void m_280273_(GuiGraphics guiGraphics) {
    }

    public void m_86600_() {
    }

    public boolean m_6375_(double mouseX, double mouseY, int button) {
        for (GuiEventListener child : children) {
            if (child.m_6375_(mouseX, mouseY, button)) {
                return true;
            }
        }
        return false;
    }

    public boolean m_6348_(double mouseX, double mouseY, int button) {
        GuiEventListener child = childAt(mouseX, mouseY);
        return child != null && child.m_6348_(mouseX, mouseY, button);
    }

    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        GuiEventListener child = childAt(mouseX, mouseY);
        // Drags go to the child under the cursor, where the game sends left-button drags to the
        // focused child; no focus is kept here.
        return child != null && child.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        GuiEventListener child = childAt(mouseX, mouseY);
        return child != null && child.m_6050_(mouseX, mouseY, delta);
    }

    private GuiEventListener childAt(double mouseX, double mouseY) {
        for (GuiEventListener child : children) {
            if (child.m_5953_(mouseX, mouseY)) {
                return child;
            }
        }
        return null;
    }

    public boolean m_7043_() {
        return true;
    }

    public void m_7379_() {
        Minecraft.m_91087_().m_91152_(null);
    }

    public ScreenRectangle m_264198_() {
        return new ScreenRectangle(0, 0, f_96543_, f_96544_);
    }
}
