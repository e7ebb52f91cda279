/*
 * Wraps one int so it can be written to an Android Parcel, with CREATOR used to rebuild it.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.BaseParcelable;

public final class ParcelableInt extends BaseParcelable {

    public final int value;

    public ParcelableInt(int value) {
        this.value = value;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int i2 = androidx.appcompat.widget.n_2.n(parcel, 20293);
        // Field header: id 2, 4-byte length
        parcel.writeInt(262146);
        // The value follows the header in the same four bytes the header declares.
        parcel.writeInt(this.value);
        androidx.appcompat.widget.n_2.v(parcel, i2);
    }

    public static final Parcelable.Creator<ParcelableInt> CREATOR = new ParcelableIntCreator();
}
