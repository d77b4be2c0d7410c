/*
 * Keeps the most recent entries up to a fixed capacity, discarding the oldest as new ones arrive,
 * and hands them back newest first.
 */
package dev.quanedor.pickup;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

final class BoundedHistory<T> {
    private final int maxEntries;
    private final Deque<T> entries = new ArrayDeque<>();

    BoundedHistory(int maxEntries) {
        if (maxEntries < 1) {
            throw new IllegalArgumentException("maxEntries must be positive");
        }
        this.maxEntries = maxEntries;
    }

    void record(List<T> entries) {
        for (T entry : entries) {
            this.entries.addLast(entry);
            // Trimming happens after each added entry, so a batch larger than the capacity keeps
            // only its last maxEntries items.
            while (this.entries.size() > maxEntries) {
                this.entries.removeFirst();
            }
        }
    }

    T pollLast() {
        return entries.pollLast();
    }

    void clear() {
        entries.clear();
    }
}
