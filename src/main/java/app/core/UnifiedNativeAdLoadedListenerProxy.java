/*
 * Client-side binder proxy that sends a loaded unified native ad to the remote listener: the ad
 * handle is written as a binder interface and sent as transaction code 1.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;

public final class UnifiedNativeAdLoadedListenerProxy extends BinderProxyBase implements UnifiedNativeAdLoadedListener
{
    public UnifiedNativeAdLoadedListenerProxy(IBinder binder)
    {
        super(binder, "com.google.android.gms.ads.internal.formats.client.IOnUnifiedNativeAdLoadedListener", 0);
    }

    @Override
    public final void onUnifiedNativeAdLoaded(UnifiedNativeAdHandle ad)
    {
        Parcel parcel = obtainData();
        ParcelHelper.writeInterface(parcel, ad);
        sendTransaction(1, parcel);
    }
}
