// Stand-in for Minecraft 1.20.1 (com.mojang.blaze3d): the main framebuffer, which holds nothing as nothing is rendered.
package com.mojang.blaze3d.pipeline;

public class RenderTarget {
}
