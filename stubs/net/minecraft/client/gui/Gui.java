// Stand-in for Minecraft 1.20.1 (net.minecraft): only what the mod calls; renders nothing.
package net.minecraft.client.gui;

import net.minecraft.client.gui.components.ChatComponent;

public class Gui {
    private final ChatComponent chat = new ChatComponent();

    public ChatComponent m_93076_() {
        return chat;
    }
}
