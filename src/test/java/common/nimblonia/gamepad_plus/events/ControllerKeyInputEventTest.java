/*
 * Feeds hand-filled states through the harness's poll into readInput and reads the axis maps, then
 * calls moveCursor and fireScroll directly on records. Each test begins with reset, so config
 * flags changed in one test do not carry into the next.
 */
package common.nimblonia.gamepad_plus.events;

import static elnonex.gamepad_plus.GamepadHarness.*;
import static org.junit.jupiter.api.Assertions.*;

import common.nimblonia.gamepad_plus.config.ControllerConfigManager;
import common.nimblonia.gamepad_plus.events.ControllerKeyInputEvent.DoubleFloat;
import common.nimblonia.gamepad_plus.events.ControllerKeyInputEvent.FireScrollData;
import common.nimblonia.gamepad_plus.events.ControllerKeyInputEvent.MoveCursorData;
import common.nimblonia.gamepad_plus.mapping.ControllerValue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// The rules of the poll's sticks and of the two calculations MOD asks for
class ControllerKeyInputEventTest {
    @BeforeEach
    void start() {
        reset();
    }

    /**
     * The 1e-6 tolerance absorbs float rounding after the sign flips.
     */
    private static void assertAxis(float a, float b, DoubleFloat value) {
        assertEquals(a, value.A(), 1e-6);
        assertEquals(b, value.B(), 1e-6);
    }

    private static DoubleFloat value(ControllerValue axis) {
        return ControllerKeyInputEvent.ControllerValues.get(axis);
    }

    @Test
    void deadzoneKeepsTheRawValueAndReadsZero() {
        // Left x 0.1 and y -0.1 give A = 0.1 and B = -0.1, both under the default 0.15 deadzone:
        // raw is kept and the filtered value reads zero.
        poll(sticks(0.1f, -0.1f, 0f, 0f));
        assertAxis(0.1f, -0.1f, ControllerKeyInputEvent.NoDEADZONEControllerValues.get(ControllerValue.LEFT_AXIS));
        assertAxis(0f, 0f, value(ControllerValue.LEFT_AXIS));
        poll(sticks(0.5f, -0.5f, 0.5f, 0.5f));
        assertAxis(0.5f, -0.5f, value(ControllerValue.LEFT_AXIS));
        assertAxis(0.5f, 0.5f, value(ControllerValue.RIGHT_AXIS));
    }

    @Test
    void inversionNegatesOneAxisOfOneStick() {
        // Inverting left x turns 0.5 into -0.5, so B = 0.5; inverting right y turns 0.5 into -0.5,
        // so A = -0.5.
        ControllerConfigManager.controllerConfig.joystick_left_x_inverted = true;
        ControllerConfigManager.controllerConfig.joystick_right_y_inverted = true;
        poll(sticks(0.5f, -0.5f, 0.5f, 0.5f));
        assertAxis(0.5f, 0.5f, value(ControllerValue.LEFT_AXIS));
        assertAxis(-0.5f, 0.5f, value(ControllerValue.RIGHT_AXIS));
    }

    @Test
    void swapExchangesTheSticks() {
        // With the swap, right x -0.5 feeds the left side, so B = -(-0.5) = 0.5, and the right
        // side reads the resting left stick.
        ControllerConfigManager.controllerConfig.joystick_inverted = true;
        poll(sticks(0f, 0f, -0.5f, 0f));
        assertAxis(0f, 0.5f, value(ControllerValue.LEFT_AXIS));
        assertAxis(0f, 0f, value(ControllerValue.RIGHT_AXIS));
    }

    @Test
    void moveCursorFollowsTheStickWithinTheWindow() {
        MoveCursorData at = new MoveCursorData(1L, 100, 100, 853, 479, 0, 0);
        // Both values are under the 1e-2 deadzone, so no move is returned.
        assertNull(ControllerKeyInputEvent.moveCursor(at, 0.005f, -0.005f, 1e-2));

        // Negative values mean right and down; at sensitivity 1 the cursor goes from 100 to 110 on
        // both axes.
        MoveCursorData moved = ControllerKeyInputEvent.moveCursor(at, -1f, -1f, 1e-2);
        assertTrue(moved.newX() > 100 && moved.newY() > 100, "stick right and down");
        ControllerConfigManager.controllerConfig.joystick_gui_sensitivity = 2;
        MoveCursorData faster = ControllerKeyInputEvent.moveCursor(at, -1f, -1f, 1e-2);
        // Sensitivity 2 doubles the step from 10 to 20.
        assertEquals(2 * (moved.newX() - 100), faster.newX() - 100, 1e-9);

        // 852 + 10 is clamped to maxX 853, and 1 - 10 is clamped to 0.
        MoveCursorData corner = ControllerKeyInputEvent.moveCursor(new MoveCursorData(1L, 852, 1, 853, 479, 0, 0), -1f, 1f, 1e-2);
        assertEquals(853, corner.newX());
        assertEquals(0, corner.newY());
    }

    @Test
    void fireScrollGivesTheCursorInGuiUnits() {
        assertNull(ControllerKeyInputEvent.fireScroll(new FireScrollData(false, 400, 200, 427, 240, 854, 480)));
        // 400 * 427 / 854 = 200 and 200 * 240 / 480 = 100.
        FireScrollData data = ControllerKeyInputEvent.fireScroll(new FireScrollData(true, 400, 200, 427, 240, 854, 480));
        assertEquals(200, data.mouseHandlerX(), 1e-9);
        assertEquals(100, data.mouseHandlerY(), 1e-9);
    }
}
