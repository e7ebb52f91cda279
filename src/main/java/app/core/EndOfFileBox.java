/*
 * A container box of type "eof " whose details parsing reads nothing from the buffer.
 */
package app.core;

import java.nio.ByteBuffer;

public final class EndOfFileBox extends ContainerBox {
    public EndOfFileBox() {
        super("eof ");
    }

    @Override
    public final void parseDetails(ByteBuffer byteBuffer) {
    }
}
