/*
 * Message type holding six long timing fields, each -1 until set, plus a bit set of the fields
 * assigned. A single default instance is built in the static block and registered with
 * LiteMessage. newBuilder() asks that instance for a builder. dynamicMethod returns the new
 * messages, builders, schema info and default instance the runtime asks for.
 */
package app.core;

public final class TimingsProto extends LiteMessage<app.core.TimingsProto,
        app.core.TimingsProtoBuilder> implements app.core.LiteMessageOrBuilder {

    // Bit set of the fields that were explicitly assigned.
    private int presenceBits;
    /**
     * -1 marks a timing as unset; presenceBits, not the value, records whether a field was
     * assigned.
     */
    private long firstTimestamp = -1L;
    private long lastTimestamp = -1L;
    private long startTime = -1L;
    private long endTime = -1L;
    private long latency = -1L;
    private long duration = -1L;

    private static final app.core.TimingsProto DEFAULT_INSTANCE;

    static {
        TimingsProto timingsProto = new TimingsProto();
        DEFAULT_INSTANCE = timingsProto;
        LiteMessage.registerDefault(TimingsProto.class, timingsProto);
    }

    public static app.core.TimingsProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static TimingsProtoBuilder newBuilder() {
        return (TimingsProtoBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    // Dispatch on the runtime's method code: initialization state, schema info, new message, new builder, default instance.
    @Override
    public final Object dynamicMethod(int type, Object input, Object extra) {
        // The switch is on type-1, so type 1 returns 1, while type 2 or any code above 6 returns
        // null.
        switch (type-1) {
            case 0:
                return (byte)1;
            case 2:
                Object[] pairs = {"", "", "", "", "", "", ""};
                return new MessageSchemaInfo(DEFAULT_INSTANCE,
                                 "",pairs);
            case 3:
                return new app.core.TimingsProto();
            case 4:
                return new TimingsProtoBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    /**
     * Each setter ORs in its own bit: 4 for startTime, 8 for endTime, 16 for latency and 32 for
     * duration. For example, setStartTime followed by setLatency leaves presenceBits at 4 | 16 =
     * 20.
     */
    public static void setStartTime(app.core.TimingsProto timingsProto, long v) {
        timingsProto.presenceBits |= 4;
        timingsProto.startTime = v;
    }

    public static void setEndTime(app.core.TimingsProto timingsProto, long v) {
        timingsProto.presenceBits |= 8;
        timingsProto.endTime = v;
    }

    public static void setLatency(app.core.TimingsProto timingsProto, long v) {
        timingsProto.presenceBits |= 16;
        timingsProto.latency = v;
    }

    public static void setDuration(app.core.TimingsProto timingsProto, long v) {
        timingsProto.presenceBits |= 32;
        timingsProto.duration = v;
    }

}
