/*
 * Parcelable carrying an optional file descriptor, two flags, a completion flag and a timestamp.
 * The descriptor is the only field that can change. takeInputStream hands it out once as a stream
 * and clears it, so later calls return null and hasFileDescriptor returns false. writeToParcel
 * reads the descriptor under the lock and writes each remaining field with its own header, between
 * calls to n_2.n and n_2.v.
 */
package app.core;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import java.io.InputStream;

public final class FileParcel extends parcel.BaseParcelable {
    public ParcelFileDescriptor fileDescriptor;
    public final boolean enabled;
    public final boolean verified;
    public final long timestamp;
    public final boolean complete;
    public static final Parcelable.Creator<FileParcel> CREATOR = new FileParcelCreator();

    /**
     * Defaults are no descriptor, every flag false and a timestamp of 0.
     */
    public FileParcel() {
        this(null, false, false, 0L, false);
    }

    public FileParcel(ParcelFileDescriptor parcelFileDescriptor, boolean z, boolean z2, long j, boolean z3) {
        this.fileDescriptor = parcelFileDescriptor;
        this.enabled = z;
        this.verified = z2;
        this.timestamp = j;
        this.complete = z3;
    }

    public final synchronized boolean isEnabled() {
        return this.enabled;
    }

    public final synchronized boolean isVerified() {
        return this.verified;
    }

    public final synchronized boolean hasFileDescriptor() {
        return this.fileDescriptor != null;
    }

    /**
     * The returned stream closes the descriptor when the stream is closed, so the caller owns it.
     * Clearing the field keeps a second caller from getting a stream over the same descriptor.
     */
    public final synchronized InputStream takeInputStream() {
        if (this.fileDescriptor == null) {
            return null;
        }
        android.os.ParcelFileDescriptor.AutoCloseInputStream stream = new android.os.ParcelFileDescriptor.AutoCloseInputStream(this.fileDescriptor);
        this.fileDescriptor = null;
        return stream;
    }

    public final synchronized long getTimestamp() {
        return this.timestamp;
    }

    public final synchronized boolean isComplete() {
        return this.complete;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int n = androidx.appcompat.widget.n_2.n(parcel, 20293);
        ParcelFileDescriptor fileDescriptor;
        // The descriptor is read under the same lock that takeInputStream holds, so a descriptor
        // already taken is written as null.
        synchronized (this) {
            fileDescriptor = this.fileDescriptor;
        }
        androidx.appcompat.widget.n_2.h(parcel, 2, fileDescriptor, flags, false);
        // Each header packs the payload size in the high half and the field id in the low half.
        boolean isEnabled = isEnabled();
        parcel.writeInt(262147);
        parcel.writeInt(isEnabled ? 1 : 0);
        boolean isVerified = isVerified();
        parcel.writeInt(262148);
        parcel.writeInt(isVerified ? 1 : 0);
        long timestamp = getTimestamp();
        parcel.writeInt(524293);
        parcel.writeLong(timestamp);
        boolean isComplete = isComplete();
        parcel.writeInt(262150);
        parcel.writeInt(isComplete ? 1 : 0);
        androidx.appcompat.widget.n_2.v(parcel, n);
    }
}
