/*
 * Holds the gamepad settings as one shared, mutable ControllerConfig that other code reads
 * directly, and stores it as pretty-printed JSON in the game folder's config directory. setup must
 * run before saveDataFile because setup sets the target file. When that file exists and parses to
 * a non-null object, setup replaces the current settings with it. A missing, unreadable or
 * malformed file leaves the settings in memory as they were, and errors are only printed.
 */
package common.nimblonia.gamepad_plus.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class ControllerConfigManager {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * setup swaps in a new object rather than filling this one, so a reference taken before setup
     * still points at the old settings.
     */
    public static ControllerConfig controllerConfig = new ControllerConfig();
    private static File dataFile;

    public static class ControllerConfig {
        public short controller_id = 0;
        public boolean sneak_toggle = false;
        public boolean joystick_inverted = false;
        public boolean joystick_left_x_inverted = false, joystick_left_y_inverted = false;
        public boolean joystick_right_x_inverted = false, joystick_right_y_inverted = false;
        public double joystick_gui_sensitivity = 1.0, joystick_camera_sensitivity = 1.0;
        public double joystick_left_deadzone = 0.15, joystick_right_deadzone = 0.15;
    }

    public static void setup(File gameDir) {
        dataFile = new File(gameDir, "config/gamepad_plus-controller-settings.json");
        if (!dataFile.exists()) return;
        try (Reader reader = Files.newBufferedReader(dataFile.toPath(), StandardCharsets.UTF_8)) {
            ControllerConfig saved = GSON.fromJson(reader, ControllerConfig.class);
            // Gson returns null for an empty file, and keeping the current object then avoids a
            // null config; fields absent from the JSON keep their initializer defaults.
            if (saved != null) controllerConfig = saved;
        } catch (IOException | JsonParseException e) {
            e.printStackTrace();
        }
    }

    public static void saveDataFile() {
        // Needs setup to have set dataFile; mkdirs creates the config folder on the first save.
        dataFile.getParentFile().mkdirs();
        try (Writer writer = Files.newBufferedWriter(dataFile.toPath(), StandardCharsets.UTF_8)) {
            GSON.toJson(controllerConfig, writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
