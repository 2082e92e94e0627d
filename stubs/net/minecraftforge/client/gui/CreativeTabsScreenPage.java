// Stand-in for Forge 47 (net.minecraftforge): only what the mod calls.
package net.minecraftforge.client.gui;

public class CreativeTabsScreenPage {
}
