// Stand-in for Minecraft's Slot: one slot of a container, shown in a menu.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public final class Slot {
    public final Container container;
    private final int containerSlot;

    public Slot(Container container, int containerSlot) {
        this.container = container;
        this.containerSlot = containerSlot;
    }

    public int getContainerSlot() {
        return containerSlot;
    }

    public boolean isActive() {
        return true;
    }

    public ItemStack getItem() {
        return container.getItem(containerSlot);
    }
}
