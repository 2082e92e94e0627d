/*
 * A widget button that draws a state-dependent background image, an optional hover colour overlay
 * and scaled, centred text, and calls an OnPress callback when clicked. Builder gathers the
 * options and passes them to the long constructor. The mouse handlers and the render method share
 * state: a click either starts a hold (tenendoPremuto) or starts a frame countdown for the
 * pressed-tick image. Each render call reads that state, advances the countdown and fires repeat
 * callbacks while a hold lasts. A hold ends on any release, or when the pointer drags farther than
 * the button width.
 */
package elnonex.gamepad_plus.robautile;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.function.Function;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec2;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.joml.Vector2i;

@OnlyIn(Dist.CLIENT)
public class AdvancedButton extends AbstractWidget {
    protected final OnPress onPress;
    /**
     * Number of render calls the pressed-tick image stays visible; each qualifying click copies it
     * into PressedTickRemain.
     */
    private final int tickTime;
    private final Font font;
    private int fontColor;
    /**
     * Colour from construction, restored by resetFontColor after setFontColor changes fontColor.
     */
    private final int originalColor;
    private final Vec2 fontOffset;
    private final boolean fontHasShadow;
    private final float fontSize;
    private final Vector2i messagePositionOffset;
    private final Vector2i messageMaxSize;
    private Image DefaultImage;
    private Image ImageCondition;
    private Image PressedImageTick;
    private Image HoverImage;
    private boolean hasPressedCondition;
    private boolean hasPressedTick;
    /**
     * Public flag set from outside. When it is true and hasPressedCondition is on, ImageCondition
     * replaces the default image outside a hold.
     */
    public boolean PressedImageCondition = false;
    /**
     * Counts down once per render call, not per game tick, so how long the tick image stays up
     * depends on frame rate.
     */
    private int PressedTickRemain = 0;
    private ColorHover colorHover;
    private boolean hasHoverImage = false;
    /**
     * LastPressTime is when the callback last fired. AspettaTot is the earliest moment a hold may
     * start repeating. The click handler resets both.
     */
    private long LastPressTime = System.currentTimeMillis();
    private long AspettaTot = System.currentTimeMillis();
    /**
     * Minimum milliseconds between repeated callbacks during a hold. The constructor overwrites
     * the 500 default with the builder value, which is 0 unless setHoldButton was called.
     */
    private long TempoCheDevePassarePerIlProssimo = 500L;
    private boolean hasHoldPress = false;

    /**
     * A null fontOffset becomes (0, 0) and a null messageMaxSize becomes (pWidth, pHeight). Every
     * other reference is stored as given.
     */
    public AdvancedButton(int pX, int pY, int pWidth, int pHeight, Component pMessage, OnPress onPress, Image DefaultImage, Image ImageCondition, boolean hasPressedCondition, boolean hasPressedTick, Image PressedImageTick, int tickTime, int fontColor, Vec2 fontOffset, boolean fontHasShadow, float fontSize, Vector2i messagePositionOffset, Vector2i messageMaxSize, boolean hasHoverImage, Image HoverImage, ColorHover colorHover, boolean hasHoldPress, long TempoCheDevePassarePerIlProssimo) {
        super(pX, pY, pWidth, pHeight, pMessage);
        this.onPress = onPress;
        this.tickTime = tickTime;
        this.DefaultImage = DefaultImage;
        this.ImageCondition = ImageCondition;
        this.PressedImageTick = PressedImageTick;
        this.HoverImage = HoverImage;
        this.colorHover = colorHover;
        this.hasPressedCondition = hasPressedCondition;
        this.hasPressedTick = hasPressedTick;
        this.hasHoverImage = hasHoverImage;
        this.font = Minecraft.m_91087_().f_91062_;
        this.originalColor = fontColor;
        this.fontColor = originalColor;
        this.hasHoldPress = hasHoldPress;
        this.TempoCheDevePassarePerIlProssimo = TempoCheDevePassarePerIlProssimo;
        if (fontOffset == null) {
            fontOffset = new Vec2(0, 0);
        }
        this.fontOffset = fontOffset;
        this.fontSize = fontSize;
        this.fontHasShadow = fontHasShadow;
        this.messagePositionOffset = messagePositionOffset;
        if (messageMaxSize == null)
            this.messageMaxSize = new Vector2i(pWidth, pHeight);
        else
            this.messageMaxSize = messageMaxSize;
    }
    public AdvancedButton(Builder builder) {
        // The builder's PressedImageCondition and hasPressedImage fill the constructor's
        // ImageCondition and hasPressedCondition, and DistaccoDaUnaChiamataELAltra becomes the
        // repeat interval.
        this(builder.x, builder.y, builder.width, builder.height, builder.message, builder.onPress, builder.DefaultImage, builder.PressedImageCondition, builder.hasPressedImage, builder.hasPressedTick, builder.PressedImageTick, builder.tickTime, builder.fontColor, builder.fontOffset, builder.fontHasShadow, builder.fontSize, builder.messagePositionOffset, builder.messageMaxSize, builder.hasHoverImage, builder.HoverImage, builder.colorHover, builder.hasHoldPress, builder.DistaccoDaUnaChiamataELAltra);
        // The tooltip is set after construction because the long constructor has no tooltip
        // parameter.
        this.m_257544_(builder.tooltip);
    }
    public static Builder builder(Component pMessage, OnPress pOnPress) {
        return new Builder(pMessage, pOnPress);
    }
    /**
     * Runs every frame. Outside a hold, the background is chosen in priority order: condition
     * image, then tick image, then hover image, then DefaultImage. Pressed images move the text
     * centre to their own x and y plus half the widget size; the hover and default images keep the
     * widget's centre.
     */
    protected void m_87963_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        // A repeat needs both the interval since the last call and the initial wait to have
        // passed. Example: a click at t=1000 with interval 200 sets AspettaTot to 1500, so the
        // first repeat fires on the first frame after 1500 and the next on the first frame after
        // about 1700.
        if (hasHoldPress && tenendoPremuto && System.currentTimeMillis() > LastPressTime + TempoCheDevePassarePerIlProssimo && System.currentTimeMillis() > AspettaTot) {
            LastPressTime = System.currentTimeMillis();
            onPress();
        }
        int messageX = this.m_252754_() + this.f_93618_ / 2;
        int messageY = this.m_252907_() + this.f_93619_ / 2;

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);

        // During a hold, ImageCondition takes precedence, even when hasPressedCondition is false;
        // PressedImageTick is the fallback when ImageCondition is null.
        if (hasHoldPress && tenendoPremuto) {
            if (ImageCondition != null) {
                pGuiGraphics.m_280218_(ImageCondition.ButtonImageResource, ImageCondition.x, ImageCondition.y, ImageCondition.offsetX, ImageCondition.offsetY, ImageCondition.width, ImageCondition.height);
                messageX = ImageCondition.x + this.f_93618_ / 2;
                messageY = ImageCondition.y + this.f_93619_ / 2;
            } else {
                if (PressedImageTick != null) {
                    pGuiGraphics.m_280218_(PressedImageTick.ButtonImageResource, PressedImageTick.x, PressedImageTick.y, PressedImageTick.offsetX, PressedImageTick.offsetY, PressedImageTick.width, PressedImageTick.height);
                    messageX = PressedImageTick.x + this.f_93618_ / 2;
                    messageY = PressedImageTick.y + this.f_93619_ / 2;
                }
            }
        } else {
            if (hasPressedCondition && PressedImageCondition && ImageCondition != null) {
                pGuiGraphics.m_280218_(ImageCondition.ButtonImageResource, ImageCondition.x, ImageCondition.y, ImageCondition.offsetX, ImageCondition.offsetY, ImageCondition.width, ImageCondition.height);
                messageX = ImageCondition.x + this.f_93618_ / 2;
                messageY = ImageCondition.y + this.f_93619_ / 2;
            } else if (hasPressedTick && PressedTickRemain > 0) {
                // The decrement happens while drawing, so a tickTime of 5 shows the image for five
                // frames.
                PressedTickRemain--;
                pGuiGraphics.m_280218_(PressedImageTick.ButtonImageResource, PressedImageTick.x, PressedImageTick.y, PressedImageTick.offsetX, PressedImageTick.offsetY, PressedImageTick.width, PressedImageTick.height);
                messageX = PressedImageTick.x + this.f_93618_ / 2;
                messageY = PressedImageTick.y + this.f_93619_ / 2;
            } else if (hasHoverImage && this.m_5953_(pMouseX, pMouseY)) {
                pGuiGraphics.m_280218_(HoverImage.ButtonImageResource, HoverImage.x, HoverImage.y, HoverImage.offsetX, HoverImage.offsetY, HoverImage.width, HoverImage.height);
            } else {
                if (DefaultImage != null)
                    pGuiGraphics.m_280218_(DefaultImage.ButtonImageResource, DefaultImage.x, DefaultImage.y, DefaultImage.offsetX, DefaultImage.offsetY, DefaultImage.width, DefaultImage.height);
            }
        }

        RenderSystem.disableBlend();

        // The overlay is left out while the tick-image countdown is running. The shader colour is
        // set to the four channels scaled to 0–1 and the fill is drawn in 0xFFFFFFFF. Resetting
        // the colour afterwards keeps later drawing untinted.
        if (colorHover != null && this.m_5953_(pMouseX, pMouseY) && PressedTickRemain == 0) {
            RenderSystem.setShaderColor((float) (colorHover.R / 255.0), (float) (colorHover.G / 255.0), (float) (colorHover.B / 255.0), (float) (colorHover.alpha / 255.0));
            pGuiGraphics.m_280509_((int) colorHover.StartPos.f_82470_, (int) colorHover.StartPos.f_82471_, (int) colorHover.EndPos.f_82470_, (int) colorHover.EndPos.f_82471_, 0xFFFFFFFF);
            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        }

        // Text is drawn only when the message string is not empty.
        if (!this.m_6035_().getString().equalsIgnoreCase("")) {
            float scale = fontSize;
            // An optional <remove_size>n</remove_size> tag in the message shrinks the text scale by n
            String valore = Operazioni.getValueInsideTag(this.m_6035_().getString(), "remove_size");
            String messaggio = this.m_6035_().getString();
            if (!valore.isEmpty()) {
                messaggio = messaggio.replace("<remove_size>" + valore + "</remove_size>", "");
                // Example: fontSize 1.0 with a remove_size value of 0.25 gives scale 0.75. A value
                // that is not a number makes parseFloat throw NumberFormatException.
                scale -= Float.parseFloat(valore);
            }
            // The overflow test uses this.fontSize, not the reduced scale, and on overflow
            // replaces scale, dropping any remove_size reduction. Example: text 200 wide, fontSize
            // 1.0 and max width 150 gives 150 / 200 = 0.75.
            if ((int) (font.m_92895_(messaggio) * this.fontSize) > messageMaxSize.x)
                scale = (messageMaxSize.x / (font.m_92895_(messaggio) * this.fontSize));
            RenderingMethods.GuiGraphicsTestoScalato(pGuiGraphics, messaggio, scale, font, new Vec2(messageX + fontOffset.f_82470_ + messagePositionOffset.x, messageY + fontOffset.f_82471_ + messagePositionOffset.y), fontColor, fontHasShadow, RenderingMethods.PosizioneTesto.CENTRO, true);
        }
    }
    protected void m_168797_(NarrationElementOutput pNarrationElementOutput) {
    }
    private boolean tenendoPremuto = false;
    /**
     * Only left-button clicks inside the widget act. A hold button fires once at once, records the
     * start point and sets a 500 ms wait before repeats. Other buttons restart the tick countdown
     * if it is enabled, then fire once. The superclass handler runs for every click either way.
     */
    public boolean m_6375_(double MouseX, double MouseY, int Button) {
        if (Button == 0 && this.m_5953_(MouseX, MouseY)) {
            if (hasHoldPress) {
                tenendoPremuto = true;
                LastPressTime = System.currentTimeMillis();
                AspettaTot = System.currentTimeMillis() + 500L;
                LongPressPosStart = new Vec2((float) MouseX, (float) MouseY);
                this.onPress();
            } else {
                if (hasPressedTick)
                    PressedTickRemain = tickTime;
                this.onPress();
            }
        }
        return super.m_6375_(MouseX, MouseY, Button);
    }
    /**
     * Any release ends a hold, whatever the button or pointer position.
     */
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        if (tenendoPremuto)
            tenendoPremuto = false;
        return super.m_6348_(mouseX, mouseY, button);
    }
    private Vec2 LongPressPosStart;
    /**
     * Ends a hold when Operazioni.calculateDistance between the press point and the pointer
     * exceeds the widget width. After that the render method stops repeating.
     */
    public boolean m_7979_(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        if (tenendoPremuto && Operazioni.calculateDistance(LongPressPosStart, new Vec2((float) mouseX, (float) mouseY)) > this.f_93618_)
            tenendoPremuto = false;
        return super.m_7979_(mouseX, mouseY, button, deltaX, deltaY);
    }
    /**
     * Shared by clicks, hold repeats and outside callers, and always passes this button to the
     * callback.
     */
    public void onPress() {
        this.onPress.onPress(this);
    }
    public void setFontColor(int color) {
        fontColor = color;
    }
    public void resetFontColor() {
        fontColor = originalColor;
    }
    @OnlyIn(Dist.CLIENT)
    public interface OnPress {
        void onPress(AdvancedButton button);
    }
    /**
     * Defaults are a size of 150 by 20, font size 1 and a zero message offset. An unset fontColor
     * is 0, and unset images, fontOffset and messageMaxSize are null. Each image setter also turns
     * on its matching flag, so a flag is true only once its image has been supplied.
     */
    @OnlyIn(Dist.CLIENT)
    public static class Builder {
        private final Component message;
        private final OnPress onPress;
        private int x;
        private int y;
        private int width = 150;
        private int height = 20;
        private Image DefaultImage;
        private Image PressedImageCondition;
        private Image PressedImageTick;
        private Image HoverImage;
        private boolean hasPressedImage = false;
        private boolean hasPressedTick = false;
        private int tickTime;
        private int fontColor;
        private Vec2 fontOffset;
        private boolean fontHasShadow;
        private Tooltip tooltip;
        private float fontSize = 1.0F;
        private Vector2i messagePositionOffset = new Vector2i(0, 0);
        private Vector2i messageMaxSize;
        private ColorHover colorHover;
        private boolean hasHoverImage = false;
        private long DistaccoDaUnaChiamataELAltra;
        private boolean hasHoldPress = false;

        public Builder(Component TestoPulsante, OnPress pOnPress) {
            this.message = TestoPulsante;
            this.onPress = pOnPress;
        }
        public Builder pos(int pX, int pY) {
            this.x = pX;
            this.y = pY;
            return this;
        }
        public Builder size(int pWidth, int pHeight) {
            this.width = pWidth;
            this.height = pHeight;
            return this;
        }
        public Builder addColorHover(ColorHover colorHover) {
            this.colorHover = colorHover;
            return this;
        }
        public Builder defaultImage(Image DefaultImage) {
            this.DefaultImage = DefaultImage;
            return this;
        }
        public Builder pressedImageCondition(Image PressedImageCondition) {
            this.PressedImageCondition = PressedImageCondition;
            hasPressedImage = true;
            return this;
        }
        /**
         * tickTime is the number of frames the image stays up after each click.
         */
        public Builder pressedImageTick(Image PressedImageTick, int tickTime) {
            this.hasPressedTick = true;
            this.PressedImageTick = PressedImageTick;
            this.tickTime = tickTime;
            return this;
        }
        public Builder hoverImage(Image HoverImage) {
            this.HoverImage = HoverImage;
            hasHoverImage = true;
            return this;
        }
        public Builder fontColor(int colore) {
            fontColor = colore;
            return this;
        }
        public Builder fontOffset(int offsetX, int offsetY) {
            this.fontOffset = new Vec2(offsetX, offsetY);
            return this;
        }
        public Builder fontHasShadow(boolean fontHasShadow) {
            this.fontHasShadow = fontHasShadow;
            return this;
        }
        public Builder fontSize(float fontSize) {
            this.fontSize = fontSize;
            return this;
        }
        /**
         * Also makes the button repeat while held; the argument is the minimum milliseconds
         * between repeated callbacks.
         */
        public Builder setHoldButton(long DistaccoDaUnaChiamataELAltra) {
            this.DistaccoDaUnaChiamataELAltra = DistaccoDaUnaChiamataELAltra;
            hasHoldPress = true;
            return this;
        }
        public Builder tooltip(@Nullable Tooltip pTooltip) {
            this.tooltip = pTooltip;
            return this;
        }
        public AdvancedButton build() {
            return this.build(AdvancedButton::new);
        }
        /**
         * Lets the caller pick another constructor that takes a Builder, such as a subclass's;
         * build() uses AdvancedButton::new.
         */
        public AdvancedButton build(Function<Builder, AdvancedButton> builder) {
            return builder.apply(this);
        }
        public Builder messagePositionOffset(int offsetX, int offsetY) {
            messagePositionOffset = new Vector2i(offsetX, offsetY);
            return this;
        }
        public Builder messageMaxSize(int sizeX, int sizeY) {
            messageMaxSize = new Vector2i(sizeX, sizeY);
            return this;
        }
    }
    /**
     * Holds a texture and six ints passed in this order to the draw call. When this is drawn as a
     * pressed image, x and y also set where the text centre moves.
     */
    public static class Image {
        private final ResourceLocation ButtonImageResource;
        private final int x;
        private final int y;
        private final int offsetX;
        private final int offsetY;
        private final int width;
        private final int height;
        public Image(ResourceLocation buttonImageResource, int x, int y, int offsetX, int offsetY, int width, int height) {
            ButtonImageResource = buttonImageResource;
            this.x = x;
            this.y = y;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            this.width = width;
            this.height = height;
        }
    }
    /**
     * Splits a packed colour int into four 0–255 channels, alpha in the top byte. Example:
     * 0x80FF0000 gives alpha 128, R 255, G 0 and B 0. StartPos and EndPos are the overlay corners,
     * cut to int when drawn.
     */
    public static class ColorHover {
        public double R;
        public double G;
        public double B;
        public double alpha;
        public Vec2 StartPos;
        public Vec2 EndPos;
        public ColorHover(int Color, Vec2 StartPos, Vec2 EndPos) {
            this.alpha = (Color >> 24) & 0xff;
            this.R = (Color >> 16) & 0xff;
            this.G = (Color >> 8) & 0xff;
            this.B = Color & 0xff;
            this.StartPos = StartPos;
            this.EndPos = EndPos;
        }
    }
}
