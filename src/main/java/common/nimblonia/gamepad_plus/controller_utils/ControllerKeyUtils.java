/*
 * Tells whether a one- or two-key controller bind is held, using ControllerKeyInputEvent's
 * isSingleKeyPressed, or newly clicked, using wasSingleKeyPressed as well.
 */
package common.nimblonia.gamepad_plus.controller_utils;

import common.nimblonia.gamepad_plus.events.ControllerKeyInputEvent;
import common.nimblonia.gamepad_plus.mapping.ControllerKey;
import common.nimblonia.gamepad_plus.mapping.ControllerKeyBind;

import java.util.Map;

public class ControllerKeyUtils {
    public static boolean isDoubleKeyPressed(ControllerKeyBind bind) {
        return isPressed(bind, ControllerKeyInputEvent.isSingleKeyPressed);
    }

    // Premuto a questo poll e non a quello prima
    public static boolean isDoubleKeyClicked(ControllerKeyBind bind) {
        return isPressed(bind, ControllerKeyInputEvent.isSingleKeyPressed) && !isPressed(bind, ControllerKeyInputEvent.wasSingleKeyPressed);
    }

    private static boolean isPressed(ControllerKeyBind bind, Map<ControllerKey, Boolean> keys) {
        // key1 must be set; key2 NULL makes a one-key bind, so (A, NULL) needs only A. A key
        // missing from the map unboxes null and throws.
        return bind != null && bind.key1() != ControllerKey.NULL && keys.get(bind.key1()) && (bind.key2() == ControllerKey.NULL || keys.get(bind.key2()));
    }
}
