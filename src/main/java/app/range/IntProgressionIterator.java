/*
 * Yields ints from first toward last by step. hasNext reads a flag rather than comparing values,
 * so stopping exactly at last never needs a value past it. Example: first 1, last 5, step 2 yields
 * 1, 3, 5. Because the loop ends only on equality, last must be reachable from first in whole
 * steps.
 */
package app.range;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

public final class IntProgressionIterator extends IntIterator {
    public final int step;
    public final int last;
    public boolean hasRemaining;
    public int next;

    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.last = last;
        // The range is empty when step points away from last. In that case next is parked at last.
        boolean hasElements = step > 0 ? first <= last : first >= last;
        this.hasRemaining = hasElements;
        this.next = hasElements ? first : last;
    }

    @Override
    public boolean hasNext() {
        return this.hasRemaining;
    }

    @Override
    public int nextInt() {
        int value = this.next;
        if (value == this.last) {
            if (this.hasRemaining) {
                this.hasRemaining = false;
            } else {
                // This is reached when nextInt is called again after last has already been
                // returned.
                throw new NoSuchElementException();
            }
        } else {
            this.next = this.step + value;
        }

        return value;
    }
}
