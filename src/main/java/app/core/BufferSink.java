/*
 * Declares a named sink for ciphertext segments, with their buffer and header size, and for parsed
 * chunk containers.
 */
package app.core;

import java.nio.ByteBuffer;

import app.io.ByteSource;

public interface BufferSink {
  String getName();

  void process(ByteSource ciphertextSegment, ByteBuffer encryptedBuffer, long headerSize,
      ChunkParser instance);

  void handle(ChunkContainer chunk);
}
