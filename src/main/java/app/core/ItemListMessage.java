/*
 * Lite protocol message holding a count and a repeated list of ItemMessage entries, with one
 * default instance registered when the class loads. Builders come from newBuilder. The static
 * setCount and addItem change the message passed in, so callers apply them to a builder's instance
 * after making it writable. dynamicMethod answers the runtime by number with the initialization
 * flag, schema info, a new instance, a new builder or the default instance.
 */
package app.core;

import java.util.Objects;

public final class ItemListMessage extends LiteMessage<ItemListMessage, ItemListBuilder> implements MessageContract {
    private static final ItemListMessage DEFAULT_INSTANCE;

    private int count;
    /**
     * Starts as the shared empty list, and the first addItem swaps in a mutable copy.
     */
    private ProtoList<ItemMessage> items = (ProtoList<ItemMessage>) (ProtoList) ArrayProtoList.EMPTY;

    static {
        final ItemListMessage instance = new ItemListMessage();
        DEFAULT_INSTANCE = instance;
        LiteMessage.registerDefaultInstance(ItemListMessage.class, instance);
    }

    public static ItemListBuilder newBuilder() {
        return (ItemListBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // Method numbers are shifted by one, so method 1 hits case 0 and method 2 falls through to
        // default and returns null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{
                        "", "", ItemMessage.class
                });
            case 3:
                return new ItemListMessage();
            case 4:
                return new ItemListBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static ItemListMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setCount(ItemListMessage message, int count) {
        message.count = count;
    }

    public static void addItem(ItemListMessage message,
                               ItemMessage item) {
        Objects.requireNonNull(item);
        ItemListMessage target = message;

        // The shared empty list, or a frozen one, can't be changed, so the first add copies it and
        // later adds reuse that copy.
        if (!target.items.isModifiable()) {
            target.items = LiteMessage.mutableCopy(target.items);
        }

        target.items.add(item);
    }
}
