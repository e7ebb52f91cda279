/*
 * Receives ad clicks either as a direct onAdClicked call or as a binder transaction, and forwards
 * each one to the held AdClickReceiver's handleClick.
 */
package app.core;

import android.os.Parcel;

public final class AdClickListenerStub extends BinderStub implements AdClickListener {
    public final AdClickReceiver clickHandler;

    public AdClickListenerStub(AdClickReceiver clickHandler) {
        super("com.google.android.gms.ads.internal.client.IAdClickListener");
        this.clickHandler = clickHandler;
    }

    @Override
    public final void onAdClicked() {
        this.clickHandler.handleClick();
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
        // Only transaction code 1 is handled; any other code returns false and leaves the reply
        // parcel untouched.
        if (i != 1) {
            return false;
        }
        this.clickHandler.handleClick();
        parcel2.writeNoException();
        return true;
    }
}
