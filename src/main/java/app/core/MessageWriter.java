/*
 * Hands one FieldValue to a listener, either through writeTo, which casts its target to
 * FieldListener, or through writeMessage.
 */
package app.core;

public final class MessageWriter implements ObjectWriter, MessageSink {
    public final FieldValue field;

    public MessageWriter(FieldValue field, int kind) {
        this.field = field;
    }

    @Override
    public void writeTo(Object target) {
        ((FieldListener) target).onField(this.field);
    }

    @Override
    public void writeMessage(MessageListener listener) {
        listener.onMessage(this.field);
    }
}
