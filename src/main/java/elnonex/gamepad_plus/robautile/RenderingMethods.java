/*
 * Draws text, items and blocks on screens and in the world, and holds reusable GUI elements. The
 * GUI methods take their PoseStack from GuiGraphics, bracket their work between m_85836_ and
 * m_85849_, and divide positions by their scale factor so callers give positions in unscaled
 * units. The world methods turn a world point into an offset from the camera, and the text methods
 * skip drawing past a distance limit. GuiGraphicsElement stores parameters for one of four kinds
 * of element. Its render method chains those kinds through case fallthrough, handing text to
 * GuiGraphicsTestoScalato and items to RenderItemInGui.
 */
package elnonex.gamepad_plus.robautile;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.model.data.ModelData;

import org.joml.Vector2i;

public class RenderingMethods {
    /**
     * Horizontal anchor for GuiGraphicsTestoScalato: SINISTRA starts the text at the given x,
     * CENTRO centres it on x, and any other value, DESTRA here, ends the text at x.
     */
    public enum PosizioneTesto {
        SINISTRA, CENTRO, DESTRA;
    }

    /**
     * Same as the nine-argument overload with YCentrale false, so lines start at position's y
     * without the half-line shift.
     */
    public static void GuiGraphicsTestoScalato(GuiGraphics gg, String testo, float Scala, Font font, Vec2 position, int Color, boolean Ombra, PosizioneTesto Position) {
        guiGraphicsTestoScalato(gg, testo, Scala, font, position, Color, Ombra, Position, false);
    }

    public static void GuiGraphicsTestoScalato(GuiGraphics gg, String testo, float Scala, Font font, Vec2 position, int Color, boolean Ombra, PosizioneTesto Position, boolean YCentrale) {
        guiGraphicsTestoScalato(gg, testo, Scala, font, position, Color, Ombra, Position, YCentrale);
    }

    /**
     * Draws text that may span several lines at a scale, dividing positions by Scala before
     * drawing; for example, x 100 at Scala 2 is drawn at 50 inside the scaled stack.
     */
    private static void guiGraphicsTestoScalato(GuiGraphics gg, String testo, float Scala, Font font, Vec2 position, int Color, boolean Ombra, PosizioneTesto Position, boolean YCentrale) {

        // An optional remove_size tag lowers the scale: for Scala 1.5 and text containing
        // <remove_size>0.5</remove_size>, the exact tag text is cut out and Scala becomes 1.0. A
        // value that Float.parseFloat rejects throws NumberFormatException.
        String valore = Operazioni.getValueInsideTag(testo, "remove_size");

        if (!valore.isEmpty()) {
            testo = testo.replace("<remove_size>" + valore + "</remove_size>", "");
            Scala = Scala - Float.parseFloat(valore);
        }

        PoseStack poseStack = gg.m_280168_();
        poseStack.m_85836_();
        poseStack.m_85841_(Scala, Scala, Scala);

        // %n% separates lines after the tag has been removed; line x is moved down by x times
        // font.f_92710_ in scaled units.
        String[] split = testo.split("%n%");

        for (int x = 0; x < split.length; x++) {
            testo = split[x];
            float Y;

            // With YCentrale the first line is lifted by half of font.f_92710_ using integer
            // division, so 9 gives 4, and a single line sits roughly centred on the given y.
            if (YCentrale) {
                Y = (position.f_82471_ / Scala) - (font.f_92710_ / 2) + (x * font.f_92710_);
            } else {
                Y = (position.f_82471_ / Scala) + (x * font.f_92710_);
            }

            // Each line is anchored by its own width from m_92895_, which is halved with integer
            // division for CENTRO, so 51 gives 25. Any value that is neither CENTRO nor SINISTRA
            // is right-aligned, and a null Position throws NullPointerException.
            if (Position.equals(PosizioneTesto.CENTRO)) {
                gg.drawString(font, testo, (position.f_82470_ / Scala) - (font.m_92895_(testo) / 2), Y, Color, Ombra);
            } else if (Position.equals(PosizioneTesto.SINISTRA)) {
                gg.drawString(font, testo, (position.f_82470_ / Scala), Y, Color, Ombra);
            } else {
                gg.drawString(font, testo, (position.f_82470_ / Scala) - (font.m_92895_(testo)), Y, Color, Ombra);
            }
        }

        // Pairs with the m_85836_ call at the start, and every path reaches it because nothing
        // returns early.
        poseStack.m_85849_();
    }

    /**
     * Draws text at pos plus half a unit on each axis, with mc.m_91290_().m_253208_() applied to
     * the pose. The text grows between MinDistanceResize and MaxDistanceRender and is skipped
     * beyond MaxDistanceRender.
     */
    public static void renderTextInWorld(PoseStack poseStack, MultiBufferSource bufferSource, Camera camera, Vec3 pos, String testo, Font font, float Scale, int Color, float MaxDistanceRender, float MinDistanceResize, boolean onTopOfBlocks) {

        Minecraft mc = Minecraft.m_91087_();

        // The half-unit shift aims at the middle of the unit cell starting at pos, so pos (3, 64,
        // -2) draws at (3.5, 64.5, -1.5). The offset from the camera, not the world position, goes
        // to m_85837_.
        double targetX = pos.f_82479_ + .5;
        double targetY = pos.f_82480_ + .5;
        double targetZ = pos.f_82481_ + .5;

        double camX = camera.m_90583_().f_82479_;
        double camY = camera.m_90583_().f_82480_;
        double camZ = camera.m_90583_().f_82481_;

        double distanceX = targetX - camX;
        double distanceY = targetY - camY;
        double distanceZ = targetZ - camZ;

        // The cut-off distance is measured from mc.f_91074_.m_20182_() to pos without the
        // half-unit shift, not from the camera, so it can differ from the drawing offset.
        double distance = mc.f_91074_.m_20182_().m_82554_(new Vec3(pos.f_82479_, pos.f_82480_, pos.f_82481_));

        // Returning before m_85836_ keeps the stack balanced on this path.
        if (distance > MaxDistanceRender) {
            return;
        }

        poseStack.m_85836_();

        poseStack.m_85837_(distanceX, distanceY, distanceZ);
        poseStack.m_252781_(mc.m_91290_().m_253208_());
        poseStack.m_85841_(-0.025F, -0.025F, -0.025F);
        // The resize fraction stays in (0, 1]: this branch needs a distance above
        // MinDistanceResize, and the return above caps it at MaxDistanceRender, so equal limits
        // never divide by zero. For example, Min 10, Max 50 and distance 30 give fraction 0.5
        // between Scale and ten times Scale.
        if (distance > MinDistanceResize) {
            Scale = (float) Operazioni.lerp(Scale, Scale * 10, (distance - MinDistanceResize) / (MaxDistanceRender - MinDistanceResize));
        }
        poseStack.m_85841_(Scale, Scale, Scale);

        // Centres the text on the point: x shifts by half the width as a float, and y by half of
        // font.f_92710_ with integer division. When onTopOfBlocks is set it selects SEE_THROUGH
        // and passes false as the boolean before the matrix; otherwise it selects NORMAL and
        // passes true.
        font.m_271703_(testo, -font.m_92895_(testo) / 2f, -(font.f_92710_ / 2), Color, !onTopOfBlocks, poseStack.m_85850_().m_252922_(), bufferSource, onTopOfBlocks ? Font.DisplayMode.SEE_THROUGH : Font.DisplayMode.NORMAL, 0, 15728880);

        // Resets the shader colour to opaque white so later drawing is not tinted by a colour left
        // set.
        RenderSystem.setShaderColor(1, 1, 1, 1);

        poseStack.m_85849_();
    }

    /**
     * Draws an item at pos, which is divided by Scale and truncated, so x 33 at Scale 2 becomes
     * 16. The offset goes to m_252880_ after the Scale call and is not divided.
     */
    public static void RenderItemInGui(GuiGraphics gg, Vector2i pos, Vec2 offset, float Scale, ItemStack item) {
        PoseStack pMatrixStack = gg.m_280168_();
        pMatrixStack.m_85836_();

        pMatrixStack.m_85841_(Scale, Scale, Scale);
        pMatrixStack.m_252880_(offset.f_82470_, offset.f_82471_, 0);
        gg.m_280203_(item, (int) (pos.x / Scale), (int) (pos.y / Scale));

        pMatrixStack.m_85849_();
    }

    /**
     * Works like renderTextInWorld, but the orientation comes from rotation instead of
     * mc.m_91290_(). There is no growth with distance, and the negated Scale replaces the constant
     * factor on all three axes.
     */
    public static void renderFixedTextInWorld(PoseStack poseStack, MultiBufferSource bufferSource, Camera camera, Vec3 pos, Vec3 rotation, String testo, Font font, float Scale, int Color, float MaxDistanceRender, boolean onTopOfBlocks) {

        Minecraft mc = Minecraft.m_91087_();

        double targetX = pos.f_82479_ + .5;
        double targetY = pos.f_82480_ + .5;
        double targetZ = pos.f_82481_ + .5;

        double camX = camera.m_90583_().f_82479_;
        double camY = camera.m_90583_().f_82480_;
        double camZ = camera.m_90583_().f_82481_;

        double distanceX = targetX - camX;
        double distanceY = targetY - camY;
        double distanceZ = targetZ - camZ;

        double distance = mc.f_91074_.m_20182_().m_82554_(new Vec3(pos.f_82479_, pos.f_82480_, pos.f_82481_));

        if (distance > MaxDistanceRender) {
            return;
        }

        poseStack.m_85836_();

        poseStack.m_85837_(distanceX, distanceY, distanceZ);
        // The components of rotation are applied in x, y, z order, each with its own Axis
        // constant; another order would give a different orientation for the same values.
        poseStack.m_252781_(Axis.f_252529_.m_252977_((float) rotation.f_82479_));
        poseStack.m_252781_(Axis.f_252436_.m_252977_((float) rotation.f_82480_));
        poseStack.m_252781_(Axis.f_252403_.m_252977_((float) rotation.f_82481_));
        poseStack.m_85841_(-Scale, -Scale, -Scale);

        font.m_271703_(testo, -font.m_92895_(testo) / 2f, -(font.f_92710_ / 2), Color, !onTopOfBlocks, poseStack.m_85850_().m_252922_(), bufferSource, onTopOfBlocks ? Font.DisplayMode.SEE_THROUGH : Font.DisplayMode.NORMAL, 0, 15728880);

        RenderSystem.setShaderColor(1, 1, 1, 1);
        poseStack.m_85849_();
    }

    /**
     * Draws one item at renderPos, relative to the camera from mc.f_91063_.m_109153_(). A
     * BlockItem goes through the block renderer; anything else goes through the item renderer with
     * ItemDisplayContext.FIXED.
     */
    public static void RenderItemInWorld(PoseStack poseStack, Vec3 renderPos, Item item, float scale) {
        Minecraft mc = Minecraft.m_91087_();
        ItemStack stack = new ItemStack(item);

        Camera camera = mc.f_91063_.m_109153_();
        Vec3 cameraPos = camera.m_90583_();

        double x = renderPos.f_82479_ - cameraPos.f_82479_;
        double y = renderPos.f_82480_ - cameraPos.f_82480_;
        double z = renderPos.f_82481_ - cameraPos.f_82481_;

        poseStack.m_85836_();

        // m_109911_ is called on this buffer at the end for both branches, before m_85849_.
        MultiBufferSource.BufferSource buffer = mc.m_91269_().m_110104_();
        if (stack.m_41720_() instanceof BlockItem blockItem) {
            // val keeps a scaled unit block centred on renderPos. For scale 0.5, val is 0.25 and
            // the shift is -0.25 per axis, so the half-size block spans renderPos plus or minus
            // 0.25; for scale 1 the shift is -0.5.
            float val = (1 - scale) / 2;
            poseStack.m_85837_(x - 0.5 + val, y - 0.5 + val, z - 0.5 + val);
            poseStack.m_85841_(scale, scale, scale);
            BlockRenderDispatcher render = mc.m_91289_();
            // Model data is looked up at the fixed origin (0, 0, 0) in mc.f_91073_, not at
            // renderPos, using the state from m_49966_().
            BlockPos pos = new BlockPos(0, 0, 0);
            ModelData modelData = render.m_110910_(blockItem.m_40614_().m_49966_())
                    .getModelData(mc.f_91073_, pos, blockItem.m_40614_().m_49966_(), ModelData.builder().build());
            render.renderSingleBlock(blockItem.m_40614_().m_49966_(), poseStack, buffer, 15728880, OverlayTexture.f_118083_, modelData, RenderType.m_110463_());
        } else {
            // Unlike the block branch, there is no -0.5 shift or centring term here.
            poseStack.m_85837_(x, y, z);
            poseStack.m_85841_(scale, scale, scale);

            ItemRenderer itemRenderer = mc.m_91291_();
            itemRenderer.m_115143_(stack, ItemDisplayContext.FIXED, true,
                    poseStack, buffer, 15728880, 0,
                    itemRenderer.m_174264_(stack, null, null, 0));
        }

        buffer.m_109911_();
        poseStack.m_85849_();
    }


    /**
     * Fits one line of text into the box at StartPosX, StartPosY of size width by height. It
     * searches for a scale in 0.01 steps and centres the result in the box.
     */
    public static void GUITextAutoResize(GuiGraphics gg, String testo, Font font, int Color, float StartPosX, float StartPosY, int width, int height, boolean Ombra) {

        float scale = 1;
        int textWidth = font.m_92895_(testo);
        int textHeight = font.f_92710_;

        // Shrinking runs while either dimension is over its limit and stops once scale is 0.1 or
        // below. Text 100 wide in a box 50 wide ends near 0.5, subject to float rounding of the
        // repeated steps.
        if (textWidth * scale > width || textHeight * scale > height) {
            do {
                if (!(textWidth * scale > width) && !(textHeight * scale > height)) {
                    break;
                }
                scale -= 0.01f;
            } while (!(scale <= 0.1f));
        } else if (textWidth * scale < width && textHeight * scale < height) {
            do {
                if (!(textWidth * scale < width) || !(textHeight * scale < height)) {
                    break;
                }
                scale += 0.01f;
            } while (!(scale >= 100f));
        }

        float scaledWidth = textWidth * scale;
        float scaledHeight = textHeight * scale;

        // Centring is computed in unscaled units and then divided by scale for drawing: StartPosX
        // 10, width 200 and scaled width 200 give 10, which is drawn at 5 under scale 2.
        float centeredPosX = StartPosX + (width - scaledWidth) / 2;
        float centeredPosY = StartPosY + (height - scaledHeight) / 2;

        gg.m_280168_().m_85836_();
        // The third factor stays 1, whereas GuiGraphicsTestoScalato passes its scale for all three
        // axes.
        gg.m_280168_().m_85841_(scale, scale, 1);
        gg.drawString(font, testo, centeredPosX / scale, centeredPosY / scale, Color, Ombra);
        gg.m_280168_().m_85849_();
    }

    /**
     * Holds the parameters for one drawable of a given Tipo and draws it on request. The
     * constructor picks the kind, and the parameter objects stay mutable through public fields and
     * setters, so an element can be drawn again after changes.
     */
    public static class GuiGraphicsElement {

        public enum Tipo {FILL, BLIT, TESTO, ITEM}


        /**
         * Each constructor overwrites this default, so type always matches the constructor used.
         */
        private Tipo type = Tipo.FILL;

        public GuiGraphicsElement.FILL_Parametri fillParametri = null;
        public GuiGraphicsElement.BLIT_Parametri blitParametri = null;
        public GuiGraphicsElement.TESTO_Parametri testoParametri = null;

        /**
         * This field is private and assigned only by the ITEM constructor, unlike the three public
         * parameter fields, which callers can set on any element.
         */
        private ITEM_Parametri itemParametri = null;

        public GuiGraphicsElement(FILL_Parametri fillParametri) {
            this.type = Tipo.FILL;
            this.fillParametri = fillParametri;
        }

        public GuiGraphicsElement(BLIT_Parametri blitParametri) {
            this.type = Tipo.BLIT;
            this.blitParametri = blitParametri;
        }

        public GuiGraphicsElement(TESTO_Parametri testoParametri) {
            this.type = Tipo.TESTO;
            this.testoParametri = testoParametri;
        }

        public GuiGraphicsElement(ITEM_Parametri itemParametri) {
            this.type = Tipo.ITEM;
            this.itemParametri = itemParametri;
        }

        // Cases fall through: every following element whose parameters are set is rendered too
        public void render(GuiGraphics gg) {
            // The case for type is the entry point. A null parameter object at any case ends the
            // chain with break, so a later kind runs only when every kind between it and the entry
            // is set; ITEM comes last and always breaks.
            switch (type) {
                case FILL:
                    if (fillParametri == null) break;
                    gg.m_280168_().m_85836_();
                    // FILL offsets are doubles and go to m_85837_, while BLIT offsets are floats
                    // and go to m_252880_.
                    gg.m_280168_().m_85837_(fillParametri.PosOffsetX, fillParametri.PosOffsetY, 0);
                    gg.m_280509_(fillParametri.startPosX, fillParametri.startPosY, fillParametri.endPosX, fillParametri.endPosY, fillParametri.color);
                    gg.m_280168_().m_85849_();
                case BLIT:
                    if (blitParametri == null) break;

                    // Blending is turned on only around the blit and turned off afterwards, so
                    // blend ends up disabled even if it was enabled before render.
                    RenderSystem.enableBlend();
                    RenderSystem.defaultBlendFunc();

                    gg.m_280168_().m_85836_();
                    gg.m_280168_().m_252880_(blitParametri.PosOffsetX, blitParametri.PosOffsetY, 0);
                    gg.m_280218_(blitParametri.img, blitParametri.startPosX, blitParametri.startPosY, blitParametri.offsetX, blitParametri.offsetY, blitParametri.width, blitParametri.height);
                    gg.m_280168_().m_85849_();

                    RenderSystem.disableBlend();
                case TESTO:
                    if (testoParametri == null) break;
                    RenderingMethods.GuiGraphicsTestoScalato(gg, testoParametri.testo, testoParametri.scale, testoParametri.font, new Vec2(testoParametri.startPosX, testoParametri.startPosY), testoParametri.color, testoParametri.ombra, testoParametri.posizione, testoParametri.YCentrata);
                case ITEM:
                    if (itemParametri != null) {
                        // The id string is resolved on every render through
                        // Operazioni.getBlockFromString and getCorrectItemStackFromId, so a
                        // changed id shows on the next render call.
                        RenderingMethods.RenderItemInGui(gg, new Vector2i(itemParametri.startPosX, itemParametri.startPosY), new Vec2(itemParametri.offsetX, itemParametri.offsetY), itemParametri.scale, Operazioni.getCorrectItemStackFromId(Operazioni.getBlockFromString(itemParametri.id)));
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * A fill between the start and end corners in color, moved by PosOffsetX and PosOffsetY;
         * the five-argument constructor leaves both offsets at 0.
         */
        public static class FILL_Parametri {
            public int startPosX;
            public int startPosY;
            public int endPosX;
            public int endPosY;
            public int color;

            public double PosOffsetX;
            public double PosOffsetY;

            public FILL_Parametri(int startPosX, int startPosY, int endPosX, int endPosY, int color) {
                this.startPosX = startPosX;
                this.startPosY = startPosY;
                this.endPosX = endPosX;
                this.endPosY = endPosY;
                this.color = color;
            }

            public FILL_Parametri(int startPosX, int startPosY, int endPosX, int endPosY, int color, double PosOffsetX, double PosOffsetY) {
                this.startPosX = startPosX;
                this.startPosY = startPosY;
                this.endPosX = endPosX;
                this.endPosY = endPosY;
                this.color = color;
                this.PosOffsetX = PosOffsetX;
                this.PosOffsetY = PosOffsetY;
            }

            public void setPosOffset(double PosOffsetX, double PosOffsetY) {
                this.PosOffsetX = PosOffsetX;
                this.PosOffsetY = PosOffsetY;
            }

            public void setColor(int color) {
                this.color = color;
            }
        }

        /**
         * img, start, offset and size are passed in that order to m_280218_, while PosOffsetX and
         * PosOffsetY go to m_252880_. setImage replaces the texture and its region together.
         */
        public static class BLIT_Parametri {
            public int startPosX;
            public int startPosY;
            public int offsetX;
            public int offsetY;
            public int width;
            public int height;

            public float PosOffsetX = 0;
            public float PosOffsetY = 0;
            public ResourceLocation img;

            public BLIT_Parametri(int startPosX, int startPosY, int offsetX, int offsetY, int width, int height, ResourceLocation img) {
                this.startPosX = startPosX;
                this.startPosY = startPosY;
                this.img = img;
                this.offsetX = offsetX;
                this.offsetY = offsetY;
                this.width = width;
                this.height = height;
            }

            public void setPos(int startPosX, int startPosY) {
                this.startPosX = startPosX;
                this.startPosY = startPosY;
            }

            public void setPosOffset(float PosOffsetX, float PosOffsetY) {
                this.PosOffsetX = PosOffsetX;
                this.PosOffsetY = PosOffsetY;
            }

            public void setImage(int offsetX, int offsetY, int width, int height, ResourceLocation img) {
                this.img = img;
                this.offsetX = offsetX;
                this.offsetY = offsetY;
                this.width = width;
                this.height = height;
            }
        }

        /**
         * Arguments passed one-to-one to GuiGraphicsTestoScalato. setTesto can change the text
         * between renders, including %n% line breaks and a remove_size tag.
         */
        public static class TESTO_Parametri {
            public int color;
            public String testo;
            public Font font;
            public float startPosX;
            public float startPosY;
            public float scale;
            public boolean ombra;
            public boolean YCentrata;
            public PosizioneTesto posizione;

            public TESTO_Parametri(float startPosX, float startPosY, String testo, float scale, Font font, int color, boolean ombra, PosizioneTesto posizione, boolean YCentrata) {

                this.startPosX = startPosX;
                this.startPosY = startPosY;
                this.color = color;
                this.testo = testo;
                this.font = font;
                this.scale = scale;
                this.posizione = posizione;
                this.ombra = ombra;
                this.YCentrata = YCentrata;
            }

            public void setTesto(String val) {
                this.testo = val;
            }
        }

        /**
         * Arguments for RenderItemInGui: the start point as ints, offset and scale as floats, and
         * an id string resolved to a stack at render time.
         */
        public static class ITEM_Parametri {
            public String id;
            public int startPosX;
            public int startPosY;
            public float scale;
            public float offsetX;
            public float offsetY;

            public ITEM_Parametri(int startPosX, int startPosY, float offsetX, float offsetY, String id, float scale) {
                this.startPosX = startPosX;
                this.startPosY = startPosY;
                this.offsetX = offsetX;
                this.offsetY = offsetY;
                this.id = id;
                this.scale = scale;
            }
        }
    }
}
