// Stand-in for Minecraft's MultiPlayerGameMode: container clicks applied to the open menu, THROW only.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public final class MultiPlayerGameMode {
    /** What was thrown out, one entry a click. */
    public final List<ItemStack> thrown = new ArrayList<>();

    /**
     * Acts on THROW alone and applies it at once, while the game's version clicks the menu and
     * also sends the click to the server.
     */
    public void handleContainerInput(int containerId, int slotIndex, int button, ContainerInput input, Player player) {
        AbstractContainerMenu menu = player.containerMenu;
        if (input != ContainerInput.THROW || menu.containerId != containerId || !menu.getCarried().isEmpty()) {
            return;
        }
        Slot slot = menu.slots.get(slotIndex);
        ItemStack stack = slot.container.removeItem(slot.getContainerSlot(), button == 0 ? 1 : slot.getItem().getCount());
        if (!stack.isEmpty()) {
            thrown.add(stack);
            System.out.println("[thrown] " + stack);
        }
    }
}
