/*
 * Carries a reminder, made up of id, title, text, image, timestamp and optional links to an
 * action, plant and patch. It implements Parcelable so it can pass between Android components.
 * writeToParcel and the Parcel constructor must keep the same field order, and the static CREATOR
 * rebuilds instances through that constructor. Equality and hashing use only id.
 */
package app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ReminderEntity implements Parcelable {

    /**
     * Android requires a public static CREATOR field on Parcelable classes, and ReminderCreator
     * ignores the null argument passed here.
     */
    public static final ReminderCreator CREATOR = new ReminderCreator(null);
    public long id;
    public String title;
    public String text;
    public String image;
    public Long timestamp;
    public Long actionId;
    public Long plantId;
    public Long patchId;

    public ReminderEntity() {
        this.id = 0L;
    }

    public ReminderEntity(long id) {
        this.id = id;
    }

    // Constructor used for default arguments; bit 1 of mask selects the default id
    public ReminderEntity(long id, int mask) {
        // If bit 0 is set, id becomes 0 instead of the argument. All other fields stay null either
        // way.
        this.id = (mask & 1) != 0 ? 0L : id;
    }

    public ReminderEntity(Parcel parcel) {
        // Reads in exactly the order writeToParcel writes: one long, three strings, then four
        // values.
        id = parcel.readLong();
        title = parcel.readString();
        text = parcel.readString();
        image = parcel.readString();
        // readValue returns the boxed value that writeValue recorded, or null if null was written.
        // The instanceof check turns both null and any non-Long into null.
        Object objValue = parcel.readValue(long.class.getClassLoader());
        timestamp = objValue instanceof Long ? (Long) objValue : null;
        objValue = parcel.readValue(long.class.getClassLoader());
        actionId = objValue instanceof Long ? (Long) objValue : null;
        objValue = parcel.readValue(long.class.getClassLoader());
        plantId = objValue instanceof Long ? (Long) objValue : null;
        objValue = parcel.readValue(long.class.getClassLoader());
        patchId = objValue instanceof Long ? (Long) objValue : null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The order here must match the Parcel constructor, because a parcel is read back by
        // position and reordering these calls would put values into the wrong fields.
        parcel.writeLong(id);
        parcel.writeString(title);
        parcel.writeString(text);
        parcel.writeString(image);
        // writeValue is used for the boxed Longs because it can also record null, which writeLong
        // cannot.
        parcel.writeValue(timestamp);
        parcel.writeValue(actionId);
        parcel.writeValue(plantId);
        parcel.writeValue(patchId);
    }

    public static final class ReminderCreator implements Parcelable.Creator {
        public ReminderCreator(DefaultConstructorMarker marker) {
        }

        @Override
        public Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "parcel");
            return new ReminderEntity(in);
        }

        @Override
        public Object[] newArray(int size) {
            // Returns an array of the requested size with every slot null, for the framework to
            // fill.
            return new ReminderEntity[size];
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ReminderEntity)) return false;

        final ReminderEntity other = (ReminderEntity) obj;
        // Only id is compared, so reminders that share an id are equal even if their text or
        // timestamp differ, and every instance from the no-argument constructor shares id 0.
        if (!(this.id == other.id)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ReminderEntity(");
        sb.append("id=").append(this.id).append(")");
        return sb.toString();
    }
}
