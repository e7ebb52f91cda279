/*
 * Binder stub that decodes rewarded-ad load callbacks into calls on the subclass. Code 1 means
 * loaded, code 2 is a failure with an int read from the parcel, and code 3 is a failure with a
 * typed ErrorParcel; any other code returns false.
 */
package app.core;

import android.os.Parcel;

public abstract class RewardedAdLoadCallbackStub extends BinderStub implements RewardedAdLoadCallback {
    public RewardedAdLoadCallbackStub() {
        super("com.google.android.gms.ads.internal.rewarded.client.IRewardedAdLoadCallback");
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
        if (i == 1) {
            onAdLoaded();
        } else if (i == 2) {
            onAdFailedToLoadWithCode(parcel.readInt());
        } else if (i != 3) {
            return false;
        } else {
            onAdFailedToLoad(ParcelReader.readTyped(parcel, ErrorParcel.CREATOR));
        }
        parcel2.writeNoException();
        return true;
    }
}
