/*
 * Message type carrying a single key size. It is parsed from bytes by ProtoMessage.parseMessage,
 * with the registered default instance as the prototype. handleOperation uses the same shifted
 * operation-code mapping as the other key format here.
 */
package app.core;

public final class AesGcmKeyFormat extends ProtoMessage<AesGcmKeyFormat, AesGcmKeyFormatBuilder> implements MessageContract {

    private int bitField;
    private int keySize;

    /**
     * Malformed bytes surface as ProtoParseException, which DemKeyHolder's AES-GCM branch converts
     * into GeneralSecurityException.
     */
    public static AesGcmKeyFormat parseFrom(ByteSequence payload, ExtensionRegistry registry)
        throws ProtoParseException {
        return ProtoMessage.parseMessage(DEFAULT_INSTANCE, payload, registry);
    }

    public static AesGcmKeyFormat getDefaultInstance() {
        return AesGcmKeyFormat.DEFAULT_INSTANCE;
    }

    public final int getKeySize() {
        return this.keySize;
    }

    /**
     * Static initializers run in textual order, so this instance already exists when the static
     * block below registers it.
     */
    private static final AesGcmKeyFormat DEFAULT_INSTANCE = new AesGcmKeyFormat();

    static {
        ProtoMessage.registerDefaultInstance(AesGcmKeyFormat.class, DEFAULT_INSTANCE);
    }

    @SuppressWarnings("ALL")
    @Override
    public final Object handleOperation(int i, Object in, Object value) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", ""});
            case 3:
                return new AesGcmKeyFormat();
            case 4:
                return new AesGcmKeyFormatBuilder(2);
            case 5:
                return AesGcmKeyFormat.DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

}
