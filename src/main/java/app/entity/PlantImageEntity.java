/*
 * Records one image attached to a plant through plantId, with a primary flag and a creation time
 * taken at construction. Equality and hashing use only imagePath and plantId, so the same path for
 * the same plant counts as one image, whatever the id, isPrimary or createdAt.
 */
package app.entity;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class PlantImageEntity {
    public  long id;
    public String imagePath;
    public boolean isPrimary;
    public Date    createdAt;
    public long    plantId;

    public PlantImageEntity(String imagePath, long plantId){
        Intrinsics.checkNotNullParameter(imagePath, "imagePath");
        this.imagePath = imagePath;
        this.plantId = plantId;
        Long now = System.currentTimeMillis();
        // createdAt is the wall-clock time of construction, in milliseconds since the epoch.
        this.createdAt = now == null ? null : new Date(now.longValue());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof PlantImageEntity)) return false;

        final PlantImageEntity other = (PlantImageEntity) obj;
        if (!Intrinsics.areEqual(this.imagePath, other.imagePath)) return false;
        if (this.plantId != other.plantId) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // imagePath is hashed directly because the constructor rejects null for it.
        int result = (imagePath.hashCode());
        // Long.hashCode folds the high and low 32 bits of plantId into one int before it is
        // combined with the path's hash.
        result = result * 31 + (Long.hashCode(plantId));
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("PlantImageEntity(");
        sb.append("imagePath=").append(this.imagePath).append(", ");
        sb.append("plantId=").append(this.plantId).append(")");
        return sb.toString();
    }
}
