// Stand-in for Minecraft 1.20.1 (net.minecraft): a text, translated from the lang files on the classpath as the game does.
package net.minecraft.network.chat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private static final Map<String, Map<String, String>> LANGUAGES = new HashMap<>();

    private final String contents;
    private final boolean translatable;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.f_131099_;
    private ChatFormatting formatting;

    MutableComponent(String contents, boolean translatable) {
        this.contents = contents;
        this.translatable = translatable;
    }

    // assets/<namespace>/lang/en_us.json, the namespace being the key's first part
    private static synchronized String translate(String key) {
        // Looks the key up only in en_us.json of the namespace before its first dot, so gui.x is
        // read from assets/gui/lang; the game merges every loaded lang file of the chosen
        // language.
        String namespace = key.contains(".") ? key.substring(0, key.indexOf('.')) : key;
        Map<String, String> language = LANGUAGES.computeIfAbsent(namespace, ns -> {
            InputStream in = MutableComponent.class.getResourceAsStream("/assets/" + ns + "/lang/en_us.json");
            if (in == null) {
                return Map.of();
            }
            return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), new TypeToken<Map<String, String>>() {}.getType());
        });
        return language.getOrDefault(key, key);
    }

    public String getString() {
        StringBuilder text = new StringBuilder(translatable ? translate(contents) : contents);
        for (Component sibling : siblings) {
            text.append(sibling.getString());
        }
        return text.toString();
    }

    public MutableComponent m_130940_(ChatFormatting formatting) {
        this.formatting = formatting;
        return this;
    }

    public MutableComponent m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent m_6270_(Style style) {
        this.style = style;
        return this;
    }

    public String toString() {
        return getString();
    }
}
