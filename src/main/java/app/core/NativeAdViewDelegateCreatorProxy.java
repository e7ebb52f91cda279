/*
 * A binder proxy bound to the native ad view delegate creator descriptor that adds no calls of its
 * own.
 */
package app.core;

import android.os.IBinder;

public final class NativeAdViewDelegateCreatorProxy extends BinderProxy {
    public NativeAdViewDelegateCreatorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.formats.client.INativeAdViewDelegateCreator", 0);
    }
}
