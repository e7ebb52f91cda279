/*
 * UTF-8 helpers built around one coder chosen once when the class loads. decodeUtf8 and
 * isValidUtf8 delegate to that coder. encodedLength counts the bytes a CharSequence needs. The
 * incomplete helpers pack the leading bytes of a sequence cut off at a buffer end into one int, or
 * return -1 when those bytes fail the range checks.
 */
package app.core;

public final class Utf8Utils {
    public static final androidx.activity.result.c_2 coder;

    static {
        androidx.activity.result.c_2 selected;
        // FastUtf8Coder is used only when both flags are set and the platform is not limited. Any
        // other case falls back to SafeUtf8Coder.
        if (com.google.android.gms.internal.ads.g1_2.e && com.google.android.gms.internal.ads.g1_2.d && !Platform.isLimited()) {
            selected = new FastUtf8Coder();
        } else {
            selected = new SafeUtf8Coder();
        }
        coder = selected;
    }

    public static String decodeUtf8(byte[] bytes, int offset, int length) {
        return coder.d(bytes, offset, length);
    }

    public static int encodedLength(CharSequence charSequence) {
        int length = charSequence.length();
        int index = 0;
        // An ASCII prefix costs one byte per char, which the starting count of length already
        // covers.
        while (index < length && charSequence.charAt(index) < 128) {
            index++;
        }
        int utf8Length = length;
        while (true) {
            if (index >= length) {
                break;
            }
            char charAt = charSequence.charAt(index);
            if (charAt < 2048) {
                // (127 - c) >>> 31 is 1 for c from 128 up and 0 below, so é (233) adds one extra
                // byte for a total of two.
                utf8Length += (127 - charAt) >>> 31;
                index++;
            } else {
                int sequenceLength = charSequence.length();
                int extra = 0;
                // From the first char at 2048 or above, this loop handles the rest of the string
                // and adds 2 extra per such char. "é€" therefore counts 2 + 1 + 2 = 5.
                while (index < sequenceLength) {
                    char current = charSequence.charAt(index);
                    if (current < 2048) {
                        extra += (127 - current) >>> 31;
                    } else {
                        extra += 2;
                        if (55296 <= current && current <= 57343) {
                            // An unpaired surrogate, whether a high one without a following low
                            // one or a lone low one, gives a code point below 65536 and throws. A
                            // valid pair counts 2 + 2 = 4 bytes and skips its low half.
                            if (Character.codePointAt(charSequence, index) < 65536) {
                                throw new InvalidSurrogateException(index, sequenceLength);
                            }
                            index++;
                        }
                    }
                    index++;
                }
                utf8Length += extra;
            }
        }
        // An int sum that wrapped falls below length. Adding 4294967296 (2^32) to the wrapped
        // value shows the real count in the message.
        if (utf8Length >= length) {
            return utf8Length;
        }
        throw new IllegalArgumentException(androidx.fragment.app.a_2.a(54, "UTF-8 length does not fit in int: ").append(utf8Length + 4294967296L).toString());
    }

    public static int incompleteBytes(byte[] bytes, int index, int limit) {
        int state;
        // index points just past the lead byte, and limit - index is the number of following
        // bytes, from 0 to 2. More than that raises AssertionError.
        byte first = bytes[index - 1];
        int remaining = limit - index;
        if (remaining == 0) {
            // With no following byte, a lead byte of -12 (0xF4) or less is returned as it is.
            if (first <= -12) {
                return first;
            }
            return -1;
        } else if (remaining != 1) {
            if (remaining == 2) {
                return incompleteThreeBytes(first, bytes[index], bytes[index + 1]);
            }
            throw new AssertionError();
        } else {
            byte second = bytes[index];
            // The lead byte must be at most -12, and each following byte at most -65, which is
            // 0x80 through 0xBF. Otherwise the result is -1.
            if (first > -12 || second > -65) {
                state = -1;
            } else {
                state = first ^ (second << 8);
            }
            return state;
        }
    }

    public static int incompleteThreeBytes(int first, int second, int third) {
        int state;
        // The bytes are combined by XOR with shifts of 0, 8 and 16, so each lands in its own byte
        // position, with sign extension from the lead byte.
        if (first > -12 || second > -65 || third > -65) {
            state = -1;
        } else {
            state = (second << 8) ^ (first ^ (third << 16));
        }
        return state;
    }

    public static int incompleteTwoBytes(int first, int second) {
        int state;
        if (first > -12 || second > -65) {
            state = -1;
        } else {
            state = first ^ (second << 8);
        }
        return state;
    }

    public static boolean isValidUtf8(byte[] bytes, int offset, int length) {
        // A result of 0 from the coder is taken as valid.
        return coder.c(0, bytes, offset, length) == 0;
    }
}
