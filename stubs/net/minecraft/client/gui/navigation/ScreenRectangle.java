// Stand-in for Minecraft 1.20.1 (net.minecraft): only what the mod calls.
package net.minecraft.client.gui.navigation;

public record ScreenRectangle(int m_274563_, int m_274449_, int width, int height) {
}
