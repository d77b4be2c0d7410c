/*
 * Sends queued throw clicks for one container menu, spread over client ticks. start replaces any
 * pending queue and remembers the menu's container id. Each tick sends up to CLICKS_PER_TICK THROW
 * inputs, so 20 clicks go out as 8, 8 and 4 over three ticks. If the player or game mode is gone,
 * or the open menu's id no longer matches, the rest of the queue is dropped.
 */
package dev.quanedor.pickup;

import java.util.ArrayDeque;
import java.util.List;
import java.util.Queue;

import net.minecraft.client.Minecraft;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerInput;

public final class DropExecutor {
    private static final int CLICKS_PER_TICK = 8;

    private final Queue<DropClick> pendingClicks = new ArrayDeque<>();
    private int containerId = -1;

    public boolean isBusy() {
        return !pendingClicks.isEmpty();
    }

    public void clear() {
        pendingClicks.clear();
        containerId = -1;
    }

    public void start(int containerId, List<DropClick> clicks) {
        clear();
        if (!clicks.isEmpty()) {
            this.containerId = containerId;
            pendingClicks.addAll(clicks);
        }
    }

    public void tick(Minecraft client) {
        if (!isBusy()) {
            return;
        }
        // Clicks belong to the menu they were planned for, so they are never sent to a different
        // one.
        if (!canSend(client)) {
            clear();
            return;
        }

        int remainingThisTick = CLICKS_PER_TICK;
        while (remainingThisTick-- > 0 && !pendingClicks.isEmpty()) {
            DropClick click = pendingClicks.poll();
            client.gameMode.handleContainerInput(
                containerId,
                click.slotIndex(),
                click.button(),
                ContainerInput.THROW,
                client.player
            );
        }
    }

    private boolean canSend(Minecraft client) {
        if (client.player == null || client.gameMode == null) {
            return false;
        }
        AbstractContainerMenu menu = client.player.containerMenu;
        return menu != null && menu.containerId == containerId;
    }

    /**
     * A menu slot index plus the THROW button: wholeStack uses button 1 and singleItem uses button
     * 0.
     */
    public record DropClick(int slotIndex, int button) {
        public static DropClick singleItem(int slotIndex) {
            return new DropClick(slotIndex, 0);
        }

        public static DropClick wholeStack(int slotIndex) {
            return new DropClick(slotIndex, 1);
        }
    }
}
