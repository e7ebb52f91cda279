/*
 * Server side of a binder interface for an ad overlay. dispatchTransaction maps each transaction
 * code to one of the lifecycle-style callbacks in AdOverlayInterface, which concrete subclasses
 * implement. Every handled code writes the no-exception header to the reply before any result
 * value, so the caller's proxy can read the status first. Unknown codes return false.
 */
package app.core;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;

import app.dynamic.ObjectWrapper;

public abstract class AdOverlayStub extends BinderStub implements AdOverlayInterface {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public AdOverlayStub() {
        // The descriptor string passed to BinderStub names the interface this stub serves and must
        // agree with the one the calling side uses.
        super("com.google.android.gms.ads.internal.overlay.client.IAdOverlay");
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
        // Codes 1 to 14 are the wire contract with the calling side, so renumbering a case changes
        // which callback a remote call reaches.
        switch (i) {
            case 1:
                onCreate(ParcelHelper.createTyped(parcel, Bundle.CREATOR));
                parcel2.writeNoException();
                return true;
            case 2:
                parcel2.writeNoException();
                return true;
            case 3:
                onPause();
                parcel2.writeNoException();
                return true;
            case 4:
                onResume();
                parcel2.writeNoException();
                return true;
            case 5:
                onStop();
                parcel2.writeNoException();
                return true;
            case 6:
                // The same Bundle object is passed to onSaveInstanceState and then written after
                // the status, so whatever the implementation stores in it goes back to the caller
                // as the reply payload.
                Bundle bundle = ParcelHelper.createTyped(parcel, Bundle.CREATOR);
                onSaveInstanceState(bundle);
                parcel2.writeNoException();
                ParcelHelper.writeTyped(parcel2, bundle);
                return true;
            case 7:
                onDestroy();
                parcel2.writeNoException();
                return true;
            case 8:
                onRestart();
                parcel2.writeNoException();
                return true;
            case 9:
                onBackPressed();
                parcel2.writeNoException();
                return true;
            case 10:
                onUserLeaveHint();
                parcel2.writeNoException();
                return true;
            case 11:
                boolean isFinishing = isFinishing();
                parcel2.writeNoException();
                ClassLoader classLoader = ParcelHelper.classLoader;
                // The boolean travels as an int, 1 for true and 0 for false, after the
                // no-exception header.
                parcel2.writeInt(isFinishing ? 1 : 0);
                return true;
            case 12:
                parcel.readInt();
                parcel.readInt();
                Intent intent = ParcelHelper.createTyped(parcel, Intent.CREATOR);
                parcel2.writeNoException();
                return true;
            case 13:
                // The raw strong binder is turned into an interface by
                // ObjectWrapper.Stub.asInterface before attachListener sees it.
                attachListener(ObjectWrapper.Stub.asInterface(parcel.readStrongBinder()));
                parcel2.writeNoException();
                return true;
            case 14:
                onDetach();
                parcel2.writeNoException();
                return true;
            default:
                // Returning false tells the caller of dispatchTransaction that this stub did not
                // consume the code.
                return false;
        }
    }
}
