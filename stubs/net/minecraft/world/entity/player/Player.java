// Stand-in for Minecraft's Player: its inventory, its inventory menu (a slot for each inventory slot) and the action bar.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public class Player {
    public final AbstractContainerMenu inventoryMenu = new AbstractContainerMenu(0);
    public AbstractContainerMenu containerMenu = inventoryMenu;
    private final Inventory inventory = new Inventory();
    private String overlayMessage;

    public Player() {
        // Only the 36 inventory slots, in order; the game's inventory menu also has crafting,
        // armor and offhand slots.
        for (int slot = 0; slot < Inventory.INVENTORY_SIZE; slot++) {
            inventoryMenu.slots.add(new Slot(inventory, slot));
        }
    }

    public Inventory getInventory() {
        return inventory;
    }

    public void sendOverlayMessage(Component message) {
        overlayMessage = message.getString();
        System.out.println("[action bar] " + overlayMessage);
    }

    public String overlayMessage() {
        return overlayMessage;
    }
}
