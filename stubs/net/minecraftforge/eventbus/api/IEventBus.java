// Stand-in for Forge 47 (net.minecraftforge): only what the mod calls.
package net.minecraftforge.eventbus.api;

import java.util.ArrayList;
import java.util.List;

// the stand-in's launcher hands each event to its subscribers itself: the bus only keeps what registers
public class IEventBus {
    public final List<Object> listeners = new ArrayList<>();

    public void register(Object target) {
        listeners.add(target);
    }
}
