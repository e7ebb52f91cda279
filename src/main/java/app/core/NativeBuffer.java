/*
 * Contract for a byte-buffer holder with size, capacity, region writes and lifecycle calls. It
 * shares a zero-length direct buffer in native byte order as an empty default.
 */
package app.core;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public interface NativeBuffer {

  void flush();

  boolean isClosed();

  boolean isMapped();

  ByteBuffer getBuffer();

  int getSize();

  int getCapacity();

  void setBuffer(ByteBuffer buffer);

  boolean writeRegion(int offset, int length, int component) throws BufferConfigException;

  void reset();

  void release();

  ByteBuffer EMPTY_BUFFER = ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder());

}
