/*
 * An item kind and an amount; the stored sample is always a one-item copy.
 */
package dev.quanedor.pickup;

import net.minecraft.world.item.ItemStack;

public record PickupEntry(ItemStack sample, int count) {
    public PickupEntry {
        sample = sample.copy();
        sample.setCount(1);
    }
}
