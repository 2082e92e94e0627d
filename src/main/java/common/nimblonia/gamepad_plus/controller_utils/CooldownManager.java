package common.nimblonia.gamepad_plus.controller_utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Cooldown con nome, usati dal thread del listener e da quello del gioco
public class CooldownManager {
    private static final Map<String, Long> fine = new ConcurrentHashMap<>();

    public static void crea(String nome, long ms) {
        fine.put(nome, System.currentTimeMillis() + ms);
    }

    public static boolean terminato(String nome) {
        return System.currentTimeMillis() >= fine.getOrDefault(nome, 0L);
    }
}
