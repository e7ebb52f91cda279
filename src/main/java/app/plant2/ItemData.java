/*
 * Holds name, description, notes and two optional times for a list row of view type 14, and can
 * travel in a Parcel. writeToParcel writes the three strings and then both times as boxed values.
 * The Parcel constructor reads them back in exactly that order, so the two must change together.
 * CREATOR gives the Android framework a way to rebuild instances from a Parcel.
 */
package app.plant2;

import android.os.Parcel;
import android.os.Parcelable;

import app.list.ListItem;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class ItemData implements ListItem, Parcelable {

    public static final Creator CREATOR = new Creator(null);

    public final String name;
    public final String description;
    public final String notes;
    public final Long startTime;
    public final Long endTime;

    public ItemData(Parcel parcel) {
        String name = parcel.readString();
        String description = parcel.readString();
        String notes = parcel.readString();
        // Class.getClassLoader returns null for a primitive type, so readValue falls back to its
        // default loader, which is enough for a Long. A stored null, or any value that is not a
        // Long, becomes null.
        ClassLoader loader = long.class.getClassLoader();
        Object startValue = parcel.readValue(loader);
        Long startTime = startValue instanceof Long ? (Long) startValue : null;
        ClassLoader loader2 = long.class.getClassLoader();
        Object endValue = parcel.readValue(loader2);
        Long endTime = endValue instanceof Long ? (Long) endValue : null;
        this.name = name;
        this.description = description;
        this.notes = notes;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.name);
        parcel.writeString(this.description);
        parcel.writeString(this.notes);
        // writeValue tags each value with its type, which lets readValue restore a null time as
        // null.
        parcel.writeValue(this.startTime);
        parcel.writeValue(this.endTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final class Creator implements Parcelable.Creator {

        @Override
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new ItemData(parcel);

        }

        @Override
        public Object[] newArray(int size) {
            return new ItemData[size];
        }


        public Creator(DefaultConstructorMarker marker) {
        }
    }



    @Override
    public int getViewType() {
        return 14;
    }

    // set bits in mask leave the matching optional argument null
    public ItemData(String name, String description, String notes, Long startTime, Long endTime, int mask) {


        this.name = name;
        // Example: mask 0x18 keeps description and notes but sets startTime and endTime to null.
        // The name is kept whatever the mask holds.
        this.description = (mask & 2) != 0 ? null : description;
        this.notes = (mask & 4) != 0 ? null : notes;
        this.startTime = (mask & 8) != 0 ? null : startTime;
        this.endTime = (mask & 0x10) != 0 ? null : endTime;
    }
}
