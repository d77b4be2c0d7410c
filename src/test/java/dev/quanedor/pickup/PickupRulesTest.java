/*
 * Checks the pieces behind rewinding apart from key and screen handling: stack snapshots and the
 * increases between them, the bounded pickup history, and the inventory fingerprint.
 */
package dev.quanedor.pickup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.HashSet;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class PickupRulesTest {
    @Test
    void snapshotsFindIncreasesAndTakeRemovalsOut() {
        StackSnapshot<String> before = StackSnapshot.of(List.of(new CountedStack<>("dirt", 1)), String::equals);
        StackSnapshot<String> after = StackSnapshot.of(
            List.of(new CountedStack<>("dirt", 4), new CountedStack<>("stone", 2)), String::equals);
        // Dirt goes from 1 to 4, giving 3, and stone is new, giving its full 2; the reverse order
        // gives nothing, since only increases are reported.
        assertEquals(List.of(new CountedStack<>("dirt", 3), new CountedStack<>("stone", 2)), after.increasesSince(before));
        assertEquals(List.of(), before.increasesSince(after));
        StackSnapshot<String> removed = after.withRemoved(new CountedStack<>("dirt", 3)).withRemoved(new CountedStack<>("stone", 2));
        // Taking the same 3 dirt and 2 stone off restores the gap, so withRemoved lowers counts in
        // a new snapshot and leaves after as it was.
        assertEquals(List.of(new CountedStack<>("dirt", 3), new CountedStack<>("stone", 2)), after.increasesSince(removed));
    }

    @Test
    void historyKeepsTheNewest64AndRefusesASizeUnder1() {
        PickupHistory history = new PickupHistory();
        // Records 65 single-entry pickups with counts 0 to 64; the oldest, count 0, is dropped,
        // and polls return the newest first.
        for (int count = 0; count <= 64; count++) {
            history.record(List.of(new PickupEntry(new ItemStack("dirt", 1), count)));
        }
        for (int count = 64; count >= 1; count--) {
            assertEquals(count, history.pollLast().count());
        }
        assertNull(history.pollLast());
        assertThrows(IllegalArgumentException.class, () -> new BoundedHistory<>(0));
    }

    @Test
    void fingerprintChangesWithTheItemOrTheCount() {
        Player player = new Player();
        long empty = InventoryFingerprint.create(player);
        player.getInventory().setItem(3, new ItemStack("dirt", 2));
        long dirt = InventoryFingerprint.create(player);
        player.getInventory().getItem(3).setCount(3);
        long moreDirt = InventoryFingerprint.create(player);
        player.getInventory().setItem(3, new ItemStack("stone", 3));
        // Empty, 2 dirt, 3 dirt and 3 stone in slot 3 must give four different values.
        assertEquals(4, new HashSet<>(List.of(empty, dirt, moreDirt, InventoryFingerprint.create(player))).size());
    }
}
