/*
 * Maps each ControllerKey to an icon texture and draws it. loadStyle must run first to fill the
 * map that getIconData and getDoubleKeyIconByKey read. IconData draws one key, darkened while
 * ControllerKeyInputEvent marks it pressed, and DoubleKeyIcon pairs the icons of a bind's two
 * keys.
 */
package elnonex.gamepad_plus.estetic;

import com.mojang.blaze3d.systems.RenderSystem;

import common.nimblonia.gamepad_plus.events.ControllerKeyInputEvent;
import common.nimblonia.gamepad_plus.mapping.ControllerKey;
import common.nimblonia.gamepad_plus.mapping.ControllerKeyBind;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

import elnonex.gamepad_plus.gamepad_plus.MOD;

public class StylesManager {
    private static final Map<ControllerKey, IconData> icone = new EnumMap<>(ControllerKey.class);

    // Un'icona per ogni tasto del controller, dalle texture della mod; NULL non disegna nulla
    public static void loadStyle() {
        for (ControllerKey key : ControllerKey.values()) {
            // The path is the key's name in lower case, so DPAD_UP gives
            // textures/gui/keys/dpad_up.png in the mod's namespace; NULL gets an icon with no
            // texture, so drawing it does nothing.
            icone.put(key, new IconData(key, key == ControllerKey.NULL ? null : new ResourceLocation(MOD.MODID, "textures/gui/keys/" + key.name().toLowerCase(Locale.ROOT) + ".png")));
        }
    }

    public static IconData getIconData(ControllerKey key) {
        return icone.get(key);
    }

    public static DoubleKeyIcon getDoubleKeyIconByKey(ControllerKeyBind bind) {
        // The bind must be non-null; a NULL key still yields an IconData, which isDouble and
        // getNotNull rely on when they read its key.
        return new DoubleKeyIcon(getIconData(bind.key1()), getIconData(bind.key2()));
    }

    public static class IconData {
        public final ControllerKey key;
        private final ResourceLocation texture;

        public IconData(ControllerKey key, ResourceLocation texture) {
            this.key = key;
            this.texture = texture;
        }

        public void renderNormalResize(GuiGraphics gg, int x, int y, int w, int h) {
            if (texture != null) gg.m_280411_(texture, x, y, w, h, 0, 0, 16, 16, 16, 16);
        }

        // Più scura mentre il tasto è premuto sul controller
        public void renderDinamicResize(GuiGraphics gg, int x, int y, int w, int h) {
            if (key != ControllerKey.NULL && ControllerKeyInputEvent.isSingleKeyPressed.get(key)) RenderSystem.setShaderColor(0.5f, 0.5f, 0.5f, 1f);
            renderNormalResize(gg, x, y, w, h);
            // Reset after every draw, pressed or not, so the half-brightness tint does not carry
            // over to whatever is drawn next.
            RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
        }
    }

    public static class DoubleKeyIcon {
        public final IconData KeyOne, KeyTwo;

        public DoubleKeyIcon(IconData KeyOne, IconData KeyTwo) {
            this.KeyOne = KeyOne;
            this.KeyTwo = KeyTwo;
        }

        public boolean isDouble() {
            return KeyOne.key != ControllerKey.NULL && KeyTwo.key != ControllerKey.NULL;
        }

        public IconData getNotNull() {
            // Gives KeyTwo whenever KeyOne is NULL, even when KeyTwo is NULL too.
            return KeyOne.key != ControllerKey.NULL ? KeyOne : KeyTwo;
        }
    }
}
