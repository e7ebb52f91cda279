/*
 * Message holding a curve code, a hash-type code and key bytes, with one default instance
 * registered with MessageBase when the class loads. getCurve and getHashType turn the stored ints
 * into enum constants and fall back to UNRECOGNIZED for codes they don't know, so neither getter
 * returns null. handleMethod answers MessageBase's numbered requests with an initialization flag,
 * schema info, a new instance, a builder or the default instance.
 */
package app.core;

public final class CurveMessage extends MessageBase<CurveMessage, CurveMessageBuilder> implements MessageContract {
    private static final CurveMessage DEFAULT_INSTANCE;
    private int curve_;
    private int hashType_;
    private ByteSequence keyBytes_ = ByteSequence.EMPTY;

    static {
        CurveMessage curveMessage = new CurveMessage();
        DEFAULT_INSTANCE = curveMessage;
        MessageBase.registerDefaultInstance(CurveMessage.class, curveMessage);
    }

    public static CurveMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static CurveMessage getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public final com.google.android.gms.internal.ads.r0_2 getCurve() {
        com.google.android.gms.internal.ads.r0_2 curve;
        // Codes 0, 2, 3, 4 and 5 map to UNKNOWN_CURVE, NIST_P256, NIST_P384, NIST_P521 and
        // CURVE25519. Code 1 or any other value leaves curve null, so a stored 1 returns
        // UNRECOGNIZED.
        int value = this.curve_;
        if (value != 0) {
            if (value != 2) {
                if (value != 3) {
                    if (value != 4) {
                        curve = value != 5 ? null : com.google.android.gms.internal.ads.r0_2.CURVE25519;
                    } else {
                        curve = com.google.android.gms.internal.ads.r0_2.NIST_P521;
                    }
                } else {
                    curve = com.google.android.gms.internal.ads.r0_2.NIST_P384;
                }
            } else {
                curve = com.google.android.gms.internal.ads.r0_2.NIST_P256;
            }
        } else {
            curve = com.google.android.gms.internal.ads.r0_2.UNKNOWN_CURVE;
        }
        return curve == null ? com.google.android.gms.internal.ads.r0_2.UNRECOGNIZED : curve;
    }

    public final com.google.android.gms.internal.ads.s0_2 getHashType() {
        com.google.android.gms.internal.ads.s0_2 hashType = com.google.android.gms.internal.ads.s0_2.d(this.hashType_);
        // A null from the lookup becomes UNRECOGNIZED, the same fallback getCurve uses.
        return hashType == null ? com.google.android.gms.internal.ads.s0_2.UNRECOGNIZED : hashType;
    }

    public final ByteSequence getKeyBytes() {
        return this.keyBytes_;
    }

    @Override
    public final Object handleMethod(int method, Object arg, Object extra) {
        // Numbers are shifted down by one. Method 1 returns the byte 1, 3 the schema info, 4 a
        // fresh message, 5 a builder and 6 the default instance. Method 2 and any other value
        // return null.
        int index = method - 1;
        if (index == 0) {
            return (byte) 1;
        }
        if (index == 2) {
            return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
        }
        if (index == 3) {
            return new CurveMessage();
        }
        if (index == 4) {
            return new CurveMessageBuilder(3);
        }
        if (index != 5) {
            return null;
        }
        return DEFAULT_INSTANCE;
    }
}
