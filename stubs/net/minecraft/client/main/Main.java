// Stand-in for the game's launcher: loads QuaneDor as NeoForge does, puts a player in a world, then plays
// the client from standard input, one action a line, each followed by a client tick.
package net.minecraft.client.main;

import com.mojang.blaze3d.platform.InputConstants;

import dev.quanedor.QuaneDor;

import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;

public final class Main {
    private static final Minecraft CLIENT = Minecraft.getInstance();
    private static Player player;

    /**
     * Unlike the game's Main, which parses its launch arguments and starts the client, this one
     * ignores args and reads actions from standard input, printing a usage line for any action
     * that throws.
     */
    public static void main(String[] args) {
        load();
        join(new Player());
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            try {
                run(in.nextLine());
            } catch (RuntimeException e) {
                System.out.println("usage: pickup ITEM COUNT | press KEY... (z, left.control, mouse.N) | open inventory|chest|creative"
                    + " | close | bind rewind|modifier KEY|none | tick N | leave | join | inv");
            }
        }
    }

    /** What NeoForge does at start: constructs the mod with its mod bus, then lets it register its key mappings. */
    public static void load() {
        IEventBus modBus = BusBuilder.builder().build();
        new QuaneDor(modBus, new ModContainer());
        modBus.post(new RegisterKeyMappingsEvent());
    }

    /** Puts the player in a world, which ticks from then on. */
    public static void join(Player joining) {
        player = joining;
        CLIENT.player = joining;
        CLIENT.level = new ClientLevel();
        CLIENT.gameMode = new MultiPlayerGameMode();
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    /** Plays one action, then the client ticks; answers whether a press posted to an open screen was cancelled. */
    public static boolean run(String line) {
        String[] words = line.trim().split("\\s+");
        List<InputConstants.Key> held = new ArrayList<>();
        boolean cancelled = false;
        int ticks = 1;
        switch (words[0]) {
            // The stack goes straight into the client's inventory, whereas in the game a pickup
            // reaches the client inventory from the server.
            case "pickup" -> player.getInventory().add(new ItemStack(words[1], Integer.parseInt(words[2])));
            case "press" -> {
                for (int i = 1; i < words.length; i++) {
                    held.add(key(words[i]));
                }
                cancelled = press(held);
            }
            case "open" -> CLIENT.gui.screen = open(words[1]);
            case "close" -> {
                player.containerMenu = player.inventoryMenu;
                CLIENT.gui.screen = null;
            }
            case "bind" -> KeyMapping.ALL.get("key.quanedor." + words[1])
                .setKey(words[2].equals("none") ? InputConstants.UNKNOWN : key(words[2]));
            case "tick" -> ticks = Integer.parseInt(words[1]);
            case "leave" -> {
                CLIENT.player = null;
                CLIENT.level = null;
                CLIENT.gameMode = null;
            }
            case "join" -> join(player);
            case "inv" -> player.inventoryMenu.slots.stream().filter(slot -> !slot.getItem().isEmpty())
                .forEach(slot -> System.out.println("slot " + slot.getContainerSlot() + ": " + slot.getItem()));
            default -> throw new IllegalArgumentException(line);
        }
        for (int i = 0; i < ticks; i++) {
            NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        }
        // Held keys are released after the action's ticks, whereas in the game a key stays down
        // until the player lets it go.
        CLIENT.getWindow().keysDown.clear();
        held.forEach(key -> KeyMapping.set(key, false));
        return cancelled;
    }

    private static InputConstants.Key key(String name) {
        if (name.startsWith("mouse.")) {
            return new InputConstants.Key(InputConstants.Type.MOUSE, Integer.parseInt(name.substring(6)));
        }
        if (name.length() != 1 && !name.equals("left.control")) {
            throw new IllegalArgumentException(name);
        }
        int code = name.length() == 1 ? Character.toUpperCase(name.charAt(0)) : InputConstants.KEY_LCONTROL;
        return new InputConstants.Key(InputConstants.Type.KEYSYM, code);
    }

    /** Holds the keys down together and presses the last: into the open screen, else to the key mappings. */
    private static boolean press(List<InputConstants.Key> keys) {
        Screen screen = CLIENT.gui.screen;
        for (InputConstants.Key key : keys) {
            if (key.getType() == InputConstants.Type.KEYSYM) {
                CLIENT.getWindow().keysDown.add(key.getValue());
            }
            if (screen == null) {
                KeyMapping.set(key, true);
            }
        }
        InputConstants.Key key = keys.get(keys.size() - 1);
        if (screen == null) {
            KeyMapping.click(key);
            return false;
        }
        // Only the Pre event is posted: an uncancelled press is printed but never handed to the
        // screen, as the game would do.
        ScreenEvent event = NeoForge.EVENT_BUS.post(key.getType() == InputConstants.Type.MOUSE
            ? new ScreenEvent.MouseButtonPressed.Pre(screen, new MouseButtonEvent(key.getValue()))
            : new ScreenEvent.KeyPressed.Pre(screen, new KeyEvent(key.getValue())));
        System.out.println(event.isCanceled() ? "[screen] the mod took the press" : "[screen] the press went to the screen");
        return event.isCanceled();
    }

    private static Screen open(String name) {
        return switch (name) {
            case "inventory" -> new AbstractContainerScreen<>(player.inventoryMenu);
            case "creative" -> new CreativeModeInventoryScreen(player.inventoryMenu);
            case "chest" -> {
                AbstractContainerMenu chest = new AbstractContainerMenu(1);
                Container chestContents = new Container(27);
                for (int slot = 0; slot < 27; slot++) {
                    chest.slots.add(new Slot(chestContents, slot));
                }
                chest.slots.addAll(player.inventoryMenu.slots);
                player.containerMenu = chest;
                yield new AbstractContainerScreen<>(chest);
            }
            default -> throw new IllegalArgumentException(name);
        };
    }
}
