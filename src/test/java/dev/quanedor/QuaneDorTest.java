/*
 * Drives the mod end to end through Main's text actions, each followed by a client tick: pickups,
 * key presses, screen changes and ticks go in, and the tests check the action bar text, what the
 * game mode threw and what stayed in the inventory. The Minecraft instance and the key mappings
 * are static, so their state outlives each test and has to be reset before the next one.
 */
package dev.quanedor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.main.Main;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class QuaneDorTest {
    private static final Minecraft CLIENT = Minecraft.getInstance();
    private Player player;

    @BeforeAll
    static void load() {
        Main.load();
    }

    /**
     * KeyMapping.ALL and the Minecraft instance outlive each test, so the bindings, the world and
     * the open screen are reset here before a new, empty player joins.
     */
    @BeforeEach
    void joinWithAnEmptyInventory() {
        Main.run("leave");
        Main.run("bind rewind z");
        Main.run("bind modifier left.control");
        CLIENT.gui.screen = null;
        player = new Player();
        Main.join(player);
    }

    @Test
    void ctrlZThrowsTheLastPickupBackOut() {
        Main.run("pickup dirt 5");
        Main.run("pickup dirt 2");
        // The press undoes only the newest pickup, the 2 dirt; the next press undoes the 5.
        Main.run("press left.control z");
        assertEquals("Rewound 2x dirt.", player.overlayMessage());
        Main.run("press left.control z");
        Main.run("tick 1");
        // The 2 left a slot of 7 as two single-item throws, while the 5 then made up the whole
        // slot and left in one full-stack throw.
        assertEquals("[1 dirt, 1 dirt, 5 dirt]", CLIENT.gameMode.thrown.toString());
        assertTrue(player.getInventory().getItem(0).isEmpty());
    }

    @Test
    void ctrlZInAChestThrowsOnlyThePlayersItemsAndOtherScreensKeepThePress() {
        Main.run("pickup dirt 3");
        Main.run("open chest");
        player.containerMenu.slots.get(0).container.setItem(0, new ItemStack("dirt", 4));
        // true means the mod cancelled the screen's key event; the chest's 4 dirt in menu slot 0
        // stay where they are.
        assertTrue(Main.run("press left.control z"));
        assertEquals("[3 dirt]", CLIENT.gameMode.thrown.toString());
        assertEquals(4, player.containerMenu.slots.get(0).getItem().getCount());
        Main.run("open creative");
        // In the creative screen and in a screen with no container, the press is left to the
        // screen.
        assertFalse(Main.run("press left.control z"));
        CLIENT.gui.screen = new Screen();
        assertFalse(Main.run("press left.control z"));
    }

    @Test
    void aRewindKeyOnAMouseButtonRewindsInAContainerScreen() {
        Main.run("bind rewind mouse.3");
        Main.run("pickup dirt 1");
        Main.run("open inventory");
        assertTrue(Main.run("press left.control mouse.3"));
        assertEquals("[1 dirt]", CLIENT.gameMode.thrown.toString());
    }

    @Test
    void theActionBarSaysWhenNothingIsRecordedOrTheItemIsGone() {
        Main.run("press left.control z");
        assertEquals("Nothing to rewind.", player.overlayMessage());
        Main.run("pickup dirt 1");
        player.getInventory().setItem(0, ItemStack.EMPTY);
        Main.run("press left.control z");
        assertEquals("The picked-up item is no longer in your inventory.", player.overlayMessage());
    }

    @Test
    void whatArrivesWithAScreenOpenOrAnItemCarriedIsNoPickup() {
        Main.run("open inventory");
        Main.run("pickup dirt 1");
        Main.run("close");
        player.containerMenu.setCarried(new ItemStack("stick", 1));
        Main.run("pickup stone 1");
        player.containerMenu.setCarried(ItemStack.EMPTY);
        Main.run("press left.control z");
        assertEquals("Nothing to rewind.", player.overlayMessage());
    }

    @Test
    void clicksGoOutEightATickAndWhatComesMeanwhileIsQueuedOrRecorded() {
        // Slot 0 holds 30 and later 31 dirt, so 11 thrown entries leaving 20 means each click
        // threw exactly one item.
        Main.run("pickup dirt 20");
        Main.run("pickup dirt 10");
        Main.run("press left.control z");
        Main.run("press left.control z");
        assertEquals(8, CLIENT.gameMode.thrown.size());
        Main.run("pickup dirt 1");
        Main.run("tick 1");
        assertEquals(11, CLIENT.gameMode.thrown.size());
        assertEquals(20, player.getInventory().getItem(0).getCount());
    }

    @Test
    void leavingTheWorldForgetsThePickups() {
        Main.run("pickup dirt 1");
        Main.run("leave");
        Main.run("join");
        Main.run("press left.control z");
        assertEquals("Nothing to rewind.", player.overlayMessage());
    }

    @Test
    void zAloneRewindsOnlyWithTheModifierUnbound() {
        Main.run("pickup dirt 1");
        Main.run("press z");
        // null, because each test starts with a new player that has been sent no message.
        assertNull(player.overlayMessage());
        Main.run("bind modifier none");
        Main.run("press z");
        assertEquals("Rewound 1x dirt.", player.overlayMessage());
    }
}
