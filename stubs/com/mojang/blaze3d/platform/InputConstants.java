// Stand-in for Minecraft's InputConstants: GLFW key codes, and key state polled from the Window.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    public static final int KEY_Z = 90;
    public static final int KEY_LCONTROL = 341;
    public static final Key UNKNOWN = new Key(Type.KEYSYM, -1);

    public static boolean isKeyDown(Window window, int key) {
        return window.keysDown.contains(key);
    }

    public enum Type {
        KEYSYM,
        MOUSE
    }

    public record Key(Type getType, int getValue) {
    }
}
