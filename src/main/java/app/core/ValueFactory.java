/*
 * Supplier whose kind selects what get returns: a new ComponentVariant(4), the BANNER constant, a
 * new ComponentState, the string "interstitial", a NetworkEventFilter over three network-request
 * events, a new RequestStats, or a FallbackComponent for any other kind. Each call creates a fresh
 * object, except for the constant and the string.
 */
package app.core;

public final class ValueFactory implements ValueProvider {
    public final int kind;

    public ValueFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new ComponentVariant(4);
            case 1:
                return com.google.android.gms.internal.ads.r1_2.BANNER;
            case 2:
                return new ComponentState();
            case 3:
                return "interstitial";
            case 4:
                return new NetworkEventFilter(com.google.android.gms.internal.ads.q1_2.REQUEST_WILL_MAKE_NETWORK_REQUEST,
                        com.google.android.gms.internal.ads.q1_2.REQUEST_DID_RECEIVE_NETWORK_RESPONSE,
                        com.google.android.gms.internal.ads.q1_2.REQUEST_FAILED_TO_MAKE_NETWORK_REQUEST);
            case 5:
                return new RequestStats();
            default:
                return new FallbackComponent();
        }
    }
}
