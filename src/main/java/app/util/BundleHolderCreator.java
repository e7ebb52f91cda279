package app.util;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.firebase.messaging.RemoteMessage;

public class BundleHolderCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        Bundle bundle = null;
        int N = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < N) {
            int parcelableExceptionCode = parcel.readInt();
            // only field 2 (the bundle) is read, every other field is skipped
            if ((char) parcelableExceptionCode != '\u0002') {
                SafeParcelReader.skipUnknownField(parcel, parcelableExceptionCode);
            } else {
                bundle = SafeParcelReader.createBundle(parcel, parcelableExceptionCode);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, N);
        return new RemoteMessage(bundle);
    }

    @Override
    public Object[] newArray(int i10) {
        return new RemoteMessage[i10];
    }
}
