// Stand-in for Minecraft's Container: a fixed number of item slots.
package net.minecraft.world;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

/**
 * The game's Container is an interface; here it is a concrete class over a fixed array.
 */
public class Container {
    private final ItemStack[] items;

    public Container(int size) {
        items = new ItemStack[size];
        Arrays.fill(items, ItemStack.EMPTY);
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack stack) {
        items[slot] = stack;
    }

    public ItemStack removeItem(int slot, int count) {
        ItemStack stack = items[slot];
        ItemStack taken = stack.copyWithCount(Math.min(count, stack.getCount()));
        stack.setCount(stack.getCount() - taken.getCount());
        if (stack.isEmpty()) {
            items[slot] = ItemStack.EMPTY;
        }
        return taken;
    }
}
