package app.core;

import java.util.Queue;

public final class ByteChunks {
    public static final int CHUNK_SIZE_DEFAULT = 0;

    static {
        new ChunkInitializer();
    }

    /** Takes chunks off the queue until {@code length} bytes are copied; the unused tail of the last chunk is dropped. */
    public static byte[] concatChunks(Queue<byte[]> buffers, int length) {
        byte[] dest = new byte[length];
        int min;
        for (int remaining = length; remaining > 0; remaining -= min) {
            byte[] currChunk = buffers.remove();
            min = Math.min(remaining, currChunk.length);
            System.arraycopy(currChunk, 0, dest, length - remaining, min);
        }
        return dest;
    }
}
