// Stand-in for Minecraft 1.20.1 (net.minecraft): only what the mod calls; renders nothing.
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.platform.Window;

import java.io.File;
import java.util.concurrent.Executor;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;

public class Minecraft implements Executor {
    private static Minecraft instance;

    public volatile Screen f_91080_;
    public LocalPlayer f_91074_;
    public final Options f_91066_ = new Options();
    public final Font f_91062_ = new Font();
    public final GameRenderer f_91063_ = new GameRenderer();
    public final Gui f_91065_ = new Gui();
    public File f_91069_ = new File("run");
    public final MultiPlayerGameMode f_91072_ = new MultiPlayerGameMode();
    public ClientLevel f_91073_;
    private final Window window = new Window();
    public final MouseHandler f_91067_ = new MouseHandler(window);
    private final RenderTarget mainRenderTarget = new RenderTarget();

    public static synchronized Minecraft m_91087_() {
        if (instance == null) {
            instance = new Minecraft();
        }
        return instance;
    }

    /**
     * Only sets the field and initialises the new screen; the game's setScreen also tells the old
     * screen it is removed and, with no level, opens the title screen instead of null.
     */
    public void m_91152_(Screen screen) {
        f_91080_ = screen;
        System.out.println("[Screen] " + (screen == null ? "none" : screen.getClass().getName()));
        if (screen != null) {
            screen.m_6575_(this, window.m_85445_(), window.m_85446_());
        }
    }

    // One frame of the game's loop: the open screen is drawn with the cursor in GUI units; nothing is shown
    public void renderFrame(float partialTick) {
        Screen screen = f_91080_;
        if (screen != null) {
            int mouseX = (int) (f_91067_.m_91589_() * window.m_85445_() / window.m_85443_());
            int mouseY = (int) (f_91067_.m_91594_() * window.m_85446_() / window.m_85444_());
            screen.m_88315_(new GuiGraphics(), mouseX, mouseY, partialTick);
        }
    }

    /**
     * Runs the task at once on the caller's thread; the game queues it for its main thread.
     */
    public void execute(Runnable task) {
        task.run();
    }

    public Window m_91268_() {
        return window;
    }

    public RenderTarget m_91385_() {
        return mainRenderTarget;
    }

    public RenderBuffers m_91269_() {
        return new RenderBuffers();
    }

    public BlockRenderDispatcher m_91289_() {
        return new BlockRenderDispatcher();
    }

    public EntityRenderDispatcher m_91290_() {
        return new EntityRenderDispatcher();
    }

    public ItemRenderer m_91291_() {
        return new ItemRenderer();
    }
}
