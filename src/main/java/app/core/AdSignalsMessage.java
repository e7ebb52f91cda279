/*
 * Holds ad signal fields as a protobuf-style message: nanosecond timestamps, enum codes, a banner
 * width, an extras message and a repeated list of signal codes. Static setters write a field and
 * mark its presence bit in bitField0_, and getters map stored ints back to enum values with
 * fallbacks. A single default instance is registered in the static block and backs newBuilder,
 * parsing and the dynamicMethod hooks that the ProtoMessage base calls.
 */
package app.core;

import app.support.SwitchConverter;
import java.util.List;
import java.util.Objects;

public final class AdSignalsMessage extends ProtoMessage<AdSignalsMessage, AdSignalsMessageBuilder> implements ProtoMessageOrBuilder {
    /**
     * Turns each stored int in signals_ back into a t1_2 value when the list is read through
     * getSignalsList.
     */
    private static final ListConverter<Integer, com.google.android.gms.internal.ads.t1_2> ENUM_CONVERTER = new SwitchConverter(4);
    private static final AdSignalsMessage DEFAULT_INSTANCE;
    /**
     * Presence bits, one per singular field: 0x1 startNanos, 0x2 typeEnum, 0x4 durationNanos, 0x8
     * elapsedNanos, 0x10 extras, 0x20 source, 0x40 format, 0x80 adType, 0x100 bannerWidth, 0x200
     * view, 0x400 viewType. For example, setting startNanos and extras gives 0x11.
     */
    private int bitField0_;
    private int adTypeEnum_;
    private int bannerWidth_;
    private long durationNanos_;
    private long elapsedNanos_;
    private AdSignalsExtras extras_;
    private int formatEnum_;
    /**
     * Starts as the shared EMPTY list, and addAllSignals swaps in a mutable copy before writing;
     * this repeated field has no presence bit.
     */
    private ProtoIntList signals_ = ProtoIntArrayList.EMPTY;
    private int sourceEnum_;
    private long startNanos_;
    private int typeEnum_;
    private int viewEnum_;
    private int viewTypeEnum_;

    static {
        // Created once at class load and registered, so the ProtoMessage base can look it up by
        // class.
        AdSignalsMessage instance = new AdSignalsMessage();
        DEFAULT_INSTANCE = instance;
        ProtoMessage.registerDefaultInstance(AdSignalsMessage.class, instance);
    }

    public static AdSignalsMessageBuilder newBuilder() {
        return (AdSignalsMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Parses the whole array with an empty extension registry, then checks initialization so a
     * partial message is not returned; a null array throws at bArr.length.
     */
    public static AdSignalsMessage parseFrom(byte[] bArr) throws ProtoParseException {
        ProtoMessage message = ProtoMessage.parsePartialFrom(DEFAULT_INSTANCE, bArr, 0, bArr.length, ProtoExtensionRegistry.empty());
        ProtoMessage.checkMessageInitialized(message);
        return (AdSignalsMessage) message;
    }

    public static AdSignalsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setStartNanos(AdSignalsMessage message, long startNanos) {
        message.bitField0_ |= 1;
        message.startNanos_ = startNanos;
    }

    /**
     * The enum setters store only the value's p int, and the matching getters convert it back
     * through d.
     */
    public static void setTypeEnum(AdSignalsMessage message, com.google.android.gms.internal.ads.v1_2 value) {
        message.typeEnum_ = value.p;
        message.bitField0_ |= 2;
    }

    public static void setDurationNanos(AdSignalsMessage message, long durationNanos) {
        message.bitField0_ |= 4;
        message.durationNanos_ = durationNanos;
    }

    public static void setElapsedNanos(AdSignalsMessage message, long elapsedNanos) {
        message.bitField0_ |= 8;
        message.elapsedNanos_ = elapsedNanos;
    }

    public static void addAllSignals(AdSignalsMessage message, Iterable iterable) {
        ProtoIntList signals = message.signals_;
        // Copy the shared immutable list before the first write
        if (!((ProtoListBase) signals).mutable) {
            message.signals_ = ProtoMessage.mutableCopy(signals);
        }
        // Each element is cast to t1_2 and stored as its p int; an element of another type throws
        // partway through, and the elements before it stay added.
        for (com.google.android.gms.internal.ads.t1_2 signal : (Iterable<com.google.android.gms.internal.ads.t1_2>) iterable) {
            ((ProtoIntArrayList) message.signals_).addInt(signal.p);
        }
    }

    public static void setExtras(AdSignalsMessage message, AdSignalsExtras extras) {
        // A null extras throws here, before the field or its bit changes.
        Objects.requireNonNull(extras);
        message.extras_ = extras;
        message.bitField0_ |= 0x10;
    }

    public static void setSourceEnum(AdSignalsMessage message, com.google.android.gms.internal.ads.v1_2 value) {
        message.sourceEnum_ = value.p;
        message.bitField0_ |= 0x20;
    }

    public static void setFormatEnum(AdSignalsMessage message, com.google.android.gms.internal.ads.v1_2 value) {
        message.formatEnum_ = value.p;
        message.bitField0_ |= 0x40;
    }

    public static void setAdTypeEnum(AdSignalsMessage message, com.google.android.gms.internal.ads.v1_2 value) {
        message.adTypeEnum_ = value.p;
        message.bitField0_ |= 0x80;
    }

    public static void setBannerWidth(AdSignalsMessage message, int bannerWidth) {
        message.bitField0_ |= 0x100;
        message.bannerWidth_ = bannerWidth;
    }

    public static void setViewEnum(AdSignalsMessage message, com.google.android.gms.internal.ads.v1_2 value) {
        message.viewEnum_ = value.p;
        message.bitField0_ |= 0x200;
    }

    public static void setViewTypeEnum(AdSignalsMessage message, com.google.android.gms.internal.ads.y1_2 value) {
        message.viewTypeEnum_ = value.p;
        message.bitField0_ |= 0x400;
    }

    public final List<com.google.android.gms.internal.ads.t1_2> getSignalsList() {
        // Wraps the stored ints with ENUM_CONVERTER, so callers see t1_2 values instead of raw
        // codes.
        return new ConvertingListAdapter<>(this.signals_, ENUM_CONVERTER);
    }

    public final AdSignalsExtras getExtras() {
        AdSignalsExtras extras = this.extras_;
        // An unset extras reads as the AdSignalsExtras default instance, never as null.
        return extras == null ? AdSignalsExtras.getDefaultInstance() : extras;
    }

    public final com.google.android.gms.internal.ads.v1_2 getSourceEnum() {
        // d returns null for an int that has no constant, so an unknown stored code reads as
        // ENUM_FALSE; the other v1_2 getters follow the same rule.
        com.google.android.gms.internal.ads.v1_2 value = com.google.android.gms.internal.ads.v1_2.d(this.sourceEnum_);
        return value == null ? com.google.android.gms.internal.ads.v1_2.ENUM_FALSE : value;
    }

    public final com.google.android.gms.internal.ads.v1_2 getFormatEnum() {
        com.google.android.gms.internal.ads.v1_2 value = com.google.android.gms.internal.ads.v1_2.d(this.formatEnum_);
        return value == null ? com.google.android.gms.internal.ads.v1_2.ENUM_FALSE : value;
    }

    public final com.google.android.gms.internal.ads.v1_2 getAdTypeEnum() {
        com.google.android.gms.internal.ads.v1_2 value = com.google.android.gms.internal.ads.v1_2.d(this.adTypeEnum_);
        return value == null ? com.google.android.gms.internal.ads.v1_2.ENUM_FALSE : value;
    }

    public final int getBannerWidth() {
        return this.bannerWidth_;
    }

    public final com.google.android.gms.internal.ads.v1_2 getViewEnum() {
        com.google.android.gms.internal.ads.v1_2 value = com.google.android.gms.internal.ads.v1_2.d(this.viewEnum_);
        return value == null ? com.google.android.gms.internal.ads.v1_2.ENUM_FALSE : value;
    }

    public final com.google.android.gms.internal.ads.y1_2 getViewTypeEnum() {
        com.google.android.gms.internal.ads.y1_2 value = com.google.android.gms.internal.ads.y1_2.d(this.viewTypeEnum_);
        // Same fallback as the v1_2 getters, but an unknown code maps to UNSPECIFIED of y1_2.
        return value == null ? com.google.android.gms.internal.ads.y1_2.UNSPECIFIED : value;
    }

    public final com.google.android.gms.internal.ads.v1_2 getTypeEnum() {
        com.google.android.gms.internal.ads.v1_2 value = com.google.android.gms.internal.ads.v1_2.d(this.typeEnum_);
        return value == null ? com.google.android.gms.internal.ads.v1_2.ENUM_FALSE : value;
    }

    public final long getElapsedNanos() {
        return this.elapsedNanos_;
    }

    public final long getStartNanos() {
        return this.startNanos_;
    }

    public final long getDurationNanos() {
        return this.durationNanos_;
    }

    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        // Shifts the base's op code down by one: 1 gives the byte 1, 3 the schema info, 4 a new
        // empty message, 5 a new builder and 6 the default instance. An op code of 2, or any other
        // value, gives null.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 == 2) {
            // Schema entries: field slots, each enum field followed by its verifier
            ProtoEnumVerifier verifier = BooleanEnumVerifier.INSTANCE;
            // BooleanEnumVerifier fills five verifier slots, SignalEnumVerifier one, and
            // ViewTypeEnumVerifier the last.
            Object[] objects = new Object[]{"", "", "", verifier, "", "", "", SignalEnumVerifier.INSTANCE, "", "", verifier, "", verifier, "", verifier, "", "", verifier, "", ViewTypeEnumVerifier.INSTANCE};
            AdSignalsMessage defaultInstance = DEFAULT_INSTANCE;
            return new ProtoMessageInfo(defaultInstance, "", objects);
        } else if (i2 == 3) {
            return new AdSignalsMessage();
        } else {
            if (i2 == 4) {
                return new AdSignalsMessageBuilder(null);
            }
            if (i2 != 5) {
                return null;
            }
            return DEFAULT_INSTANCE;
        }
    }
}
