// Stand-in for Minecraft's KeyMapping. It implements KeyMappingAccessor itself: that is what the Mixin
// transformer makes of the real class when the mod's quanedor.mixins.json loads.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import dev.quanedor.mixin.KeyMappingAccessor;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.resources.Identifier;

public class KeyMapping implements KeyMappingAccessor {
    /** The registered mappings, the only ones handed presses. */
    public static final Map<String, KeyMapping> ALL = new HashMap<>();

    private final String name;
    private InputConstants.Key key;
    private boolean down;
    private int clickCount;

    /**
     * The category is ignored in this stub, whereas the game's KeyMapping keeps it, and keeps this
     * first key as its default.
     */
    public KeyMapping(String name, InputConstants.Type type, int code, Category category) {
        this.name = name;
        this.key = new InputConstants.Key(type, code);
    }

    public static void click(InputConstants.Key key) {
        ALL.values().stream().filter(mapping -> mapping.key.equals(key)).forEach(mapping -> mapping.clickCount++);
    }

    public static void set(InputConstants.Key key, boolean down) {
        ALL.values().stream().filter(mapping -> mapping.key.equals(key)).forEach(mapping -> mapping.down = down);
    }

    public String getName() {
        return name;
    }

    public boolean matches(KeyEvent event) {
        return key.equals(new InputConstants.Key(InputConstants.Type.KEYSYM, event.key()));
    }

    public boolean matchesMouse(MouseButtonEvent event) {
        return key.equals(new InputConstants.Key(InputConstants.Type.MOUSE, event.button()));
    }

    public boolean consumeClick() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }

    public boolean isDown() {
        return down;
    }

    public boolean isUnbound() {
        return key.equals(InputConstants.UNKNOWN);
    }

    public void setKey(InputConstants.Key key) {
        this.key = key;
    }

    @Override
    public InputConstants.Key quanedor$getBoundKey() {
        return key;
    }

    public record Category(Identifier id) {
        public static Category register(Identifier id) {
            return new Category(id);
        }
    }
}
