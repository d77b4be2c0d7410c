// Stand-in for Minecraft's player Inventory: 36 slots that picked-up stacks land in.
package net.minecraft.world.entity.player;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public final class Inventory extends Container {
    public static final int INVENTORY_SIZE = 36;
    /**
     * All items stack to 64 here, unlike the game's per-item limit.
     */
    private static final int MAX_STACK_SIZE = 64;

    public Inventory() {
        super(INVENTORY_SIZE);
    }

    /** Lands a picked-up stack onto stacks of the same item, then into empty slots; the stack keeps what did not fit. */
    public boolean add(ItemStack stack) {
        for (int pass = 0; pass < 2; pass++) {
            for (int slot = 0; slot < INVENTORY_SIZE && !stack.isEmpty(); slot++) {
                ItemStack held = getItem(slot);
                if (pass == 1 && held.isEmpty()) {
                    held = stack.copyWithCount(0);
                    setItem(slot, held);
                }
                if (ItemStack.isSameItemSameComponents(held, stack)) {
                    int moved = Math.min(stack.getCount(), MAX_STACK_SIZE - held.getCount());
                    held.setCount(held.getCount() + moved);
                    stack.setCount(stack.getCount() - moved);
                }
            }
        }
        return stack.isEmpty();
    }
}
