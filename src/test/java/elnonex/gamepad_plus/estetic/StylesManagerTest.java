/*
 * Checks that a two-key bind yields both keys' icons, that a bind with NULL first gives only the
 * second key's icon, and that an all-NULL bind still gives NULL's own icon.
 */
package elnonex.gamepad_plus.estetic;

import static common.nimblonia.gamepad_plus.mapping.ControllerKey.*;
import static org.junit.jupiter.api.Assertions.*;

import common.nimblonia.gamepad_plus.mapping.ControllerKeyBind;

import org.junit.jupiter.api.Test;

class StylesManagerTest {
    @Test
    void bindsGiveTheirIcons() {
        StylesManager.loadStyle();
        StylesManager.DoubleKeyIcon two = StylesManager.getDoubleKeyIconByKey(new ControllerKeyBind(BACK, X));
        assertTrue(two.isDouble());
        assertSame(StylesManager.getIconData(BACK), two.KeyOne);
        assertSame(StylesManager.getIconData(X), two.KeyTwo);

        StylesManager.DoubleKeyIcon one = StylesManager.getDoubleKeyIconByKey(new ControllerKeyBind(NULL, Y));
        assertFalse(one.isDouble());
        assertSame(StylesManager.getIconData(Y), one.getNotNull());

        // With both keys NULL, getNotNull must still return the same icon object that getIconData
        // gives for NULL.
        assertSame(StylesManager.getIconData(NULL), StylesManager.getDoubleKeyIconByKey(new ControllerKeyBind(NULL, NULL)).getNotNull());
    }
}
