/*
 * Reads variable-length integers whose byte count is marked by the highest set bit of the leading
 * byte, and keeps partial progress across calls. readVarintFrom reads the first byte, derives the
 * length with lengthFromMask, reads the remaining bytes into the 8-byte buffer and decodes them
 * big-endian with decodeVarint.
 */
package app.core;

import java.io.IOException;

public final class VarintReader {

    public static final long[] VARINT_MASKS = new long[]{128L, 64L, 32L, 16L, 8L, 4L, 2L, 1L};
    public final byte[] buffer;
    public int length;
    public int position;

    public VarintReader() {
        this.buffer = new byte[8];
    }

    /**
     * Returns 1 plus the position of the highest set bit among the top eight bits; for example,
     * 0x40 gives 2, 0x01 gives 8, and 0 gives -1.
     */
    public static int lengthFromMask(int firstByte) {
        for (int index = 0; index < 8; ++index) {
            if ((firstByte & VARINT_MASKS[index]) == 0L) continue;
            return index + 1;
        }
        return -1;
    }

    public static long decodeVarint(byte[] bytes, int length, boolean clearLengthMask) {
        long result = bytes[0] & 255L;
        if (clearLengthMask) {
            // Clears the length marker bit: bytes 0x40 0x01 with length 2 decode to 1, or to
            // 0x4001 when the marker is kept.
            result &= ~VARINT_MASKS[length - 1];
        }
        for (int index = 1; index < length; ++index) {
            result = result << 8 | (long)(bytes[index] & 255);
        }
        return result;
    }

    public final long readVarintFrom(ByteInput reader, boolean allowEndOfStream, boolean clearLengthMask, int maxAllowedLength) throws IOException, InterruptedException {
        // A position of 1 means an earlier call read the first byte and then threw, so this call
        // resumes with the stored length instead of reading a new byte.
        if (this.position == 0) {
            if (!reader.readBytes(this.buffer, 0, 1, allowEndOfStream)) {
                // -1 signals the end of the stream when that is allowed.
                return -1L;
            }
            this.length = VarintReader.lengthFromMask(this.buffer[0] & 255);
            if (this.length == -1) {
                throw new IllegalStateException("No valid varint length mask found");
            }
            this.position = 1;
        }
        // An over-long value returns -2 and resets the position, leaving its remaining bytes
        // unread in the stream.
        if (this.length > maxAllowedLength) {
            this.position = 0;
            return -2L;
        }
        if (this.length != 1) {
            reader.readBytes(this.buffer, 1, this.length - 1, false);
        }
        this.position = 0;
        return VarintReader.decodeVarint(this.buffer, this.length, clearLengthMask);
    }
}
