/*
 * Message with a single int size field and a shared default instance registered when the class
 * loads. handleMethod uses the same numbered dispatch as the other messages here.
 */
package app.core;

public final class EmptyMessage extends MessageBase<EmptyMessage, EmptyMessageBuilder> implements MessageContract {
    private static final EmptyMessage DEFAULT_INSTANCE;
    private int size_;

    static {
        EmptyMessage emptyMessage = new EmptyMessage();
        DEFAULT_INSTANCE = emptyMessage;
        MessageBase.registerDefaultInstance(EmptyMessage.class, emptyMessage);
    }

    public static EmptyMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static EmptyMessage getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public final int getSize() {
        return this.size_;
    }

    @Override
    public final Object handleMethod(int method, Object arg, Object extra) {
        // Method 1 yields the byte 1, 3 the schema info, 4 a new message, 5 a builder and 6 the
        // default instance. Any other number, including 2, yields null.
        int index = method - 1;
        if (index == 0) {
            return (byte) 1;
        }
        if (index == 2) {
            return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{""});
        }
        if (index == 3) {
            return new EmptyMessage();
        }
        if (index == 4) {
            return new EmptyMessageBuilder(0);
        }
        if (index != 5) {
            return null;
        }
        return DEFAULT_INSTANCE;
    }
}
