/*
 * Checks the default bind table, the loading of saved binds, how ControllerKeyUtils reads single
 * and two-key binds across polls, and CooldownManager timing. setupIn points FMLPaths.GAMEDIR at a
 * folder and runs client setup, as the harness's reset does. The two lists name the actions the
 * test treats as live in game and in screens: each must be bound, and no two in one list may share
 * a bind.
 */
package common.nimblonia.gamepad_plus.mapping;

import static common.nimblonia.gamepad_plus.mapping.ControllerKey.*;
import static elnonex.gamepad_plus.GamepadHarness.*;
import static org.junit.jupiter.api.Assertions.*;

import common.nimblonia.gamepad_plus.controller_utils.ControllerKeyUtils;
import common.nimblonia.gamepad_plus.controller_utils.CooldownManager;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.loading.FMLPaths;

import elnonex.gamepad_plus.events.MODClientEvents;

import org.junit.jupiter.api.Test;

// The binds, the rules that read them and the named cooldowns
class ControllerKeyMappingTest {
    /**
     * key.screenshot and open_settings appear in both lists, so they must not collide with either
     * situation's other binds.
     */
    private static final List<String> IN_GAME = List.of("key.jump", "key.attack", "key.use", "key.sneak", "key.sprint", "key.inventory", "key.drop", "key.screenshot",
            "gamepad_plus.key.screen.open_settings", "gamepad_plus.key.pause_screen", "gamepad_plus.key.hotbar.scrollright", "gamepad_plus.key.hotbar.scrollleft");
    private static final List<String> IN_SCREENS = List.of("key.screenshot", "gamepad_plus.key.screen.open_settings", "gamepad_plus.key.screen.select", "gamepad_plus.key.screen.close",
            "gamepad_plus.key.screen.quick_move", "gamepad_plus.key.screen.take_half", "gamepad_plus.key.screen.quick_navigate_up", "gamepad_plus.key.screen.quick_navigate_down",
            "gamepad_plus.key.screen.quick_navigate_left", "gamepad_plus.key.screen.quick_navigate_right", "gamepad_plus.key.screen.creative.next_page", "gamepad_plus.key.screen.creative.previous_page");

    private static void setupIn(Path gameDir) {
        FMLPaths.GAMEDIR.set(gameDir);
        MODClientEvents.onClientSetup(new FMLClientSetupEvent());
    }

    @Test
    void defaultsBindEveryActionOnceASituation() {
        reset();
        // The identity check situation == IN_SCREENS works because the loop iterates these same
        // list objects.
        for (List<String> situation : List.of(IN_GAME, IN_SCREENS)) {
            Set<ControllerKeyBind> binds = new HashSet<>();
            for (String action : situation) {
                ControllerKeyBind bind = ControllerKeyMapping.ControllerKeyBinds.get(action);
                assertNotEquals(NULL, bind.key1(), action);
                // Records compare by components, so (BACK, DPAD_DOWN) and (BACK, DPAD_UP) count as
                // different binds.
                assertTrue(binds.add(bind), action + " shares its bind");
                assertFalse(bind.key2() == NULL && (bind.key1() == LB || bind.key1() == RB) && situation == IN_SCREENS, "LB and RB stay free in screens");
            }
        }
        // The test expects setup to register key.chat, which has no default and so is unbound.
        assertEquals(new ControllerKeyBind(NULL, NULL), ControllerKeyMapping.ControllerKeyBinds.get("key.chat"));
    }

    @Test
    void savedBindsComeBackAndDefaultsFillTheRest() throws IOException {
        Path gameDir = reset();
        ControllerKeyMapping.ControllerKeyBinds.replace("key.jump", new ControllerKeyBind(X, LB));
        ControllerKeyMapping.saveDataFile();
        // A folder with no file brings back the default A, since setup clears the binds before
        // loading.
        setupIn(tempDir());
        assertEquals(new ControllerKeyBind(A, NULL), ControllerKeyMapping.ControllerKeyBinds.get("key.jump"));
        setupIn(gameDir);
        assertEquals(new ControllerKeyBind(X, LB), ControllerKeyMapping.ControllerKeyBinds.get("key.jump"));

        Path partial = tempDir();
        Files.createDirectories(partial.resolve("config"));
        // A file naming only key.use changes that action; key.attack keeps its default.
        Files.writeString(partial.resolve("config/gamepad_plus-controller-keybinds.json"), "{\"key.use\": {\"key1\": \"X\", \"key2\": \"NULL\"}}");
        setupIn(partial);
        assertEquals(new ControllerKeyBind(X, NULL), ControllerKeyMapping.ControllerKeyBinds.get("key.use"));
        assertEquals(new ControllerKeyBind(RT, NULL), ControllerKeyMapping.ControllerKeyBinds.get("key.attack"));

        Files.writeString(partial.resolve("config/gamepad_plus-controller-keybinds.json"), "{\"key.use\": [");
        // The malformed file fails to parse after setup has refilled the defaults, so key.use
        // returns to LT although the earlier file set X.
        setupIn(partial);
        assertEquals(new ControllerKeyBind(LT, NULL), ControllerKeyMapping.ControllerKeyBinds.get("key.use"), "a malformed file leaves the defaults");
    }

    @Test
    void singleAndTwoKeyBindsHeldAndClicked() {
        reset();
        ControllerKeyBind single = new ControllerKeyBind(A, NULL), twoKeys = new ControllerKeyBind(BACK, X);
        // After reset's empty polls A is newly down, so it counts as both pressed and clicked.
        poll(state(A, BACK));
        assertTrue(ControllerKeyUtils.isDoubleKeyPressed(single));
        assertTrue(ControllerKeyUtils.isDoubleKeyClicked(single));
        assertFalse(ControllerKeyUtils.isDoubleKeyPressed(twoKeys), "second key missing");
        // A was already down, so no new click; X arriving while BACK is held clicks the two-key
        // bind.
        poll(state(A, BACK, X));
        assertTrue(ControllerKeyUtils.isDoubleKeyPressed(single));
        assertFalse(ControllerKeyUtils.isDoubleKeyClicked(single), "a click counts at one poll only");
        assertTrue(ControllerKeyUtils.isDoubleKeyClicked(twoKeys));
        // Even with everything held, (NULL, NULL) never reads as pressed, and a null bind never
        // reads as clicked.
        poll(state(A, B, X, Y, BACK, LT, RT));
        assertFalse(ControllerKeyUtils.isDoubleKeyPressed(new ControllerKeyBind(NULL, NULL)));
        assertFalse(ControllerKeyUtils.isDoubleKeyClicked(null));
    }

    @Test
    void cooldownEndsAfterItsTime() throws InterruptedException {
        // An unknown name ends at 0L, so any current time is past it.
        assertTrue(CooldownManager.terminato("never created"));
        CooldownManager.crea("test", 50);
        assertFalse(CooldownManager.terminato("test"));
        // Sleeping 60 ms leaves a 10 ms margin over the 50 ms cooldown.
        Thread.sleep(60);
        assertTrue(CooldownManager.terminato("test"));
    }
}
