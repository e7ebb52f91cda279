/*
 * A client-side binder proxy for the mobile ads settings manager. Each method takes a request
 * parcel from obtainRequest, writes its arguments and sends the parcel with a fixed transaction
 * code. Calls without a result use transact. getStatuses and getVersionString use
 * transactWithReply, read the result from the reply and then recycle it. The codes must match the
 * numbering on the receiving side, or a call reaches a different method.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

public final class MobileAdsSettingManagerProxy extends BinderProxy implements MobileAdsSettingManager {
    public MobileAdsSettingManagerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IMobileAdsSettingManager", 0);
    }

    @Override
    public final void setStatusListener(StatusListener listener) {
        Parcel data = obtainRequest();
        ParcelWriter.writeInterface(data, listener);
        transact(11, data);
    }

    @Override
    public final void setConfiguration(ConfigurationParcel configuration) {
        Parcel data = obtainRequest();
        ParcelWriter.writeParcelable(data, configuration);
        transact(14, data);
    }

    @Override
    public final void sendWrappedObject(String str, wrapping.WrappedObject wrapper) {
        Parcel data = obtainRequest();
        // The string argument is not sent; a null string is written in its place.
        data.writeString(null);
        ParcelWriter.writeInterface(data, wrapper);
        // Code 6 carries the null string slot followed by the wrapper interface, in that order.
        transact(6, data);
    }

    @Override
    public final void initialize() {
        // initialize sends a request with no arguments under code 1.
        transact(1, obtainRequest());
    }

    @Override
    public final List<StatusParcel> getStatuses() {
        Parcel reply = transactWithReply(13, obtainRequest());
        // The list is built with StatusParcel.CREATOR. The reply is recycled only after reading,
        // because recycling it first would discard the data.
        ArrayList statuses = reply.createTypedArrayList(StatusParcel.CREATOR);
        reply.recycle();
        return statuses;
    }

    @Override
    public final String getVersionString() {
        Parcel reply = transactWithReply(9, obtainRequest());
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    @Override
    public final void setInitializationListener(InitializationListener listener) {
        Parcel data = obtainRequest();
        ParcelWriter.writeInterface(data, listener);
        transact(12, data);
    }
}
