package app.util;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class BundleHolderCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        Bundle bundle = null;
        int N = f5.b_2.t(parcel);
        while (parcel.dataPosition() < N) {
            int parcelableExceptionCode = parcel.readInt();
            // only field 2 (the bundle) is read, every other field is skipped
            if ((char) parcelableExceptionCode != '\u0002') {
                f5.b_2.s(parcel, parcelableExceptionCode);
            } else {
                bundle = f5.b_2.a(parcel, parcelableExceptionCode);
            }
        }
        f5.b_2.j(parcel, N);
        return new RemoteMessage(bundle);
    }

    @Override
    public Object[] newArray(int i10) {
        return new RemoteMessage[i10];
    }
}
