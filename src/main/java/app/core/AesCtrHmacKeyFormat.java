/*
 * Message type holding a key name, key value, enabled flag and description, with one shared
 * default instance that is registered with ProtoMessage when the class loads. handleOperation
 * answers the base class's operation codes by returning that default, a fresh instance, a builder
 * or schema info.
 */
package app.core;

@Deprecated
public final class AesCtrHmacKeyFormat extends ProtoMessage<AesCtrHmacKeyFormat, AesCtrHmacKeyFormatBuilder> implements MessageContract {

    private int bitField;
    private String keyName = "";
    private String keyValue = "";
    private boolean enabled;
    private String description = "";

    public static AesCtrHmacKeyFormat getDefaultInstance() {
        return AesCtrHmacKeyFormat.DEFAULT_INSTANCE;
    }

    /**
     * The getters return the stored fields, which start as empty strings and false.
     */
    public final String getKeyName() {
        return this.keyName;
    }

    public final String getKeyValue() {
        return this.keyValue;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final String getDescription() {
        return this.description;
    }

    private static final AesCtrHmacKeyFormat DEFAULT_INSTANCE = new AesCtrHmacKeyFormat();

    static {
        ProtoMessage.registerDefaultInstance(AesCtrHmacKeyFormat.class, DEFAULT_INSTANCE);
    }

    @SuppressWarnings("ALL")
    @Override
    public final Object handleOperation(int i, Object in, Object value) {
        // Codes are shifted down by one. Code 3, which GeneratedMessageInfoFactory passes, lands
        // on case 2 and yields the schema info. Code 2, codes below 1 and codes above 6 fall
        // through to null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE,
                    "",
                    new Object[]{"", "", "", "", ""});
            case 3:
                return new AesCtrHmacKeyFormat();
            case 4:
                return new AesCtrHmacKeyFormatBuilder(2);
            case 5:
                return AesCtrHmacKeyFormat.DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

}
