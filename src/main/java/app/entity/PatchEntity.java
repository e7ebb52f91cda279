/*
 * Describes a garden patch with a required name and image path, an optional note, gallery flag and
 * position, a creation time and a pH level. The main constructor stamps createdAt and sets phLevel
 * to -1. The mask constructor swaps in defaults for chosen optional arguments before delegating to
 * it. Equality and hashing use name, path, note, gallery flag and position, and leave out id,
 * createdAt and phLevel.
 */
package app.entity;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

final public class PatchEntity {
    public  long    id;
					public String patchName;
					public String imagePath;
       public           String note;
       public           Boolean inGallery;
       public           Integer position;
	 public Date createdAt;

    public Integer  phLevel;
    public PatchEntity(String patchName, String imagePath, String note, Boolean inGallery, Integer position) {
				 Intrinsics.checkNotNullParameter(patchName, "patchName");
				 Intrinsics.checkNotNullParameter(imagePath, "imagePath");
        this.patchName = patchName;
        this.imagePath = imagePath;
        this.note = note;
        this.inGallery = inGallery;
        this.position = position;
        Long now = System.currentTimeMillis();
        this.createdAt = now == null ? null : new Date(now.longValue());
        // Every new patch starts with phLevel -1, the same starting value PlantEntity gives its
        // own phLevel.
        this.phLevel = -1;
    }

    /**
     * Rejects null, so imagePath stays non-null for hashCode.
     */
    public final void setImagePath(String imagePath) {
        Intrinsics.checkNotNullParameter(imagePath, "<set-?>");
        this.imagePath = imagePath;
    }

    // Constructor used for default arguments
    public PatchEntity(String patchName, String imagePath, String note, Boolean inGallery, Integer position, int mask) {
        // Bit 0x04 nulls the note, 0x08 forces inGallery to FALSE and 0x10 sets position to -1.
        // Bits 0x01 and 0x02 are not read, so the name and path always pass through as given. For
        // example, mask 0x18 keeps the note but yields inGallery FALSE and position -1.
        this(patchName, imagePath, (mask & 4) != 0 ? null : note, (mask & 8) != 0 ? Boolean.FALSE : inGallery,
                (mask & 0x10) != 0 ? Integer.valueOf(-1) : position);
    }

    @Override public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof PatchEntity)) return false;

        final PatchEntity other = (PatchEntity) obj;
        // Compares the five constructor fields with nulls allowed, so two patches that differ only
        // in id, createdAt or phLevel are equal.
        if (!Intrinsics.areEqual(this.patchName, other.patchName)) return false;
        if (!Intrinsics.areEqual(this.imagePath, other.imagePath)) return false;
        if (!Intrinsics.areEqual(this.note, other.note)) return false;
        if (!Intrinsics.areEqual(this.inGallery, other.inGallery)) return false;
        if (!Intrinsics.areEqual(this.position, other.position)) return false;
        return true;
    }

    @Override public int hashCode() {
        // patchName and imagePath are hashed directly because the constructor requires both to be
        // non-null. The three optional fields count as 0 when null.
        int result = (patchName.hashCode());
        result = result * 31 + (imagePath.hashCode());
        result = result * 31 + (note == null ? 0 : note.hashCode());
        result = result * 31 + (inGallery == null ? 0 : inGallery.hashCode());
        result = result * 31 + (position == null ? 0 : position.hashCode());
        return result;
    }

					@Override public String toString() {
        StringBuilder sb = new StringBuilder("PatchEntity(");
        sb.append("patchName=").append(this.patchName).append(", ");
        sb.append("imagePath=").append(this.imagePath).append(", ");
        sb.append("note=").append(this.note).append(", ");
        sb.append("inGallery=").append(this.inGallery).append(", ");
        sb.append("position=").append(this.position).append(")");
        return sb.toString();
    }
}
