// Stand-in for Minecraft's MouseButtonEvent: the mouse button pressed.
package net.minecraft.client.input;

public record MouseButtonEvent(int button) {
}
