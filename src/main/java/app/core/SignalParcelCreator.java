/*
 * Rebuilds a SignalParcel from a safe-parcel layout: a header gives the end position, and tagged
 * fields are read until that position is reached.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import app.safeparcel.ParcelReader;

public final class SignalParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int t = ParcelReader.validateObjectHeader(parcel);
        // A field absent from the parcel leaves its value null in the resulting SignalParcel.
        String str = null;
        SignalOptions signalOptions = null;
        while (parcel.dataPosition() < t) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits of the header int as the field id. Id 2 is the
            // SignalOptions and id 3 the string, and unrecognised ids are skipped so extra fields
            // do not break reading.
            switch ((char) readInt) {
                case 2:
                    signalOptions = ParcelReader.createParcelable(parcel, readInt, SignalOptions.CREATOR);
                    break;
                case 3:
                    str = ParcelReader.createString(parcel, readInt);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, t);
        return new SignalParcel(signalOptions, str);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns an array of the requested size with every entry null, as Parcelable.Creator
        // expects.
        return new SignalParcel[i];
    }
}
