/*
 * A TypeCodeBase subclass whose only behaviour is fixing its type code to 5.
 */
package app.core;

import app.common.TypeCodeBase;

public final class BufferCodec extends TypeCodeBase {

  public BufferCodec() {
    super(5);
  }

}
