/*
 * Starts the game once when the class loads. It gives tests a reset to a known state and builders
 * for gamepad states that poll feeds straight into readInput on the test thread, so tests bypass
 * the listener's GLFW read and control every poll. The cursor helpers and sleeps serve tests of
 * screens and cooldowns.
 */
package elnonex.gamepad_plus;

import common.nimblonia.gamepad_plus.config.ControllerConfigManager;
import common.nimblonia.gamepad_plus.events.ControllerKeyInputEvent;
import common.nimblonia.gamepad_plus.mapping.ControllerKey;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.fml.loading.StandInLauncher;

import elnonex.gamepad_plus.events.MODClientEvents;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWGamepadState;

// The mod started once in the stand-in game, as the launcher starts it, and gamepad states filled by hand
public final class GamepadHarness {
    /**
     * Runs in the static initializer, at the first use of any member, so the game exists before
     * the first reset.
     */
    public static final Minecraft mc = StandInLauncher.start(tempDir());

    public static Path tempDir() {
        try {
            return Files.createTempDirectory("gamepad_plus");
        } catch (IOException e) {
            // Rethrown unchecked so the static initializer and tests can call tempDir without
            // throws clauses.
            throw new UncheckedIOException(e);
        }
    }

    // A new game folder, default settings and binds, no screen, a new player, nothing held
    public static Path reset() {
        // A fresh folder each time, so files saved in one test are not found by the next.
        Path gameDir = tempDir();
        FMLPaths.GAMEDIR.set(gameDir);
        mc.f_91069_ = gameDir.toFile();
        // New settings are set before client setup, so nothing from an earlier test survives when
        // the folder has no file.
        ControllerConfigManager.controllerConfig = new ControllerConfigManager.ControllerConfig();
        MODClientEvents.onClientSetup(new FMLClientSetupEvent());
        mc.m_91152_(null);
        mc.f_91074_ = new LocalPlayer();
        // Two empty polls: the first clears isSingleKeyPressed and the second clears
        // wasSingleKeyPressed, so the next key poll counts as a fresh click.
        poll(state());
        poll(state());
        // Cleared after the polls; if it was on, the next poll sees a change and forwards false to
        // key.sneak.
        ControllerKeyInputEvent.ShiftOn = false;
        ControllerKeyInputEvent.isLeftClickSelectPressed = false;
        // Calls m_90859_ on each mapping until it returns false, so nothing an earlier test left
        // for it shows up in the next.
        for (KeyMapping keyMapping : mc.f_91066_.f_92059_) {
            while (keyMapping.m_90859_());
        }
        return gameDir;
    }

    // The keys held, the triggers released and the sticks at rest unless set
    public static GLFWGamepadState state(ControllerKey... keys) {
        GLFWGamepadState state = GLFWGamepadState.create();
        // Triggers are set to -1, their rest value, so a key list without LT or RT reads them as
        // released.
        state.axes(GLFW.GLFW_GAMEPAD_AXIS_LEFT_TRIGGER, -1f).axes(GLFW.GLFW_GAMEPAD_AXIS_RIGHT_TRIGGER, -1f);
        for (ControllerKey key : keys) {
            if (key == ControllerKey.LT) state.axes(GLFW.GLFW_GAMEPAD_AXIS_LEFT_TRIGGER, 1f);
            else if (key == ControllerKey.RT) state.axes(GLFW.GLFW_GAMEPAD_AXIS_RIGHT_TRIGGER, 1f);
            else state.buttons(key.ordinal(), (byte) GLFW.GLFW_PRESS);
        }
        return state;
    }

    /**
     * Raw GLFW values, before readInput's swap, inversions and sign changes.
     */
    public static GLFWGamepadState sticks(float leftX, float leftY, float rightX, float rightY) {
        return state().axes(GLFW.GLFW_GAMEPAD_AXIS_LEFT_X, leftX).axes(GLFW.GLFW_GAMEPAD_AXIS_LEFT_Y, leftY)
                .axes(GLFW.GLFW_GAMEPAD_AXIS_RIGHT_X, rightX).axes(GLFW.GLFW_GAMEPAD_AXIS_RIGHT_Y, rightY);
    }

    public static void poll(GLFWGamepadState state) {
        // Runs on the calling test thread and returns only after the situation callbacks have
        // finished.
        ControllerKeyInputEvent.readInput(state);
    }

    // Pressed at one poll, released at the next
    public static void tap(ControllerKey... keys) {
        poll(state(keys));
        poll(state());
    }

    public static void setCursor(double x, double y) {
        GLFW.glfwSetCursorPos(mc.m_91268_().m_85439_(), x, y);
    }

    // Cursor in GUI units
    public static void setCursorGui(double x, double y) {
        setCursor(x * mc.m_91268_().m_85449_(), y * mc.m_91268_().m_85449_());
    }

    public static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void waitCooldowns() {
        // Tests call this between polls so that cooldowns started by earlier polls have run out.
        sleep(170);
    }
}
