// Stand-in for Forge 47 (net.minecraftforge): only what the mod calls.
package net.minecraftforge.event;

public class TickEvent {
    public static class ClientTickEvent extends TickEvent {
    }
}
