/*
 * Binder proxy for a rewarded callback interface. Its only call, reportError, writes the error
 * info into a fresh data parcel and transacts with code 4.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;

public final class RewardedCallbackProxy extends BaseBinderProxy implements RewardedCallback {
    public RewardedCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.mediation.client.rtb.IRewardedCallback",0);
    }

    @Override
    public final void reportError(ErrorInfo errorInfo)  {
        Parcel data = obtainData();
        ParcelUtil.writeParcelable(data, errorInfo);
        transact(4, data);
    }
}
