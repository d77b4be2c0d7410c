// Stand-in for NeoForge's ScreenEvent: key and mouse presses on an open screen, before the screen sees them.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * Every ScreenEvent is cancellable here, while NeoForge makes only some of them, such as these Pre
 * presses, cancellable.
 */
public abstract class ScreenEvent extends Event implements ICancellableEvent {
    private final Screen screen;

    ScreenEvent(Screen screen) {
        this.screen = screen;
    }

    public Screen getScreen() {
        return screen;
    }

    public static final class KeyPressed {
        public static final class Pre extends ScreenEvent {
            private final KeyEvent keyEvent;

            public Pre(Screen screen, KeyEvent keyEvent) {
                super(screen);
                this.keyEvent = keyEvent;
            }

            public KeyEvent getKeyEvent() {
                return keyEvent;
            }
        }
    }

    public static final class MouseButtonPressed {
        public static final class Pre extends ScreenEvent {
            private final MouseButtonEvent mouseButtonEvent;

            public Pre(Screen screen, MouseButtonEvent mouseButtonEvent) {
                super(screen);
                this.mouseButtonEvent = mouseButtonEvent;
            }

            public MouseButtonEvent getMouseButtonEvent() {
                return mouseButtonEvent;
            }
        }
    }
}
