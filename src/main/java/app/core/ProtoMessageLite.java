/*
 * Lite protocol message with one int field, read through getFlags. It has a single default
 * instance, created and registered when the class loads. parseFrom parses input against that
 * default instance using the given extension registry. dynamicMethod returns, by method number,
 * the initialization flag, schema info, a fresh instance, a SharedBuilder of kind 1 or the default
 * instance.
 */
package app.core;

public final class ProtoMessageLite
        extends LiteMessage<ProtoMessageLite, SharedBuilder>
        implements MessageContract {
    /**
     * Assigned before the static block below runs, because static initializers execute in source
     * order, so registration never sees null.
     */
    private static final ProtoMessageLite DEFAULT_INSTANCE = new ProtoMessageLite();
    private int bits;

    static {
        LiteMessage.registerDefaultInstance(ProtoMessageLite.class, DEFAULT_INSTANCE);
    }

    public static ProtoMessageLite parseFrom(MessageInput input, ExtensionLookup extensionRegistry) {
        return LiteMessage.parseMessage(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:

                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{
                        ""
                });
            case 3:
                return new ProtoMessageLite();
            case 4:
                return new SharedBuilder(1);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static ProtoMessageLite getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final int getFlags() {
        return this.bits;
    }
}
