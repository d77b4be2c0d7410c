// Stand-in for Minecraft's Screen: a screen that is no container.
package net.minecraft.client.gui.screens;

public class Screen {
}
