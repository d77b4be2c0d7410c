/*
 * Folds the item hash and count of each of the first INVENTORY_SIZE slots into one long, so a
 * changed item or count usually changes the result, though two inventories can still collide.
 */
package dev.quanedor.pickup;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class InventoryFingerprint {
    private InventoryFingerprint() {
    }

    public static long create(Player player) {
        long fingerprint = 1L;
        for (int slot = 0; slot < Inventory.INVENTORY_SIZE; slot++) {
            ItemStack stack = player.getInventory().getItem(slot);
            // Multiplying by 31 before each add makes slot order matter; the long simply wraps on
            // overflow.
            fingerprint = 31L * fingerprint + ItemStack.hashItemAndComponents(stack);
            fingerprint = 31L * fingerprint + stack.getCount();
        }
        return fingerprint;
    }
}
