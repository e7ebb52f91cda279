/*
 * A step-1 closed int range built on IntProgression. All empty ranges count as equal and hash to
 * -1. For example, 5..3 equals 1..0, which is EMPTY.
 */
package app.range;

import kotlin.ranges.IntProgression;

public final class IntRange extends IntProgression {
    public static final IntRange Companion = null;
    public static final IntRange EMPTY = new IntRange(1, 0);
    public IntRange(int first, int last) {
        super(first, last, 1);
    }
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof IntRange) {
            if (isEmpty() && ((IntRange) obj).isEmpty()) {
                return true;
            }
            if (this.getFirst() == ((IntRange) obj).getFirst() && this.getLast() == ((IntRange) obj).getLast()) {
                return true;
            }
        }
        return false;
    }
    @Override
    public int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        // Example: 2..4 hashes to 2*31+4 = 66.
        return (this.getFirst() * 31) + this.getLast();
    }
    @Override
    public boolean isEmpty() {
        return this.getFirst() > this.getLast();
    }
    @Override
    public String toString() {
        // Empty ranges still print their bounds, so EMPTY prints as "1..0".
        return this.getFirst() + ".." + this.getLast();
    }
}
