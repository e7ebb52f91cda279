/*
 * Marshals each asset-pack service call into a Parcel and sends it through a binder. Every method
 * writes its arguments in the same order: the pack name, then each Bundle preceded by a 1 marker,
 * then the callback as a strong binder. It then calls transact with a method-specific code. The
 * receiving side must read the fields in exactly this order.
 */
package oblanex.protocol;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import java.util.List;

import ipc.BinderProxyBase;

public final class AssetModuleServiceProxy extends BinderProxyBase implements AssetModuleService {

    @Override
    public void startDownload(String packName, Bundle b, Bundle b2, DownloadCallback callback) {
        Parcel data = obtainParcel();
        data.writeString(packName);
        int flags = ParcelConstants.flags;
        // The 1 is the usual AIDL presence marker, saying that a non-null parcelable follows. b is
        // written without a null check, so a null b throws NullPointerException here.
        data.writeInt(1);
        b.writeToParcel(data, 0);
        data.writeInt(1);
        b2.writeToParcel(data, 0);
        // The callback is cast to IBinder, so the object passed must itself implement IBinder or
        // the cast throws ClassCastException.
        data.writeStrongBinder((IBinder) callback);
        // This code selects the remote handler. It must match the service's numbering, or the
        // wrong method would read this argument layout.
        transact(9, data);
    }

    @Override
    public void cancelDownload(String packName, Bundle b, Bundle b2, DownloadCallback callback) {
        Parcel data = obtainParcel();
        data.writeString(packName);
        int flags = ParcelConstants.flags;
        data.writeInt(1);
        b.writeToParcel(data, 0);
        data.writeInt(1);
        b2.writeToParcel(data, 0);
        data.writeStrongBinder((IBinder) callback);
        transact(11, data);
    }

    @Override
    public void getPackStates(String packName, List<Bundle> packs, Bundle b, DownloadCallback callback) {
        Parcel data = obtainParcel();
        data.writeString(packName);
        // writeTypedList writes the list size and then each Bundle, so the list needs no separate
        // presence marker.
        data.writeTypedList(packs);
        int flags = ParcelConstants.flags;
        data.writeInt(1);
        b.writeToParcel(data, 0);
        data.writeStrongBinder((IBinder) callback);
        transact(14, data);
    }

    @Override
    public void removePack(String packName, Bundle b, DownloadCallback callback) {
        Parcel data = obtainParcel();
        data.writeString(packName);
        int flags = ParcelConstants.flags;
        data.writeInt(1);
        b.writeToParcel(data, 0);
        data.writeStrongBinder((IBinder) callback);
        transact(10, data);
    }

    @Override
    public void notifyChunkTransferred(String packName, Bundle b, Bundle b2, DownloadCallback callback) {
        Parcel data = obtainParcel();
        data.writeString(packName);
        int flags = ParcelConstants.flags;
        data.writeInt(1);
        b.writeToParcel(data, 0);
        data.writeInt(1);
        b2.writeToParcel(data, 0);
        data.writeStrongBinder((IBinder) callback);
        transact(6, data);
    }

    @Override
    public void notifyModuleCompleted(String packName, Bundle b, DownloadCallback callback) {
        Parcel data = obtainParcel();
        data.writeString(packName);
        int flags = ParcelConstants.flags;
        data.writeInt(1);
        b.writeToParcel(data, 0);
        data.writeStrongBinder((IBinder) callback);
        transact(5, data);
    }

    @Override
    public void notifySessionFailed(String packName, Bundle b, Bundle b2, DownloadCallback callback) {
        Parcel data = obtainParcel();
        data.writeString(packName);
        int flags = ParcelConstants.flags;
        data.writeInt(1);
        b.writeToParcel(data, 0);
        data.writeInt(1);
        b2.writeToParcel(data, 0);
        data.writeStrongBinder((IBinder) callback);
        transact(7, data);
    }

    public AssetModuleServiceProxy(android.os.IBinder binder) {
        // This descriptor must equal the one queried in AssetModuleServiceStub.asInterface so that
        // both ends name the same interface.
        super(binder, "com.google.android.play.core.oblanex.protocol.IAssetModuleService", 4);
    }
}
