/*
 * Serves one of two roles depending on the constructor. Built from an array of TimestampedSource,
 * it merges them: it reports the earliest pending timestamp and advances every source due at that
 * time. Built from a BalancerToken, it holds an ArrayDeque that balance uses to rebuild a
 * ByteSequence into a stack of balanced rope pieces. The single Object field holds whichever
 * container was supplied, so advance or nextTimestamp on a deque-backed instance, or balance on an
 * array-backed one, throws ClassCastException.
 */
package app.core;

import java.util.ArrayDeque;
import java.util.Arrays;

public final class MergedSourceSet implements TimestampedSource {
    public final Object sources;

    public MergedSourceSet(BalancerToken token) {
        this.sources = new ArrayDeque<>();
    }

    @Override
    public boolean advance(long timestamp) {
        boolean advanced = false;
        boolean advancedThisRound;
        do {
            long nextTimestamp = nextTimestamp();
            // Long.MIN_VALUE means no source has anything pending, which ends the loop at once.
            if (nextTimestamp == Long.MIN_VALUE) {
                break;
            }
            TimestampedSource[] sources = (TimestampedSource[]) this.sources;
            advancedThisRound = false;
            for (TimestampedSource source : sources) {
                // Every source tied at the earliest time is advanced in the same round, so next
                // timestamps 5, 5 and 9 advance the first two.
                if (source.nextTimestamp() == nextTimestamp) {
                    advancedThisRound |= source.advance(timestamp);
                }
            }
            advanced |= advancedThisRound;
        } while (advancedThisRound);
        return true == advanced;
    }

    // Pushes balanced pieces onto the deque held in sources, merging small neighbours into ropes.
    public void balance(ByteSequence bytes) {
        if (bytes.isBalanced()) {
            int size = bytes.size();
            // When size is not in the table, binarySearch returns -(p)-1 for insertion point p.
            // The two steps turn that into p-1, the last entry smaller than size, so -5 becomes -4
            // and then 3. An exact match keeps its own index.
            int depth = Arrays.binarySearch(RopeByteSequence.MIN_LENGTHS, size);
            if (depth < 0) {
                depth++;
                depth = -depth - 1;
            }
            int nextLength = RopeByteSequence.minLength(depth + 1);
            // A top piece shorter than the next depth's minimum is too small to sit beneath this
            // one, so it and any short pieces under it are merged first.
            if (!((ArrayDeque) sources).isEmpty() && ((ByteSequence) ((ArrayDeque) sources).peek()).size() < nextLength) {
                int depthLength = RopeByteSequence.minLength(depth);
                ByteSequence prefix = (ByteSequence) ((ArrayDeque) sources).pop();
                // The deque holds the newest piece on top, so each popped piece is earlier in the
                // bytes and goes on the left to keep byte order.
                while (!((ArrayDeque) sources).isEmpty() && ((ByteSequence) ((ArrayDeque) sources).peek()).size() < depthLength) {
                    ByteSequence piece = (ByteSequence) ((ArrayDeque) sources).pop();
                    prefix = new RopeByteSequence(piece, prefix);
                }
                // The incoming piece goes on the right, after everything that was popped.
                RopeByteSequence rope = new RopeByteSequence(prefix, bytes);
                while (!((ArrayDeque) sources).isEmpty()) {
                    int totalLength = rope.totalLength;
                    int ropeDepth = Arrays.binarySearch(RopeByteSequence.MIN_LENGTHS, totalLength);
                    if (ropeDepth < 0) {
                        ropeDepth++;
                        ropeDepth = -ropeDepth - 1;
                    }
                    // The rope keeps absorbing deque entries smaller than the minimum length one
                    // depth above its own, and it stops at the first entry that is large enough.
                    ropeDepth++;
                    int ropeLength = RopeByteSequence.minLength(ropeDepth);
                    if (((ByteSequence) ((ArrayDeque) sources).peek()).size() >= ropeLength) {
                        break;
                    }
                    ByteSequence piece = (ByteSequence) ((ArrayDeque) sources).pop();
                    rope = new RopeByteSequence(piece, rope);
                }
                ((ArrayDeque) sources).push(rope);
                // When the deque is empty or its top is already large enough, the piece is pushed
                // without merging.
                return;
            }
            ((ArrayDeque) sources).push(bytes);
            return;
        }
        // Unbalanced input must be a RopeByteSequence. Its halves are balanced left first, so
        // pieces reach the deque in byte order.
        if (!(bytes instanceof RopeByteSequence)) {
            String className = String.valueOf(bytes.getClass());
            // 49 is the length of the fixed message prefix, so the builder is sized for the prefix
            // plus the class name.
            int capacity = className.length() + 49;
            String message = androidx.activity.b_2.a(new StringBuilder(capacity),
                    "Has a new type of ByteString been created? Found ", className);
            throw new IllegalArgumentException(message);
        }
        RopeByteSequence rope = (RopeByteSequence) bytes;
        balance(rope.left);
        balance(rope.right);
    }

    @Override
    public long nextTimestamp() {
        // Takes the minimum over sources that have something pending and skips any that return
        // Long.MIN_VALUE. Values 7, MIN_VALUE and 3 give 3.
        TimestampedSource[] sources = (TimestampedSource[]) this.sources;
        long earliest = Long.MAX_VALUE;
        for (TimestampedSource source : sources) {
            long next = source.nextTimestamp();
            if (next != Long.MIN_VALUE) {
                earliest = Math.min(earliest, next);
            }
        }
        // No pending source, including an empty array, gives Long.MIN_VALUE. A real timestamp of
        // Long.MAX_VALUE is reported the same way.
        if (earliest == Long.MAX_VALUE) {
            return Long.MIN_VALUE;
        }
        return earliest;
    }

    public MergedSourceSet(TimestampedSource[] sources) {
        this.sources = sources;
    }
}
