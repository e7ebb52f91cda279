/*
 * Walks a ByteSequence one byte at a time from index zero and caches its size at construction.
 */
package app.core;

import java.util.NoSuchElementException;

@SuppressWarnings("all")
public final class ByteIterator extends AbstractByteIterator {

    public int position;
    public final int size;

    public final ByteSequence bytes;

    public ByteIterator(ByteSequence buffer) {
        this.position = 0;
        this.bytes = buffer;
        this.size = buffer.size();
    }

    @Override
    public final boolean hasNext() {
        return this.position < this.size;
    }

    @Override
    public final byte nextByte() {
        int i = this.position;
        // Reading past the end throws rather than returning a byte. The position advances only
        // after the bounds check passes.
        if (i >= this.size) throw new NoSuchElementException();
        this.position = i + 1;
        return this.bytes.byteAt(i);
    }
}
