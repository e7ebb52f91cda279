/*
 * A message type whose single default instance is registered with MessageBase when the class
 * loads. MessageBase then reaches its operations through integer codes passed to dispatchMethod.
 */
package app.core;

public final class SchemaMessage extends MessageBase<SchemaMessage, MessageBuilder> implements MessageContract {
    private static final SchemaMessage DEFAULT_INSTANCE;
    private int bitField;
    private int flags;
    private ProtoList<KeyEntry> items;
    private ByteData keyBytes;
    private ByteData valueBytes;
    private ByteData extraBytes;
    private KeyParams config;
    private byte initState;

    public static SchemaMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public SchemaMessage() {
        // initState starts at 2 and is what code 1 reports until another code overwrites it.
        initState = 2;
        items = (ProtoList<KeyEntry>) (ProtoList) ProtoArrayList.EMPTY;
        this.keyBytes = ByteData.EMPTY;
        // All three byte fields share the EMPTY value.
        this.valueBytes = this.keyBytes;
        this.extraBytes = this.valueBytes;
    }

    static {
        DEFAULT_INSTANCE = new SchemaMessage();
        MessageBase.registerDefaultInstance(SchemaMessage.class, DEFAULT_INSTANCE);
    }


    @Override
    public final Object dispatchMethod(int method, Object arg, Object extra) {
        // Codes are shifted down by one: 1 reads initState, 3 gives a MessageInfo, 4 a new
        // message, 5 a builder and 6 the default instance; 2 and all other codes set initState to
        // 1, or to 0 when arg is null.
        switch (method - 1) {
            case 0:
                return initState;
            case 2:
                Object[] objects = new Object[]
                        {"", "", "", KeyEntry.class, "", "", "", ""};
                return new MessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new SchemaMessage();
            case 4:
                return new MessageBuilder(2);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                byte state = 1;
                if (arg == null) {
                    state = 0;
                }

                initState = state;
                return null;
        }
    }
}
