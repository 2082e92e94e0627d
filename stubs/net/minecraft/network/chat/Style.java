// Stand-in for Minecraft 1.20.1 (net.minecraft): only what the mod calls.
package net.minecraft.network.chat;

public record Style(ClickEvent clickEvent, Boolean underlined) {
    public static final Style f_131099_ = new Style(null, null);

    public Style m_131142_(ClickEvent clickEvent) {
        return new Style(clickEvent, underlined);
    }

    public Style m_131162_(Boolean underlined) {
        return new Style(clickEvent, underlined);
    }
}
