package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import parcel.ParcelReader;

public final class ExtraBundleCreator implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel parcel) {
    String mediation = null;
    Bundle extras = null;
    int size = ParcelReader.readHeader(parcel);

    while (parcel.dataPosition() < size) {
      int position = parcel.readInt();
      switch ((char) position) {
        case '\u0001':
          mediation = ParcelReader.readString(parcel, position);
          break;
        case '\u0002':
          extras = ParcelReader.readBundle(parcel, position);
          break;
        default:
          ParcelReader.skipField(parcel, position);
      }
    }

    ParcelReader.checkEnd(parcel, size);
    return new ExtrasInfo(mediation, extras);
  }

  @Override
  public final Object[] newArray(int size) {
    return new ExtrasInfo[size];
  }
}
