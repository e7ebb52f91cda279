/*
 * Represents a garden with a nullable id, a required name and a required image path. The
 * constructor and setImagePath reject null strings. equals and hashCode compare all three fields,
 * so a garden that has an id no longer equals an otherwise identical one whose id is null.
 */
package app.entity;

import kotlin.jvm.internal.Intrinsics;

public final class GardenEntity {
    public Long id;
    public String gardenName;
    public String imagePath;

    public GardenEntity(Long id, String gardenName, String imagePath) {
        Intrinsics.checkNotNullParameter(gardenName, "gardenName");
        Intrinsics.checkNotNullParameter(imagePath, "imagePath");
        this.id = id;
        this.gardenName = gardenName;
        this.imagePath = imagePath;
    }

    /**
     * Rejects null, unlike assigning the public field directly, which keeps imagePath non-null as
     * hashCode expects.
     */
    public final void setImagePath(String imagePath) {
        Intrinsics.checkNotNullParameter(imagePath, "<set-?>");
        this.imagePath = imagePath;
    }

    @Override public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof GardenEntity)) return false;

        final GardenEntity other = (GardenEntity) obj;
        if (!Intrinsics.areEqual(this.id, other.id)) return false;
        if (!Intrinsics.areEqual(this.gardenName, other.gardenName)) return false;
        if (!Intrinsics.areEqual(this.imagePath, other.imagePath)) return false;
        return true;
    }

    @Override public int hashCode() {
        // A null id contributes 0. The name and path are hashed directly because the constructor
        // requires both to be non-null.
        int result = (id == null ? 0 : id.hashCode());
        result = result * 31 + gardenName.hashCode();
        result = result * 31 + imagePath.hashCode();
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("GardenEntity(");
        sb.append("id=").append(this.id).append(", ");
        sb.append("gardenName=").append(this.gardenName).append(", ");
        sb.append("imagePath=").append(this.imagePath).append(")");
        return sb.toString();
    }
}
