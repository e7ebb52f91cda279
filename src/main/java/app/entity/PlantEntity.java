/*
 * Models a plant record with a required name and image path and many optional botanical and layout
 * attributes. It also holds lists of tasks, bad neighbours and tags, and flags for favourite,
 * gallery, hardiness, poison and firebase. The full constructor stores its fourteen arguments,
 * stamps createdAt and gives poison, waterNeed, lifeTime, firebase and phLevel fixed starting
 * values. The two-argument and mask constructors both delegate to it, and the mask constructor
 * first swaps in defaults bit by bit. Equality, hashing and toString cover exactly the fourteen
 * constructor arguments.
 */
package app.entity;

import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import app.plant2.KeyValue;

public final class PlantEntity {
  public Double                      seedDepthEnd;
  /**
   * No constructor sets the three list fields, so they stay null until assigned, and none of them
   * is part of equals or hashCode.
   */
  public List<? extends KeyValue>    tasks;
  public List<String>        badNeighbours;
  public List<String>        tags;
    @SuppressWarnings("unused")
    public  long                   id;
    /**
     * None of the constructors set botanicalName, packageId, the width and height ranges or the
     * seed depths, and none of these take part in equality.
     */
    public String botanicalName;
    public String packageId;
    public Integer widthStart;
    public Integer widthEnd;
    public Integer heightStart;
    public Integer heightEnd;
    public Double  seedDepthStart;
    public String  plantName;
    public           String                 imagePath;
    public String  note;
    public String  type;
    public Boolean isFavourite;
    public Boolean inGallery;
    public Integer category;
    public Boolean hardy;
    public String  patchPositions;
    public String  description;
    public String  externalId;
    public Integer distPlants;
    public Integer distRow;
    public String  germinationDays;
    public Date    createdAt;
    public Boolean poison;
					public Integer waterNeed;
    public Integer lifeTime;
    public Boolean firebase;
    public Integer phLevel;
	  public PlantEntity(String  plantName, String  imagePath, String         note,
                       String        type, Boolean       isFavourite, Boolean inGallery, Integer category,
                       Boolean hardy, String patchPositions, String    description, String  externalId,
                       Integer                   distPlants, Integer distRow,
                       String  germinationDays) {
        // Rejects a null name or image path here, so hashCode can dereference both without a
        // check.
        Intrinsics.checkNotNullParameter(plantName,  "plantName");
        Intrinsics.checkNotNullParameter(imagePath,  "imagePath");
        this.plantName = plantName;
        this.imagePath = imagePath;
        this.note            = note;
        this.type            = type;
        this.isFavourite     = isFavourite;
        this.inGallery            = inGallery;
        this.category        = category;
        this.hardy              = hardy;
        this.patchPositions  = patchPositions;
        this.description     = description;
        this.externalId      = externalId;
        this.distPlants         = distPlants;
        this.distRow         = distRow;
        this.germinationDays = germinationDays;
        Long now = System.currentTimeMillis();
        // createdAt records the construction time in milliseconds since the epoch, so a record
        // built from stored data gets a new timestamp unless the field is overwritten.
        this.createdAt       = now == null ? null : new Date(now.longValue());
        this.poison       = false;
        // waterNeed, lifeTime and phLevel start at -1 rather than null, so these boxed fields are
        // non-null on a new instance.
        this.waterNeed       = -1;
        this.lifeTime        = -1;
        this.firebase       = false;
        this.phLevel        = -1;
    }

    public PlantEntity(String plantName, String imagePath) {
        // Passes null for all twelve optional arguments, unlike the mask constructor, which puts
        // FALSE or 0 into several of them. For example, isFavourite is null here but FALSE when
        // bit 0x10 is set.
        this(plantName, imagePath, null, null, null, null, null, null, null, null, null, null, null, null);
    }

    /**
     * Rejects null, so plantName stays non-null for hashCode and equals.
     */
    public final void setPlantName(String plantName) {
        Intrinsics.checkNotNullParameter(plantName, "<set-?>");
        this.plantName = plantName;
    }

    /**
     * Rejects null, so imagePath stays non-null for hashCode and equals.
     */
    public final void setImagePath(String imagePath) {
        Intrinsics.checkNotNullParameter(imagePath, "<set-?>");
        this.imagePath = imagePath;
    }

    // Constructor used for default arguments
    public PlantEntity(String plantName, String imagePath, String note, String type, Boolean isFavourite,
                       Boolean inGallery, Integer category, Boolean hardy, String patchPositions,
                       String description, String externalId, Integer distPlants, Integer distRow,
                       String germinationDays, int mask) {
        // Each bit from 0x04 up to 0x2000 stands for one optional argument in order, from note to
        // germinationDays, and a set bit replaces that argument with null, Boolean.FALSE or
        // Integer 0. Bits 0x01 and 0x02 are not read. For example, mask 0x3FFC defaults all
        // twelve: isFavourite, inGallery and hardy become FALSE, category, distPlants and distRow
        // become 0, and the rest become null.
        this(plantName, imagePath, (mask & 4) != 0 ? null : note, (mask & 8) != 0 ? null : type, (mask & 0x10) != 0 ? Boolean.FALSE : isFavourite,
                (mask & 0x20) != 0 ? Boolean.FALSE : inGallery, (mask & 0x40) != 0 ? Integer.valueOf(0) : category,
                (mask & 0x80) != 0 ? Boolean.FALSE : hardy, (mask & 0x100) != 0 ? null : patchPositions, (mask & 0x200) != 0 ? null : description, (mask & 0x400) != 0 ? null : externalId,
                (mask & 0x800) != 0 ? Integer.valueOf(0) : distPlants, (mask & 0x1000) != 0 ? Integer.valueOf(0) : distRow,
                (mask & 0x2000) != 0 ? null : germinationDays);
    }

    @Override public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof PlantEntity)) return false;

        final PlantEntity other = (PlantEntity) obj;
        // Compares the fourteen constructor fields in order with nulls allowed. It ignores the
        // lists, sizes, seed depths, createdAt, poison, waterNeed, lifeTime, firebase and phLevel.
        if (!Intrinsics.areEqual(this.plantName, other.plantName)) return false;
        if (!Intrinsics.areEqual(this.imagePath, other.imagePath)) return false;
        if (!Intrinsics.areEqual(this.note, other.note)) return false;
        if (!Intrinsics.areEqual(this.type, other.type)) return false;
        if (!Intrinsics.areEqual(this.isFavourite, other.isFavourite)) return false;
        if (!Intrinsics.areEqual(this.inGallery, other.inGallery)) return false;
        if (!Intrinsics.areEqual(this.category, other.category)) return false;
        if (!Intrinsics.areEqual(this.hardy, other.hardy)) return false;
        if (!Intrinsics.areEqual(this.patchPositions, other.patchPositions)) return false;
        if (!Intrinsics.areEqual(this.description, other.description)) return false;
        if (!Intrinsics.areEqual(this.externalId, other.externalId)) return false;
        if (!Intrinsics.areEqual(this.distPlants, other.distPlants)) return false;
        if (!Intrinsics.areEqual(this.distRow, other.distRow)) return false;
        if (!Intrinsics.areEqual(this.germinationDays, other.germinationDays)) return false;
        return true;
    }

    @Override public int hashCode() {
        // Uses the same fourteen fields as equals, with multiplier 31 and null counting as 0, so
        // equal plants always hash alike.
        int result = (plantName.hashCode());
        result = result * 31 + (imagePath.hashCode());
        result = result * 31 + (note == null ? 0 : note.hashCode());
        result = result * 31 + (type == null ? 0 : type.hashCode());
        result = result * 31 + (isFavourite == null ? 0 : isFavourite.hashCode());
        result = result * 31 + (inGallery == null ? 0 : inGallery.hashCode());
        result = result * 31 + (category == null ? 0 : category.hashCode());
        result = result * 31 + (hardy == null ? 0 : hardy.hashCode());
        result = result * 31 + (patchPositions == null ? 0 : patchPositions.hashCode());
        result = result * 31 + (description == null ? 0 : description.hashCode());
        result = result * 31 + (externalId == null ? 0 : externalId.hashCode());
        result = result * 31 + (distPlants == null ? 0 : distPlants.hashCode());
        result = result * 31 + (distRow == null ? 0 : distRow.hashCode());
        result = result * 31 + (germinationDays == null ? 0 : germinationDays.hashCode());
        return result;
    }

    @Override public String toString() {
        // Prints the same fourteen fields that equals compares, leaving out id, the lists and the
        // other attributes.
        StringBuilder sb = new StringBuilder("PlantEntity(");
        sb.append("plantName=").append(this.plantName).append(", ");
        sb.append("imagePath=").append(this.imagePath).append(", ");
        sb.append("note=").append(this.note).append(", ");
        sb.append("type=").append(this.type).append(", ");
        sb.append("isFavourite=").append(this.isFavourite).append(", ");
        sb.append("inGallery=").append(this.inGallery).append(", ");
        sb.append("category=").append(this.category).append(", ");
        sb.append("hardy=").append(this.hardy).append(", ");
        sb.append("patchPositions=").append(this.patchPositions).append(", ");
        sb.append("description=").append(this.description).append(", ");
        sb.append("externalId=").append(this.externalId).append(", ");
        sb.append("distPlants=").append(this.distPlants).append(", ");
        sb.append("distRow=").append(this.distRow).append(", ");
        sb.append("germinationDays=").append(this.germinationDays).append(")");
        return sb.toString();
    }
}
