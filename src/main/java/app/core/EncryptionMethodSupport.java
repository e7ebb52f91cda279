/*
 * Checks whether an integer code maps to one of the k_2 constants, exposing one shared instance
 * through SupportCheck.
 */
package app.core;

import com.google.android.gms.internal.ads.k_2;

public final class EncryptionMethodSupport implements SupportCheck {
    public static final SupportCheck instance = new EncryptionMethodSupport();
    @Override
    public final boolean isSupported(int i) {
        k_2 method;
        switch (i) {
            case 0:
                method = k_2.UNKNOWN_ENCRYPTION_METHOD;
                break;
            case 1:
                method = k_2.BITSLICER;
                break;
            case 2:
                method = k_2.TINK_HYBRID;
                break;
            case 3:
                method = k_2.UNENCRYPTED;
                break;
            case 4:
                method = k_2.DG;
                break;
            case 5:
                method = k_2.DG_XTEA;
                break;
            default:
                method = null;
                break;
        }
        return method != null;
    }
}
