// Stand-in for Minecraft 1.20.1 (net.minecraft): keeps the chat lines and prints them.
package net.minecraft.client.gui.components;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.network.chat.Component;

public class ChatComponent {
    public final List<Component> lines = new CopyOnWriteArrayList<>();

    /**
     * Lines are never trimmed, unlike Minecraft, which keeps at most 100.
     */
    public void m_93785_(Component message) {
        lines.add(message);
        System.out.println("[Chat] " + message.getString());
    }
}
