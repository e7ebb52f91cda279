package app.entity;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class PatchImageEntity {
    public long      id;
    public boolean   isPrimary;
    public String imagePath;
    public long      patchId;
    public Date createdAt;

    public PatchImageEntity(String imagePath, long patchId){
        Intrinsics.checkNotNullParameter(imagePath, "imagePath");
        this.imagePath = imagePath;
        this.patchId = patchId;
        Long now = System.currentTimeMillis();
        this.createdAt = now == null ? null : new Date(now.longValue());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof PatchImageEntity)) return false;

        final PatchImageEntity other = (PatchImageEntity) obj;
        if (!Intrinsics.areEqual(this.imagePath, other.imagePath)) return false;
        if (this.patchId != other.patchId) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = (imagePath.hashCode());
        result = result * 31 + (Long.hashCode(patchId));
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("PatchImageEntity(");
        sb.append("imagePath=").append(this.imagePath).append(", ");
        sb.append("patchId=").append(this.patchId).append(")");
        return sb.toString();
    }
}
