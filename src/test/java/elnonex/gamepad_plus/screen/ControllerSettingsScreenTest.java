/*
 * Tests the mod's settings screen through the stub Minecraft. It opens the screen with m_91152_
 * and draws frames with renderFrame, and it clicks at offsets from the screen's centre, half of
 * f_96543_ and f_96544_, which the screen's own comments call CentroX and CentroY. It reads the
 * current page from the private field pagginaCorrente, and it checks effects on the static
 * ControllerConfigManager.controllerConfig and ControllerKeyMapping.ControllerKeyBinds. Every test
 * starts with GamepadHarness.reset(), because this state persists between tests. The tests cover
 * page turning, rebinding keys from the gamepad, the joystick pages, saving and reloading, and the
 * keyboard shortcut.
 */
package elnonex.gamepad_plus.screen;

import static elnonex.gamepad_plus.GamepadHarness.mc;
import static elnonex.gamepad_plus.GamepadHarness.poll;
import static elnonex.gamepad_plus.GamepadHarness.setCursorGui;
import static elnonex.gamepad_plus.GamepadHarness.sleep;
import static elnonex.gamepad_plus.GamepadHarness.state;
import static elnonex.gamepad_plus.GamepadHarness.sticks;
import static elnonex.gamepad_plus.GamepadHarness.tap;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.platform.InputConstants;

import common.nimblonia.gamepad_plus.config.ControllerConfigManager;
import common.nimblonia.gamepad_plus.mapping.ControllerKey;
import common.nimblonia.gamepad_plus.mapping.ControllerKeyBind;
import common.nimblonia.gamepad_plus.mapping.ControllerKeyMapping;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import elnonex.gamepad_plus.GamepadHarness;
import elnonex.gamepad_plus.events.MODClientEvents;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFWGamepadState;

class ControllerSettingsScreenTest {
    private static ControllerConfigManager.ControllerConfig cfg() {
        // This is the static config object that the screen writes into; the tests read its fields
        // directly after each click.
        return ControllerConfigManager.controllerConfig;
    }

    // Opened as the mod opens it; one frame drawn so that rows and buttons take their places
    private static ControllerSettingsScreen open() {
        mc.m_91152_(new ControllerSettingsScreen());
        render(0, 0);
        return (ControllerSettingsScreen) mc.f_91080_;
    }

    // A frame of the game's loop with the mouse at (mouseX, mouseY)
    private static void render(int mouseX, int mouseY) {
        // The harness places the cursor in GUI units, and renderFrame converts it back to GUI
        // units from window pixels. The screen therefore draws with this point, apart from
        // rounding down to int.
        setCursorGui(mouseX, mouseY);
        mc.renderFrame(0f);
    }

    // Click and release at (CentroX + dx, CentroY + dy), then a frame
    private static void click(ControllerSettingsScreen screen, int dx, int dy) {
        // Builds the point from the centre: on a 400-wide screen, dx 70 gives x 270. The press
        // (m_6375_) and release (m_6348_) use button 0, and a frame follows at the same point.
        int x = screen.f_96543_ / 2 + dx, y = screen.f_96544_ / 2 + dy;
        screen.m_6375_(x, y, 0);
        screen.m_6348_(x, y, 0);
        render(x, y);
    }

    private static int page(ControllerSettingsScreen screen) throws ReflectiveOperationException {
        Field field = ControllerSettingsScreen.class.getDeclaredField("pagginaCorrente");
        field.setAccessible(true);
        // field.get returns a boxed value, and the (short) cast unboxes it as a Short before
        // widening it to int, so this expects the field to be a short.
        return (short) field.get(screen);
    }

    // The screen's own threads answer within a few seconds at most
    private static void waitUntil(BooleanSupplier condition) {
        // Polls every 20 ms for at most 3000 ms and returns quietly on timeout. Callers therefore
        // assert the condition again afterward.
        for (long end = System.currentTimeMillis() + 3000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) sleep(20);
    }

    @Test
    void arrowsAndBumpersTurnThePagesBothWaysAndWrap() throws ReflectiveOperationException {
        GamepadHarness.reset();
        ControllerSettingsScreen screen = open();
        assertEquals(0, page(screen));
        // Four right-arrow clicks from page 0 must visit pages 1, 2 and 3 and then wrap to 0; the
        // left arrow from 0 then wraps back to 3.
        for (int expected : new int[]{1, 2, 3, 0}) {
            click(screen, 70, 75); // right arrow
            assertEquals(expected, page(screen));
        }
        click(screen, -70, 75); // left arrow
        assertEquals(3, page(screen));
        // m_6702_ lists the screen's child widgets, so its size tells the pages apart.
        assertEquals(2, screen.m_6702_().size(), "general page: Save and the sneak toggle");
        tap(ControllerKey.RB);
        // RB from page 3 wraps forward to 0, and the two LBs after it go from 0 to 3 and then to
        // 2.
        assertEquals(0, page(screen));
        tap(ControllerKey.LB);
        tap(ControllerKey.LB);
        assertEquals(2, page(screen));
        assertEquals(7, screen.m_6702_().size(), "joysticks page: Save and its six buttons");
        tap(ControllerKey.RB);
        assertEquals(3, page(screen));
        assertSame(screen, mc.f_91080_);
    }

    // Rows of the key binding page: 0 is the title of "gamepad_plus.gui.controllersettings.category", which sorts
    // before "key.categories.*"; then open_settings (registered with the game's mappings), then the mod's actions
    private static final int ROW_QUICK_MOVE = 4, ROW_TAKE_HALF = 5, ROW_NAVIGATE_UP = 6;

    private static void rebind(ControllerSettingsScreen screen, int row, GLFWGamepadState held, String action, ControllerKeyBind expected) throws ReflectiveOperationException {
        // Clicks the middle of a 20-pixel row whose list starts 74 above the centre. For row 4,
        // that is centreY - 74 + 80 + 10 = centreY + 16.
        screen.m_6375_(screen.f_96543_ / 2, screen.f_96544_ / 2 - 74 + row * 20 + 10, 0);
        waitUntil(screen::getInputKeySet);
        assertTrue(screen.getInputKeySet(), "the entry waits for a key");
        screen.m_86600_(); // starts the watcher
        sleep(50);
        // Holds the input while the watcher waits for a key. The two checks below show that B and
        // RB were taken as the new bind only, not as close or next page.
        poll(held);
        // Nothing else ran: B did not close the screen, RB did not turn the page
        assertSame(screen, mc.f_91080_);
        assertEquals(0, page(screen));
        sleep(100);
        // The bind is expected only after everything is released, and only through waitUntil,
        // because the watcher answers from the screen's own thread.
        poll(state());
        waitUntil(() -> expected.equals(ControllerKeyMapping.ControllerKeyBinds.get(action)));
        assertEquals(expected, ControllerKeyMapping.ControllerKeyBinds.get(action));
        assertFalse(screen.getInputKeySet());
        render(0, 0);
    }

    @Test
    void keyBindingEntryTakesTheGamepadInputWhileNothingElseRuns() throws ReflectiveOperationException {
        GamepadHarness.reset();
        ControllerSettingsScreen screen = open();
        // Kept so that changing one row can be shown to leave another row's bind as it was.
        ControllerKeyBind takeHalf = ControllerKeyMapping.ControllerKeyBinds.get("gamepad_plus.key.screen.take_half");

        rebind(screen, ROW_QUICK_MOVE, state(ControllerKey.B), "gamepad_plus.key.screen.quick_move", new ControllerKeyBind(ControllerKey.B, ControllerKey.NULL));
        assertEquals(takeHalf, ControllerKeyMapping.ControllerKeyBinds.get("gamepad_plus.key.screen.take_half"), "only the clicked entry changes");
        rebind(screen, ROW_TAKE_HALF, state(ControllerKey.LB, ControllerKey.RB), "gamepad_plus.key.screen.take_half", new ControllerKeyBind(ControllerKey.LB, ControllerKey.RB));
        // A stick pushed up must give a bind of NULL and NULL, so a stick direction is not taken
        // as a key.
        rebind(screen, ROW_NAVIGATE_UP, sticks(0f, -1f, 0f, 0f), "gamepad_plus.key.screen.quick_navigate_up", new ControllerKeyBind(ControllerKey.NULL, ControllerKey.NULL));

        // Waiting over: B closes the screen again
        tap(ControllerKey.B);
        assertNull(mc.f_91080_);
    }

    @Test
    void joysticksPageTogglesStickSettingsAndSlidersSetSensitivities() {
        GamepadHarness.reset();
        ControllerSettingsScreen screen = open();
        tap(ControllerKey.RB);
        // Two RBs from page 0 reach page 2, the joysticks page in the first test.
        tap(ControllerKey.RB);
        render(0, 0);

        // gui sensitivity slider at (CentroX-40, CentroY-10): grab it...
        int sliderX = screen.f_96543_ / 2 - 40, guiY = screen.f_96544_ / 2 - 10 + 4, cameraY = guiY + 30;
        // Pressing 5 pixels into the gui slider grabs it, and the frame drawn at sliderX + 39
        // drags it. That point must map to the middle of 0.1 to 5.0: (0.1 + 5.0) / 2 = 2.55.
        screen.m_6375_(sliderX + 5, guiY, 0);
        render(sliderX + 2 + 37, guiY); // ...drag it to the middle
        screen.m_6348_(0, 0, 0);
        // After release, a frame at (0,0) must leave the value at 2.55, so the slider no longer
        // tracks the mouse.
        render(0, 0); // released: no longer follows the mouse
        assertEquals(2.55, cfg().joystick_gui_sensitivity, 1e-9); // as its label shows: 0.1 to 5.0
        assertEquals(1.0, cfg().joystick_camera_sensitivity, 1e-9);
        screen.m_6375_(sliderX + 5, cameraY, 0); // camera slider, to the end
        // Dragging to sliderX + 240, far past the end, must clamp to 5.0, and dragging to sliderX
        // - 100 below clamps to 0.1. Moving one slider must leave the other's value unchanged.
        render(sliderX + 240, cameraY);
        screen.m_6348_(0, 0, 0);
        assertEquals(5.0, cfg().joystick_camera_sensitivity, 1e-9);
        assertEquals(2.55, cfg().joystick_gui_sensitivity, 1e-9);
        screen.m_6375_(sliderX + 5, guiY, 0); // gui slider, to the left end
        render(sliderX - 100, guiY);
        screen.m_6348_(0, 0, 0);
        assertEquals(0.1, cfg().joystick_gui_sensitivity, 1e-9);

        // On the main joystick page this spot holds no inversion toggle, so all four flags stay at
        // 0.
        click(screen, 63, -43); // x inversion: hidden on the main joystick page
        assertEquals("0000", inversions());
        // The left stick page opens at (0,-62) and the right stick page at (0,-42). Inside a stick
        // page, (63,-43) toggles x inversion, (63,-13) toggles y inversion, and (-65,-66) goes
        // back.
        click(screen, 0, -62); // left stick
        click(screen, 63, -43); // x inverted
        assertEquals("1000", inversions());
        click(screen, 63, -13); // y inverted
        assertEquals("1100", inversions());
        click(screen, -65, -66); // back
        click(screen, 0, -42); // right stick
        click(screen, 63, -43);
        assertEquals("1110", inversions());
        click(screen, 63, -13);
        assertEquals("1111", inversions());
        click(screen, -65, -66);
        assertFalse(cfg().joystick_inverted);
        // On the main joystick page, (63,50) toggles joystick_inverted.
        click(screen, 63, 50); // swap the sticks
        assertTrue(cfg().joystick_inverted);
    }

    // Left x, left y, right x, right y inverted
    private static String inversions() {
        return (cfg().joystick_left_x_inverted ? "1" : "0") + (cfg().joystick_left_y_inverted ? "1" : "0")
                + (cfg().joystick_right_x_inverted ? "1" : "0") + (cfg().joystick_right_y_inverted ? "1" : "0");
    }

    @Test
    void openingAStickPageKeepsItsStoredDeadzone() {
        GamepadHarness.reset();
        // These deadzones are set before the screen exists. The test fails if a stick page
        // overwrites them when it opens or on its first frame.
        cfg().joystick_left_deadzone = 0.30;
        cfg().joystick_right_deadzone = 0.45;
        ControllerSettingsScreen screen = open();
        // Two left arrows from page 0 go to 3 and then 2, the joysticks page.
        click(screen, -70, 75); // left arrow twice: joysticks page
        click(screen, -70, 75);
        for (int time = 0; time < 2; time++) {
            click(screen, 0, -62); // left stick
            render(0, 0);
            click(screen, -65, -66); // back
        }
        assertEquals(0.30, cfg().joystick_left_deadzone, 1e-6);
        click(screen, 0, -42); // right stick
        render(0, 0);
        assertEquals(0.45, cfg().joystick_right_deadzone, 1e-6);
        assertEquals(0.30, cfg().joystick_left_deadzone, 1e-6);
    }

    @Test
    void generalPageTogglesSneakAndSaveWritesBothFiles() {
        Path gameDir = GamepadHarness.reset();
        // Both files sit under the config folder of the game directory that reset() returns, and
        // neither may exist before Save.
        Path settings = gameDir.resolve("config/gamepad_plus-controller-settings.json");
        Path keybinds = gameDir.resolve("config/gamepad_plus-controller-keybinds.json");
        ControllerSettingsScreen screen = open();
        // LB from page 0 wraps to page 3, the general page.
        tap(ControllerKey.LB); // general page
        render(0, 0);
        click(screen, 7, 7);
        assertTrue(cfg().sneak_toggle);
        click(screen, 7, 7);
        assertFalse(cfg().sneak_toggle);
        // Three clicks on the sneak toggle leave sneak_toggle true, which is the value Save must
        // write.
        click(screen, 7, 7);
        ControllerKeyMapping.ControllerKeyBinds.put("key.jump", new ControllerKeyBind(ControllerKey.X, ControllerKey.Y));
        assertFalse(Files.exists(settings) || Files.exists(keybinds));

        click(screen, -88, 73); // Save
        assertTrue(Files.exists(settings) && Files.exists(keybinds));
        // The in-memory values are changed after saving, so that the asserts after onClientSetup
        // can pass only if the values are read back from the two files.
        cfg().sneak_toggle = false;
        ControllerKeyMapping.ControllerKeyBinds.put("key.jump", new ControllerKeyBind(ControllerKey.A, ControllerKey.NULL));
        MODClientEvents.onClientSetup(new FMLClientSetupEvent()); // read back from the game folder
        assertTrue(cfg().sneak_toggle);
        assertEquals(new ControllerKeyBind(ControllerKey.X, ControllerKey.Y), ControllerKeyMapping.ControllerKeyBinds.get("key.jump"));
    }

    @Test
    void zOnTheKeyboardOpensTheScreen() {
        GamepadHarness.reset();
        // m_84895_ gives the key object for KEYSYM code 90, which is the lookup key in the
        // KeyMapping stub's map.
        InputConstants.Key z = InputConstants.Type.KEYSYM.m_84895_(90);
        // The KeyMapping stub's m_90837_ passes the down flag to m_7249_ of the mapping registered
        // for this key. The screen must open only on an up-to-down change: a second down while
        // held keeps the same screen, and a release followed by a press opens a new one.
        KeyMapping.m_90837_(z, false);
        assertNull(mc.f_91080_);
        KeyMapping.m_90837_(z, true);
        ControllerSettingsScreen first = (ControllerSettingsScreen) mc.f_91080_;
        KeyMapping.m_90837_(z, true); // still held: no new screen
        assertSame(first, mc.f_91080_);
        KeyMapping.m_90837_(z, false);
        KeyMapping.m_90837_(z, true);
        assertNotSame(first, mc.f_91080_);
        assertTrue(mc.f_91080_ instanceof ControllerSettingsScreen);
        KeyMapping.m_90837_(z, false);
    }
}
