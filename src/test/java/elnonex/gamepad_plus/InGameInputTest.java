/*
 * Feeds polls through the harness and checks their effect on game KeyMappings, the player and the
 * open screen under the default binds. Each test starts from reset and keeps the player that reset
 * created.
 */
package elnonex.gamepad_plus;

import static common.nimblonia.gamepad_plus.mapping.ControllerKey.*;
import static elnonex.gamepad_plus.GamepadHarness.*;
import static org.junit.jupiter.api.Assertions.*;

import common.nimblonia.gamepad_plus.config.ControllerConfigManager;
import common.nimblonia.gamepad_plus.mapping.ControllerKeyMapping;

import java.io.File;
import java.nio.file.Path;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.player.LocalPlayer;

import elnonex.gamepad_plus.screen.ControllerSettingsScreen;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// What the gamepad does through MOD's in-game situations, a player in game and no screen open
class InGameInputTest {
    private LocalPlayer player;

    @BeforeEach
    void start() {
        reset();
        player = mc.f_91074_;
    }

    /**
     * Only game actions have a KeyMapping object; mod actions map to null.
     */
    private static KeyMapping mapping(String name) {
        return (KeyMapping) ControllerKeyMapping.ControllerKeyMappingKeyClass.get(name);
    }

    @Test
    void useIsHeldWhileTheTriggerIs() {
        // LT is read from its trigger axis, which state sets to 1.
        poll(state(LT));
        assertTrue(mapping("key.use").m_90857_());
        poll(state());
        assertFalse(mapping("key.use").m_90857_());
    }

    @Test
    void aBoundGameKeyIsClickedOnce() {
        // A held on two polls still gives m_90859_ of key.jump true only once.
        poll(state(A));
        poll(state(A));
        assertTrue(mapping("key.jump").m_90859_());
        assertFalse(mapping("key.jump").m_90859_());
    }

    @Test
    void hotbarScrollsWhileHeldAndWraps() {
        waitCooldowns();
        // Slot stays 0 on the first RB poll and moves to 1 on the second; a third poll before the
        // cooldown ends leaves it at 1.
        poll(state(RB));
        assertEquals(0, player.m_150109_().f_35977_);
        poll(state(RB));
        assertEquals(1, player.m_150109_().f_35977_);
        poll(state(RB));
        assertEquals(1, player.m_150109_().f_35977_, "one slot each cooldown");
        poll(state());
        waitCooldowns();
        // Going left from 1 takes two moves, 1 to 0 and then a wrap to 8, the second only after
        // the cooldown.
        poll(state(LB));
        poll(state(LB));
        waitCooldowns();
        poll(state(LB));
        assertEquals(8, player.m_150109_().f_35977_);
    }

    @Test
    void startOpensThePauseScreen() {
        tap(START);
        assertInstanceOf(PauseScreen.class, mc.f_91080_);
    }

    @Test
    void sneakHoldAndToggle() {
        // By default RS works as a hold and key.sneak follows it.
        poll(state(RS));
        assertTrue(mapping("key.sneak").m_90857_());
        poll(state());
        assertFalse(mapping("key.sneak").m_90857_());
        KeyMapping.m_90837_(mapping("key.sneak").getKey(), true); // the keyboard's sneak stays held
        // An empty poll leaves the held keyboard sneak alone, because ShiftOn did not change.
        poll(state());
        assertTrue(mapping("key.sneak").m_90857_());
        KeyMapping.m_90837_(mapping("key.sneak").getKey(), false);

        // With sneak_toggle on, each tap flips the state.
        ControllerConfigManager.controllerConfig.sneak_toggle = true;
        tap(RS);
        assertTrue(mapping("key.sneak").m_90857_());
        tap(RS);
        assertFalse(mapping("key.sneak").m_90857_());
    }

    @Test
    void sprint() {
        tap(LS);
        assertTrue(player.m_20142_());
    }

    @Test
    void rightStickTurnsThePlayerOutsideItsDeadzone() {
        // 0.1 on both right axes is inside the 0.15 deadzone, so m_146908_ stays 0.
        poll(sticks(0f, 0f, 0.1f, 0.1f));
        assertEquals(0f, player.m_146908_());
        poll(sticks(0f, 0f, 1f, 0f));
        assertTrue(player.m_146908_() > 0f, "right turns right");
        // A purely horizontal push leaves m_146909_ at 0.
        assertEquals(0f, player.m_146909_());
        poll(sticks(0f, 0f, 0f, 1f));
        assertTrue(player.m_146909_() > 0f, "down looks down");
    }

    @Test
    void screenshotCombinationWritesAFileAndAChatLine() {
        // A second reset gives a known folder path for the screenshots directory.
        Path gameDir = reset();
        tap(BACK, DPAD_DOWN);
        File[] shots = gameDir.resolve("screenshots").toFile().listFiles();
        assertEquals(1, shots.length);
        var chat = mc.f_91065_.m_93076_().lines;
        // The last chat line must contain the screenshot's file name.
        assertTrue(chat.get(chat.size() - 1).getString().contains(shots[0].getName()));
    }

    @Test
    void openSettingsCombinationOpensTheSettingsScreen() {
        // BACK alone opens nothing; the settings bind needs DPAD_UP held with it.
        poll(state(BACK));
        assertNull(mc.f_91080_);
        poll(state(BACK, DPAD_UP));
        assertInstanceOf(ControllerSettingsScreen.class, mc.f_91080_);
    }
}
