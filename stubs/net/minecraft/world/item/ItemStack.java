// Stand-in for Minecraft's ItemStack: an item id and a count, with no components.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack("air", 0);

    private final String item;
    private int count;

    public ItemStack(String item, int count) {
        this.item = item;
        this.count = count;
    }

    /**
     * Compares item ids only, where the game also compares data components; hashItemAndComponents
     * likewise hashes just the id here.
     */
    public static boolean isSameItemSameComponents(ItemStack first, ItemStack second) {
        return first.item.equals(second.item);
    }

    public static int hashItemAndComponents(ItemStack stack) {
        return stack.item.hashCode();
    }

    public boolean isEmpty() {
        return count <= 0;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public ItemStack copy() {
        return copyWithCount(count);
    }

    public ItemStack copyWithCount(int count) {
        return new ItemStack(item, count);
    }

    public Component getHoverName() {
        return Component.literal(item);
    }

    @Override
    public String toString() {
        return count + " " + item;
    }
}
