// Stand-in for Minecraft 1.20.1 (net.minecraft): only what the mod calls; renders nothing.
package net.minecraft.client.renderer;

import net.minecraft.client.Camera;

public class GameRenderer {
    public GameRenderer() {
    }

    public Camera m_109153_() {
        return new Camera();
    }
}
