package app.range;

public final class IntRange extends IntProgression {
    public static final IntRange Companion = null;
    /**
     * first is greater than last, so this range is empty.
     */
    public static final IntRange EMPTY = new IntRange(1, 0);
    public IntRange(int first, int last) {
        super(first, last, 1);
    }
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof IntRange) {
            // All empty ranges are equal whatever their bounds, which matches the shared hash of
            // -1. A non-empty range 2..5 hashes to 2*31+5 = 67.
            if (isEmpty() && ((IntRange) obj).isEmpty()) {
                return true;
            }
            if (this.first == ((IntRange) obj).first && this.last == ((IntRange) obj).last) {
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
        return (this.first * 31) + this.last;
    }
    @Override
    public boolean isEmpty() {
        return this.first > this.last;
    }
    @Override
    public String toString() {
        return this.first + ".." + this.last;
    }
}
