/*
 * Watches the player's main inventory between ticks and records each item kind whose count grows
 * as a pickup. When the modifier and rewind keys are pressed together, it throws the most recent
 * pickup back out. Each tick first drives the drop executor. While the executor is idle, the tick
 * compares an inventory fingerprint and snapshot against a stored baseline, then handles shortcut
 * presses. Rewinds requested while throws are still pending are queued and started one per idle
 * tick. Losing the player, level or game mode wipes the history, baseline and pending throws.
 */
package dev.quanedor;

import com.mojang.blaze3d.platform.InputConstants;

import dev.quanedor.mixin.KeyMappingAccessor;
import dev.quanedor.pickup.DropExecutor;
import dev.quanedor.pickup.InventoryFingerprint;
import dev.quanedor.pickup.InventorySnapshot;
import dev.quanedor.pickup.PickupEntry;
import dev.quanedor.pickup.PickupHistory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;

public final class QuaneDorClient {
    private static final KeyMapping.Category CATEGORY = KeyMapping.Category.register(Identifier.fromNamespaceAndPath(
        QuaneDor.MOD_ID,
        "quanedor"
    ));

    /**
     * Set only by the static registerKeyMappings and null before it runs, so every reader checks
     * for null.
     */
    private static KeyMapping rewindKey;
    private static KeyMapping modifierKey;

    private final PickupHistory pickupHistory = new PickupHistory();
    private final DropExecutor dropExecutor = new DropExecutor();

    /**
     * Inventory state that the next snapshot is compared against; null before the first capture
     * and after reset.
     */
    private InventorySnapshot lastSnapshot;
    private long lastFingerprint;
    /**
     * False makes the next watched tick take a snapshot even when the fingerprint has not changed.
     */
    private boolean watchingInventory;
    private int queuedRewinds;

    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        rewindKey = new KeyMapping(
            "key.quanedor.rewind",
            InputConstants.Type.KEYSYM,
            InputConstants.KEY_Z,
            CATEGORY
        );
        modifierKey = new KeyMapping(
            "key.quanedor.modifier",
            InputConstants.Type.KEYSYM,
            InputConstants.KEY_LCONTROL,
            CATEGORY
        );
        event.register(rewindKey);
        event.register(modifierKey);
    }

    /**
     * Throws are sent before the checks below so they see the executor's current state. Watching
     * pauses while throws are pending, so the inventory is not compared mid-drop. Only one queued
     * rewind starts per tick because starting one makes the executor busy again.
     */
    public void tick(ClientTickEvent.Post event) {
        Minecraft client = Minecraft.getInstance();
        dropExecutor.tick(client);
        if (!canRun(client)) {
            reset();
            return;
        }

        if (!dropExecutor.isBusy()) {
            watchInventory(client);
        }
        handleRewindShortcuts(client);

        if (!dropExecutor.isBusy() && queuedRewinds > 0) {
            queuedRewinds--;
            rewindLastPickup(client);
        }
    }

    /**
     * Path used while a screen is open; cancelling the event keeps the screen from also handling
     * the click.
     */
    public void handleMouseClick(ScreenEvent.MouseButtonPressed.Pre event) {
        Minecraft client = Minecraft.getInstance();
        if (!isSupportedScreen(event.getScreen())) {
            return;
        }
        if (rewindKey != null && rewindKey.matchesMouse(event.getMouseButtonEvent()) && modifierSatisfied(client)) {
            requestRewind(client);
            event.setCanceled(true);
        }
    }

    public void handleKeyPress(ScreenEvent.KeyPressed.Pre event) {
        Minecraft client = Minecraft.getInstance();
        if (!isSupportedScreen(event.getScreen())) {
            return;
        }
        if (rewindKey != null && rewindKey.matches(event.getKeyEvent()) && modifierSatisfied(client)) {
            requestRewind(client);
            event.setCanceled(true);
        }
    }

    private boolean isSupportedScreen(Object screen) {
        return screen instanceof AbstractContainerScreen<?>
            && !(screen instanceof CreativeModeInventoryScreen);
    }

    /**
     * Takes a full snapshot only when the fingerprint changed or watching has just resumed, and
     * records each positive per-kind difference. While watching is not possible, only the baseline
     * is refreshed. Items moved in through a screen are therefore absorbed rather than counted as
     * pickups.
     */
    private void watchInventory(Minecraft client) {
        if (!canWatchInventory(client)) {
            refreshBaseline(client);
            watchingInventory = false;
            return;
        }

        long currentFingerprint = InventoryFingerprint.create(client.player);
        if (watchingInventory && currentFingerprint == lastFingerprint) {
            return;
        }

        InventorySnapshot currentSnapshot = InventorySnapshot.capture(client.player);
        if (lastSnapshot != null) {
            List<PickupEntry> increases = currentSnapshot.increasesSince(lastSnapshot);
            if (!increases.isEmpty()) {
                pickupHistory.record(increases);
            }
        }

        lastSnapshot = currentSnapshot;
        lastFingerprint = currentFingerprint;
        watchingInventory = true;
    }

    /**
     * Watching pauses while any screen is open or the cursor holds a stack, since the cursor stack
     * is not in the inventory slots.
     */
    private boolean canWatchInventory(Minecraft client) {
        return client.gui.screen() == null
            && client.player != null
            && client.player.containerMenu != null
            && client.player.containerMenu.getCarried().isEmpty();
    }

    /**
     * While throws are pending, the request is queued up to 20 deep, and requests beyond that are
     * dropped.
     */
    private void requestRewind(Minecraft client) {
        if (dropExecutor.isBusy()) {
            queuedRewinds = Math.min(queuedRewinds + 1, 20);
            return;
        }
        rewindLastPickup(client);
    }

    /**
     * The newest entry is removed even when nothing matching is found, so a failed rewind still
     * uses up its entry.
     */
    private void rewindLastPickup(Minecraft client) {
        if (dropExecutor.isBusy()) {
            return;
        }
        PickupEntry entry = pickupHistory.pollLast();
        if (entry == null) {
            sendActionbar(client, Component.translatable("message.quanedor.empty"));
            return;
        }

        DropPlan plan = buildDropPlan(client, entry);
        if (plan.clicks().isEmpty()) {
            sendActionbar(client, Component.translatable("message.quanedor.not_found"));
            lastSnapshot = InventorySnapshot.capture(client.player);
            return;
        }

        dropExecutor.start(client.player.containerMenu.containerId, plan.clicks());
        // The baseline already excludes what will be thrown. Any of those items that return while
        // throws are pending therefore still count as a pickup on the next watched tick.
        lastSnapshot = InventorySnapshot.capture(client.player).withRemoved(plan.droppedEntry());
        // Discards the pre-drop fingerprint so the next watched tick does not skip its comparison
        // by matching it.
        lastFingerprint = 0L;
        watchingInventory = true;
        sendActionbar(client, Component.translatable("message.quanedor.undone", describe(plan.droppedEntry())));
    }

    /**
     * Walks the menu's slots in order, using only player-inventory slots with the same item and
     * components, until the entry's count is covered. A slot is thrown whole if all of it is
     * needed; otherwise it gets one single-item click per item. Example: for an entry of 5 with
     * matching slots of 3 and 64, this gives one whole-stack click and then two single clicks. The
     * returned entry holds the count actually found, which can be less than asked or 0.
     */
    private DropPlan buildDropPlan(Minecraft client, PickupEntry entry) {
        List<DropExecutor.DropClick> clicks = new ArrayList<>();
        int droppedCount = 0;
        if (client.player == null || client.player.containerMenu == null) {
            return new DropPlan(clicks, new PickupEntry(entry.sample(), droppedCount));
        }

        AbstractContainerMenu menu = client.player.containerMenu;
        Inventory playerInventory = client.player.getInventory();
        int remaining = entry.count();

        for (int slotIndex = 0; slotIndex < menu.slots.size() && remaining > 0; slotIndex++) {
            Slot slot = menu.slots.get(slotIndex);
            ItemStack stack = slot.getItem();
            if (!isPlayerInventorySlot(slot, playerInventory) || stack.isEmpty() || !ItemStack.isSameItemSameComponents(stack, entry.sample())) {
                continue;
            }

            int toDrop = Math.min(remaining, stack.getCount());
            if (toDrop == stack.getCount()) {
                clicks.add(DropExecutor.DropClick.wholeStack(slotIndex));
            } else {
                for (int i = 0; i < toDrop; i++) {
                    clicks.add(DropExecutor.DropClick.singleItem(slotIndex));
                }
            }
            droppedCount += toDrop;
            remaining -= toDrop;
        }

        return new DropPlan(clicks, new PickupEntry(entry.sample(), droppedCount));
    }

    /**
     * Slots belonging to other containers, outside the main inventory range, or inactive are
     * skipped.
     */
    private boolean isPlayerInventorySlot(Slot slot, Inventory playerInventory) {
        return slot.container == playerInventory
            && slot.getContainerSlot() >= 0
            && slot.getContainerSlot() < Inventory.INVENTORY_SIZE
            && slot.isActive();
    }

    /**
     * Produces text such as "5x " followed by the item's display name.
     */
    private Component describe(PickupEntry entry) {
        MutableComponent text = Component.literal(entry.count() + "x ");
        text.append(entry.sample().getHoverName());
        return text;
    }

    /**
     * Drains every rewind press buffered for this tick; presses made without the modifier are
     * discarded, not kept.
     */
    private void handleRewindShortcuts(Minecraft client) {
        if (rewindKey == null) {
            return;
        }
        while (rewindKey.consumeClick()) {
            if (modifierSatisfied(client)) {
                requestRewind(client);
            }
        }
    }

    /**
     * An unbound modifier lets the rewind key work alone, and a non-keyboard binding falls back to
     * the mapping's own down state.
     */
    private boolean modifierSatisfied(Minecraft client) {
        if (modifierKey == null) {
            return false;
        }
        if (modifierKey.isUnbound()) {
            return true;
        }

        // Keyboard modifiers are polled directly so they also work while a screen is open.
        InputConstants.Key boundKey = ((KeyMappingAccessor) modifierKey).quanedor$getBoundKey();
        if (boundKey.getType() == InputConstants.Type.KEYSYM) {
            return InputConstants.isKeyDown(client.getWindow(), boundKey.getValue());
        }
        return modifierKey.isDown();
    }

    private void sendActionbar(Minecraft client, Component message) {
        if (client.player != null) {
            client.player.sendOverlayMessage(message);
        }
    }

    private boolean canRun(Minecraft client) {
        return client.player != null
            && client.level != null
            && client.gameMode != null;
    }

    /**
     * Re-captures the baseline only when watching has just stopped, no baseline exists, or the
     * fingerprint moved, so idle ticks in a screen do no snapshot work.
     */
    private void refreshBaseline(Minecraft client) {
        long currentFingerprint = InventoryFingerprint.create(client.player);
        if (watchingInventory || lastSnapshot == null || currentFingerprint != lastFingerprint) {
            lastSnapshot = InventorySnapshot.capture(client.player);
            lastFingerprint = currentFingerprint;
        }
    }

    private void reset() {
        lastSnapshot = null;
        lastFingerprint = 0L;
        watchingInventory = false;
        pickupHistory.clear();
        dropExecutor.clear();
        queuedRewinds = 0;
    }

    /**
     * Clicks to send, plus the item and the count they will actually throw.
     */
    private record DropPlan(List<DropExecutor.DropClick> clicks, PickupEntry droppedEntry) {
    }
}
