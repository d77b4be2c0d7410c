// Stand-in for Minecraft's Window: only which keyboard keys are held down.
package com.mojang.blaze3d.platform;

import java.util.HashSet;
import java.util.Set;

public final class Window {
    public final Set<Integer> keysDown = new HashSet<>();
}
