/*
 * Wraps GuiGraphics calls for textures and fills, and adds helpers for GUI clipping and for
 * scaling layout values to the open screen. enableScissorFromGui converts GUI coordinates to
 * window pixels before enabling the scissor, and disableScissor must follow it to end clipping.
 * AutoResizeCalc maps values from a fixed design size to the current screen size.
 */
package elnonex.gamepad_plus.robautile;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

public class ScreenOperazioni {


    public static void renderIMG(GuiGraphics gg, ResourceLocation resourceLocation, int posX, int posY, int offsetX, int offsetY, int sizeX, int sizeY) {
        gg.m_280218_(resourceLocation, posX, posY, offsetX, offsetY, sizeX, sizeY);
    }

    public static void renderIMGResize(GuiGraphics gg, ResourceLocation resourceLocation, int posX, int posY, int offsetX, int offsetY, int sizeX, int sizeY, int ImgSizeX, int ImgSizeY) {
        // The texture size is always passed as 256 by 256, whatever image resourceLocation names.
        gg.m_280411_(resourceLocation, posX, posY, ImgSizeX, ImgSizeY, offsetX, offsetY, sizeX, sizeY, 256, 256);
    }

    public static void renderFill(GuiGraphics gg, int pos1X, int pos1Y, int pos2X, int pos2Y, int color) {
        gg.m_280509_(pos1X, pos1Y, pos2X, pos2Y, color);
    }

    public static void renderTopHotBarButton(GuiGraphics gg, int posX, int posY, int screenWidth, int screenHeight) {
    }

    public static void enableScissorFromGui(Minecraft mc, int x, int y, int width, int height) {
        double scale = mc.m_91268_().m_85449_();
        int screenHeight = mc.m_91268_().m_85442_();

        // GUI values are multiplied by m_85449_() and truncated, then y is flipped against
        // screenHeight. Scale 2, screenHeight 480, y 10 and height 50 give py 360 and ph 100.
        int px = (int) (x * scale);
        int py = (int) (y * scale);
        int pw = (int) (width * scale);
        int ph = (int) (height * scale);

        // Scissor coordinates start from the bottom of the window
        py = screenHeight - ph - py;

        RenderSystem.enableScissor(px, py, pw, ph);
    }

    public static void disableScissor() {
        RenderSystem.disableScissor();
    }

    public static class AutoResizeCalc{

        final int maxWidth;
        final int maxHeight;

        public AutoResizeCalc(int maxWidth, int maxHeight) {
            this.maxWidth = maxWidth;
            this.maxHeight = maxHeight;
        }

        /**
         * Scales vX from maxWidth to the current screen width, rounding up. maxWidth 320, width
         * 427 and vX 3 give 1281 / 320, about 4.003, so 5; with no screen open vX comes back
         * unchanged.
         */
        public int getXPerc(int vX) {
            if (Minecraft.m_91087_().f_91080_ == null) {
                return vX;
            }
            return (int) Math.ceil((float) (vX * Minecraft.m_91087_().f_91080_.f_96543_) / maxWidth);
        }

        public int getYPerc(int vY) {
            if (Minecraft.m_91087_().f_91080_ == null) {
                return vY;
            }
            return (int) Math.ceil((float) (vY * Minecraft.m_91087_().f_91080_.f_96544_) / maxHeight);
        }
    }
}
