/*
 * Parcelable creator that builds ParcelData through its Parcel constructor and allocates typed
 * ParcelData arrays.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelDataCreator implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel parcel) {
    return new ParcelData(parcel);
  }

  @Override
  public final Object[] newArray(int size) {
    return new ParcelData[size];
  }
}
