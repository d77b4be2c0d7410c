/*
 * Records how many of each item kind, by item and components, the player's main inventory holds,
 * and compares two such records. capture sums slots 0 to INVENTORY_SIZE-1 into one entry per kind,
 * so slots of 32 and 10 of the same item become one entry of 42. StackSnapshot does the counting
 * and subtraction, using ItemStack.isSameItemSameComponents as its matching rule.
 */
package dev.quanedor.pickup;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class InventorySnapshot {
    private final StackSnapshot<ItemStack> stacks;

    private InventorySnapshot(StackSnapshot<ItemStack> stacks) {
        this.stacks = stacks;
    }

    /**
     * Copies each sample so that later changes to the source stacks cannot alter the snapshot.
     */
    static InventorySnapshot of(List<PickupEntry> stacks) {
        List<CountedStack<ItemStack>> copies = new ArrayList<>();
        for (PickupEntry stack : stacks) {
            copies.add(new CountedStack<>(stack.sample().copy(), stack.count()));
        }
        return new InventorySnapshot(StackSnapshot.of(copies, ItemStack::isSameItemSameComponents));
    }

    public static InventorySnapshot capture(Player player) {
        List<PickupEntry> stacks = new ArrayList<>();
        // With no player the snapshot is empty, so every item present later counts as an increase
        // against it.
        if (player == null) {
            return of(stacks);
        }

        for (int slot = 0; slot < Inventory.INVENTORY_SIZE; slot++) {
            ItemStack stack = player.getInventory().getItem(slot);
            if (!stack.isEmpty()) {
                add(stacks, stack, stack.getCount());
            }
        }

        return of(stacks);
    }

    /**
     * Only positive differences are kept: 42 now against 40 before gives an entry of 2, while
     * kinds that shrank or vanished give nothing.
     */
    public List<PickupEntry> increasesSince(InventorySnapshot previous) {
        List<PickupEntry> increases = new ArrayList<>();
        for (CountedStack<ItemStack> current : stacks.increasesSince(previous.stacks)) {
            increases.add(new PickupEntry(current.sample(), current.count()));
        }
        return increases;
    }

    public InventorySnapshot withRemoved(PickupEntry removal) {
        return new InventorySnapshot(stacks.withRemoved(new CountedStack<>(removal.sample(), removal.count())));
    }

    /**
     * Merges the count into the first entry of the same kind; otherwise it stores a one-item copy
     * as the sample, so the amount lives only in the entry's count.
     */
    private static void add(List<PickupEntry> stacks, ItemStack stack, int count) {
        for (int i = 0; i < stacks.size(); i++) {
            PickupEntry entry = stacks.get(i);
            if (ItemStack.isSameItemSameComponents(entry.sample(), stack)) {
                stacks.set(i, new PickupEntry(entry.sample(), entry.count() + count));
                return;
            }
        }

        ItemStack sample = stack.copy();
        sample.setCount(1);
        stacks.add(new PickupEntry(sample, count));
    }
}
