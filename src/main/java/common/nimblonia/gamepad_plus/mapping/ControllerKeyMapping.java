/*
 * Builds the controller bind table: one entry per game KeyMapping passed to setup, then one per
 * entry in MOD_ACTIONS, each starting at its DEFAULTS bind or unbound. It then lays the binds
 * saved as JSON over that table, but only for actions already present, so names the file has but
 * the table lacks are dropped. ControllerKeyMappingKeyClass gives each action its game KeyMapping
 * object, or null for mod actions; readInput looks up key.sneak there. saveDataFile writes the
 * whole table back, and setup must run first to set the file.
 */
package common.nimblonia.gamepad_plus.mapping;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static common.nimblonia.gamepad_plus.mapping.ControllerKey.*;

public class ControllerKeyMapping {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * One shared (NULL, NULL) bind; records compare by their components, so any unbound action
     * equals it.
     */
    private static final ControllerKeyBind UNBOUND = new ControllerKeyBind(NULL, NULL);

    // Le azioni della mod, che non hanno una KeyMapping del gioco
    private static final String[] MOD_ACTIONS = {"gamepad_plus.key.screen.select", "gamepad_plus.key.screen.close", "gamepad_plus.key.screen.quick_move", "gamepad_plus.key.screen.take_half", "gamepad_plus.key.screen.quick_navigate_up", "gamepad_plus.key.screen.quick_navigate_down", "gamepad_plus.key.screen.quick_navigate_left", "gamepad_plus.key.screen.quick_navigate_right", "gamepad_plus.key.screen.creative.next_page", "gamepad_plus.key.screen.creative.previous_page", "gamepad_plus.key.hotbar.scrollright", "gamepad_plus.key.hotbar.scrollleft", "gamepad_plus.key.pause_screen"};

    // In gioco e negli schermi nessuna azione condivide un tasto; LB e RB da soli restano liberi negli schermi
    private static final Map<String, ControllerKeyBind> DEFAULTS = Map.ofEntries(
            Map.entry("key.jump", new ControllerKeyBind(A, NULL)),
            Map.entry("key.attack", new ControllerKeyBind(RT, NULL)),
            Map.entry("key.use", new ControllerKeyBind(LT, NULL)),
            Map.entry("key.sneak", new ControllerKeyBind(RS, NULL)),
            Map.entry("key.sprint", new ControllerKeyBind(LS, NULL)),
            Map.entry("key.inventory", new ControllerKeyBind(Y, NULL)),
            Map.entry("key.drop", new ControllerKeyBind(B, NULL)),
            Map.entry("key.screenshot", new ControllerKeyBind(BACK, DPAD_DOWN)),
            Map.entry("gamepad_plus.key.screen.open_settings", new ControllerKeyBind(BACK, DPAD_UP)),
            Map.entry("gamepad_plus.key.pause_screen", new ControllerKeyBind(START, NULL)),
            Map.entry("gamepad_plus.key.hotbar.scrollright", new ControllerKeyBind(RB, NULL)),
            Map.entry("gamepad_plus.key.hotbar.scrollleft", new ControllerKeyBind(LB, NULL)),
            Map.entry("gamepad_plus.key.screen.select", new ControllerKeyBind(A, NULL)),
            Map.entry("gamepad_plus.key.screen.close", new ControllerKeyBind(B, NULL)),
            Map.entry("gamepad_plus.key.screen.quick_move", new ControllerKeyBind(X, NULL)),
            Map.entry("gamepad_plus.key.screen.take_half", new ControllerKeyBind(Y, NULL)),
            Map.entry("gamepad_plus.key.screen.quick_navigate_up", new ControllerKeyBind(DPAD_UP, NULL)),
            Map.entry("gamepad_plus.key.screen.quick_navigate_down", new ControllerKeyBind(DPAD_DOWN, NULL)),
            Map.entry("gamepad_plus.key.screen.quick_navigate_left", new ControllerKeyBind(DPAD_LEFT, NULL)),
            Map.entry("gamepad_plus.key.screen.quick_navigate_right", new ControllerKeyBind(DPAD_RIGHT, NULL)),
            Map.entry("gamepad_plus.key.screen.creative.next_page", new ControllerKeyBind(RT, NULL)),
            Map.entry("gamepad_plus.key.screen.creative.previous_page", new ControllerKeyBind(LT, NULL)));

    /**
     * Registration order: game mappings first, then mod actions; a name registered twice appears
     * twice here but once in the maps.
     */
    public static final List<String> ControllerKeyMappingList = new ArrayList<>();
    /**
     * Values are typed Object and are null for mod actions, so readers check the type, as
     * readInput does with instanceof.
     */
    public static final Map<String, Object> ControllerKeyMappingKeyClass = new HashMap<>();
    /**
     * A LinkedHashMap, so the saved JSON lists actions in registration order.
     */
    public static final Map<String, ControllerKeyBind> ControllerKeyBinds = new LinkedHashMap<>();
    private static File dataFile;

    public record MCKeyMappingData(String name, String keyName, Object keyMapping) {
    }

    public static void setup(File gameDir, MCKeyMappingData[] mcKeyMappingData) {
        // Clearing makes each setup start again from defaults; after a setup on a folder with no
        // file, earlier changes to the binds are gone.
        ControllerKeyMappingList.clear();
        ControllerKeyMappingKeyClass.clear();
        ControllerKeyBinds.clear();
        for (MCKeyMappingData data : mcKeyMappingData)
            addAction(data.name(), data.keyMapping());
        for (String action : MOD_ACTIONS)
            addAction(action, null);

        // dataFile is set even when the file does not exist, so a later saveDataFile writes to it.
        dataFile = new File(gameDir, "config/gamepad_plus-controller-keybinds.json");
        if (!dataFile.exists()) return;
        try (Reader reader = Files.newBufferedReader(dataFile.toPath(), StandardCharsets.UTF_8)) {
            // The TypeToken keeps the generic map type; keys are enum names such as {"key.use":
            // {"key1": "X", "key2": "NULL"}}.
            Map<String, ControllerKeyBind> saved = GSON.fromJson(reader, new TypeToken<Map<String, ControllerKeyBind>>() {}.getType());
            if (saved != null)
                saved.forEach((action, bind) -> ControllerKeyBinds.replace(action, bind));
        } catch (IOException | JsonParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * A repeated name adds a second list entry and overwrites its map entries with the later
     * value.
     */
    private static void addAction(String action, Object keyMapping) {
        ControllerKeyMappingList.add(action);
        ControllerKeyMappingKeyClass.put(action, keyMapping);
        ControllerKeyBinds.put(action, DEFAULTS.getOrDefault(action, UNBOUND));
    }

    public static void saveDataFile() {
        // Needs setup to have set dataFile.
        dataFile.getParentFile().mkdirs();
        try (Writer writer = Files.newBufferedWriter(dataFile.toPath(), StandardCharsets.UTF_8)) {
            // Every action is written, unbound ones as NULL and NULL, so a reload restores the
            // full table.
            GSON.toJson(ControllerKeyBinds, writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
