/*
 * Records one image attached to a garden through gardenId, with a primary flag and a creation time
 * taken at construction. Equality and hashing use only imagePath and gardenId. The same path under
 * the same garden therefore counts as one image, whatever the id, isPrimary or createdAt.
 */
package app.entity;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class GardenImageEntity {
    public long id;
    public boolean isPrimary;
    public  String imagePath;
    public long gardenId;
    public Date createdAt;

    public GardenImageEntity(String imagePath, long gardenId) {
        Intrinsics.checkNotNullParameter(imagePath, "imagePath");
        this.imagePath = imagePath;
        this.gardenId = gardenId;
        Long now = System.currentTimeMillis();
        // createdAt is the wall-clock time of construction, in milliseconds since the epoch.
        this.createdAt = now == null ? null : new Date(now.longValue());
    }

    @Override public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof GardenImageEntity)) return false;

        final GardenImageEntity other = (GardenImageEntity) obj;
        if (!Intrinsics.areEqual(this.imagePath, other.imagePath)) return false;
        if (this.gardenId != other.gardenId) return false;
        return true;
    }

    @Override public int hashCode() {
        // imagePath is hashed directly because the constructor rejects null for it.
        int result = (imagePath.hashCode());
        // Long.hashCode folds the high and low 32 bits of gardenId into one int before it is
        // combined with the path's hash.
        result = result * 31 + (Long.hashCode(gardenId));
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("GardenImageEntity(");
        sb.append("imagePath=").append(this.imagePath).append(", ");
        sb.append("gardenId=").append(this.gardenId).append(")");
        return sb.toString();
    }
}
