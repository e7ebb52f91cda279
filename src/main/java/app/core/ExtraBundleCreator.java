package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ExtraBundleCreator implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel parcel) {
    String mediation = null;
    Bundle extras = null;
    int size = parcel.ParcelReader.readHeader(parcel);

    while (parcel.dataPosition() < size) {
      int position = parcel.readInt();
      switch ((char) position) {
        case '\u0001':
          mediation = parcel.ParcelReader.readString(parcel, position);
          break;
        case '\u0002':
          extras = parcel.ParcelReader.readBundle(parcel, position);
          break;
        default:
          parcel.ParcelReader.skipField(parcel, position);
      }
    }

    parcel.ParcelReader.checkEnd(parcel, size);
    return new ExtrasInfo(mediation, extras);
  }

  @Override
  public final Object[] newArray(int size) {
    return new ExtrasInfo[size];
  }
}
