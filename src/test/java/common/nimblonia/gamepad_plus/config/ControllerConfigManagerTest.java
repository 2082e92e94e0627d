/*
 * Checks the settings file round trip through saveDataFile and setup. It also checks that setup
 * keeps the current object when the folder has no file or the file is malformed. The second test
 * expects Forge config loading to set sneak_toggle, and a file saved beforehand to win when setup
 * runs again. Each test starts from reset and its fresh game folder.
 */
package common.nimblonia.gamepad_plus.config;

import static elnonex.gamepad_plus.GamepadHarness.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.event.config.ModConfigEvent;

import elnonex.gamepad_plus.gamepad_plus.Config;

import org.junit.jupiter.api.Test;

class ControllerConfigManagerTest {
    @Test
    void settingsComeBackThroughSetupAndAMissingOrMalformedFileLeavesThem() throws IOException {
        Path gameDir = reset();
        ControllerConfigManager.ControllerConfig config = ControllerConfigManager.controllerConfig;
        config.joystick_camera_sensitivity = 2.5;
        config.joystick_left_deadzone = 0.3;
        config.joystick_right_y_inverted = true;
        config.sneak_toggle = true;
        // Writes to gameDir's settings file, the same file setup(gameDir) reads back further down.
        ControllerConfigManager.saveDataFile();

        // A new temporary folder has no settings file, so setup returns early and the same object
        // stays.
        ControllerConfigManager.setup(tempDir().toFile());
        assertSame(config, ControllerConfigManager.controllerConfig);
        Path malformed = tempDir();
        Files.createDirectories(malformed.resolve("config"));
        // Truncated JSON makes Gson throw, which setup catches and prints.
        Files.writeString(malformed.resolve("config/gamepad_plus-controller-settings.json"), "{\"sneak_toggle\": ");
        ControllerConfigManager.setup(malformed.toFile());
        assertSame(config, ControllerConfigManager.controllerConfig);

        // Starting from fresh defaults means the asserts below can pass only by reading the file.
        ControllerConfigManager.controllerConfig = new ControllerConfigManager.ControllerConfig();
        ControllerConfigManager.setup(gameDir.toFile());
        assertEquals(2.5, ControllerConfigManager.controllerConfig.joystick_camera_sensitivity);
        assertEquals(0.3, ControllerConfigManager.controllerConfig.joystick_left_deadzone);
        assertTrue(ControllerConfigManager.controllerConfig.joystick_right_y_inverted);
        assertTrue(ControllerConfigManager.controllerConfig.sneak_toggle);
    }

    @Test
    void forgeToggleSneakReachesTheSettingsUnlessASavedFileWins() {
        Path gameDir = reset();
        // The file holds the default sneak_toggle false, saved before the config event runs.
        ControllerConfigManager.saveDataFile();
        Config.onConfigLoad(new ModConfigEvent.Loading(ModLoadingContext.get().configs.get(0)));
        assertTrue(ControllerConfigManager.controllerConfig.sneak_toggle);
        // Reading the saved file replaces the object, so the value from the event is lost.
        ControllerConfigManager.setup(gameDir.toFile());
        assertFalse(ControllerConfigManager.controllerConfig.sneak_toggle);
    }
}
