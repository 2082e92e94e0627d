/*
 * Implements a vertical slider handle whose position AltezzaAttuale stays between AltezzaMinima
 * and AltezzaMassima and is reported by getValue as a fraction. Dragging only starts through
 * _mouseClicked, which sets tenendoPremuto; every later render call then moves the handle to
 * follow the cursor until _mouseReleased clears the flag. _mouseScrolled steps the handle one
 * unit, and the handle is drawn with one of two Image regions depending on the drag state.
 */
package elnonex.gamepad_plus.robautile;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class AdvancedScrolling extends AbstractWidget {

    private int posX=0,posY=0;
    private Image DefaultImage,SelectedImage;
    private boolean tenendoPremuto=false;
    /**
     * AltezzaAttuale starts at AltezzaMinima and is clamped to the range after every change.
     */
    private int AltezzaMinima=0,AltezzaMassima=0,AltezzaAttuale=0;

    public AdvancedScrolling(int x,int y,int width, int height, Image DefaultImage, Image SelectedImage,int altezzaMinima,int altezzaMassima) {
        // the widget itself is placed off screen; drawing and hit tests use posX/AltezzaAttuale
        super(-1000, -1000, width, height, Component.m_237113_(""));
        this.DefaultImage=DefaultImage;
        this.SelectedImage=SelectedImage;
        posX=x;
        posY=y;
        AltezzaMinima=altezzaMinima;
        AltezzaMassima=altezzaMassima;
        AltezzaAttuale=altezzaMinima;
    }
    public void setPosX(int v){
        posX=v;
    }
    public void setPosY(int v){
        posY=v;
    }
    public void setPos(int x,int y){
        posX=x;
        posY=y;
    }

    @Override
    protected void m_87963_(GuiGraphics gg, int pMouseX, int pMouseY, float pPartialTick) {
        if (tenendoPremuto){
            // Centres the handle on the cursor, e.g. pMouseY 50 with m_93694_() returning 16 gives
            // 42, then clamps; the position updates only when a frame is drawn.
            AltezzaAttuale=pMouseY-m_93694_()/2;
            if (AltezzaAttuale>AltezzaMassima)AltezzaAttuale=AltezzaMassima;
            else if(AltezzaAttuale<AltezzaMinima)AltezzaAttuale=AltezzaMinima;
        }
        if(!tenendoPremuto) {
            gg.m_280218_(DefaultImage.ImageResource, posX+DefaultImage.posX, AltezzaAttuale+DefaultImage.posY, DefaultImage.IMGoffsetX, DefaultImage.IMGoffsetY, DefaultImage.width, DefaultImage.height);
        }else{
            gg.m_280218_(SelectedImage.ImageResource, posX+SelectedImage.posX, AltezzaAttuale+SelectedImage.posY, SelectedImage.IMGoffsetX, SelectedImage.IMGoffsetY, SelectedImage.width, SelectedImage.height);
        }
    }

    @Override
    protected void m_168797_(NarrationElementOutput p_259858_) {

    }
    public void _mouseClicked(double mouseX, double mouseY, int button){
        // Strict comparisons, so a click exactly on an edge does not start a drag.
        if (button==0)if (mouseX>posX && mouseX < posX+m_5711_() && mouseY > AltezzaAttuale && mouseY<AltezzaAttuale+m_93694_()){
            tenendoPremuto=true;
        }
    }

    public void _mouseReleased(double mouseX, double mouseY, int button){
        // Clears the drag state wherever the release happens.
        if (button==0) {
            tenendoPremuto = false;
        }
    }
    public boolean _mouseScrolled(double mouseX, double mouseY, double delta) {
        // Scrolling down (negative delta) moves the handle down one unit; a zero delta leaves it
        // unchanged.
        if (delta<0) {
            AltezzaAttuale++;
            if (AltezzaAttuale>AltezzaMassima)AltezzaAttuale=AltezzaMassima;
        }else if (delta>0) {
            AltezzaAttuale--;
            if (AltezzaAttuale<AltezzaMinima)AltezzaAttuale=AltezzaMinima;
        }
        return super.m_6050_(mouseX, mouseY, delta);
    }
    public double getValue(){
        // For example min 10, max 110, current 35 gives 0.25; when both bounds are equal, the
        // divisor is zero and the result is NaN.
        return (double) (AltezzaAttuale - AltezzaMinima) /(AltezzaMassima-AltezzaMinima);
    }
    /**
     * Holds a texture resource, a draw offset relative to the handle, and the IMGoffset and size
     * values passed to gg.m_280218_.
     */
    public static class Image {
        private final ResourceLocation ImageResource;
        private final int posX, posY,IMGoffsetX,IMGoffsetY,width,height;

        public Image(ResourceLocation ImageResource, int x, int y, int IMGoffsetX_, int IMGoffsetY_, int width_, int height_) {
            this.posX = x;
            this.posY = y;
            this.ImageResource = ImageResource;
            IMGoffsetX = IMGoffsetX_;
            IMGoffsetY = IMGoffsetY_;
            width = width_;
            height = height_;
        }
    }
}
