// Stand-in for Minecraft 1.20.1 (net.minecraft): writes a blank image of the window's size, as nothing is rendered.
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.platform.Window;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

import net.minecraft.network.chat.Component;

public class Screenshot {
    public static void m_92289_(File gameDirectory, RenderTarget target, Consumer<Component> messageConsumer) {
        Window window = Minecraft.m_91087_().m_91268_();
        File dir = new File(gameDirectory, "screenshots");
        File file = new File(dir, new SimpleDateFormat("yyyy-MM-dd_HH.mm.ss.SSS").format(new Date()) + ".png");
        try {
            dir.mkdirs();
            // Writes a blank image of the framebuffer's size, unlike the game, which saves the
            // rendered frame.
            ImageIO.write(new BufferedImage(window.m_85441_(), window.m_85442_(), BufferedImage.TYPE_INT_RGB), "png", file);
            messageConsumer.accept(Component.m_237113_("Saved screenshot as " + file.getName()));
        } catch (IOException e) {
            messageConsumer.accept(Component.m_237113_("Couldn't save screenshot: " + e.getMessage()));
        }
    }
}
