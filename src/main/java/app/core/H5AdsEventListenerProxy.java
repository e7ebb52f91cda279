/*
 * Client-side binder proxy that forwards each event string to the remote listener as transaction
 * code 1, with the string as the only parcel payload.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;

public final class H5AdsEventListenerProxy extends BinderProxyBase implements H5AdsEventListener
{
    public H5AdsEventListenerProxy(IBinder binder)
    {
        super(binder, "com.google.android.gms.ads.internal.h5.client.IH5AdsEventListener", 0);
    }

    @Override
    public final void onEvent(String event)
    {
        Parcel parcel = obtainData();
        parcel.writeString(event);
        sendTransaction(1, parcel);
    }
}
