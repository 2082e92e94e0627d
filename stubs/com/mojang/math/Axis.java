// Stand-in for Minecraft 1.20.1 (net.minecraft): only what the mod calls; renders nothing.
package com.mojang.math;

import org.joml.Quaternionf;

public class Axis {
    public static final Axis f_252529_ = new Axis();
    public static final Axis f_252436_ = new Axis();
    public static final Axis f_252403_ = new Axis();

    public Quaternionf m_252977_(float degrees) {
        return new Quaternionf();
    }
}
