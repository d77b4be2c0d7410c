/*
 * Immutable list of sample-and-count entries with a caller-supplied rule for matching kinds. It
 * reports per-kind increases against an earlier list and can subtract a count. Lookups take the
 * first matching entry, so each kind should appear only once, as InventorySnapshot's merging
 * ensures.
 */
package dev.quanedor.pickup;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiPredicate;

final class StackSnapshot<T> {
    private final List<CountedStack<T>> stacks;
    private final BiPredicate<T, T> sameStack;

    private StackSnapshot(List<CountedStack<T>> stacks, BiPredicate<T, T> sameStack) {
        this.stacks = stacks;
        this.sameStack = sameStack;
    }

    static <T> StackSnapshot<T> of(List<CountedStack<T>> stacks, BiPredicate<T, T> sameStack) {
        return new StackSnapshot<>(List.copyOf(stacks), sameStack);
    }

    /**
     * A kind missing from previous counts as 0 there, so a new item's whole count is an increase.
     */
    List<CountedStack<T>> increasesSince(StackSnapshot<T> previous) {
        List<CountedStack<T>> increases = new ArrayList<>();
        for (CountedStack<T> current : stacks) {
            int previousCount = previous.countMatching(current.sample());
            if (current.count() > previousCount) {
                increases.add(new CountedStack<>(current.sample(), current.count() - previousCount));
            }
        }
        return increases;
    }

    /**
     * Each matching entry loses the full removal count and is dropped at 0 or below: 10 less 4
     * keeps 6, while 3 less 5 removes the entry.
     */
    StackSnapshot<T> withRemoved(CountedStack<T> removal) {
        List<CountedStack<T>> updated = new ArrayList<>();
        for (CountedStack<T> entry : stacks) {
            if (!sameStack.test(entry.sample(), removal.sample())) {
                updated.add(entry);
                continue;
            }

            int remaining = entry.count() - removal.count();
            if (remaining > 0) {
                updated.add(new CountedStack<>(entry.sample(), remaining));
            }
        }
        return new StackSnapshot<>(updated, sameStack);
    }

    private int countMatching(T sample) {
        for (CountedStack<T> stack : stacks) {
            if (sameStack.test(stack.sample(), sample)) {
                return stack.count();
            }
        }
        return 0;
    }
}
