/*
 * Rebuilds an IntValueParcel from header-delimited fields. It reads field headers until the end
 * offset, keeps the int from field 2 and skips every other field.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class IntParcelableCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned value serves as the end offset that the loop compares against dataPosition.
        int end = parcels.FieldReader.readHeader(parcel);
        // The value stays 0 if field 2 is absent, and if field 2 appears more than once the last
        // value wins.
        int value = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Only field id 2 is read; every other field is skipped.
            if ((65535 & readInt) != 2) {
                parcels.FieldReader.skipField(parcel, readInt);
            } else {
                value = parcels.FieldReader.readInt(parcel, readInt);
            }
        }
        parcels.FieldReader.ensureAtEnd(parcel, end);
        return new IntValueParcel(value);
    }

    @Override
    public final Object[] newArray(int size) {
        return new IntValueParcel[size];
    }
}
