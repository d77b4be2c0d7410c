/*
 * Pickup history holding at most 64 entries; pollLast returns the latest one, or null when it is
 * empty.
 */
package dev.quanedor.pickup;

import java.util.List;

public final class PickupHistory {
    private static final int MAX_ENTRIES = 64;

    private final BoundedHistory<PickupEntry> entries = new BoundedHistory<>(MAX_ENTRIES);

    public void record(List<PickupEntry> entries) {
        this.entries.record(entries);
    }

    public PickupEntry pollLast() {
        return entries.pollLast();
    }

    public void clear() {
        entries.clear();
    }
}
