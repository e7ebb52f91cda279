package app.entity;

import kotlin.jvm.internal.Intrinsics;

public final class BeldeNoEntity {
    public String source;
    public String category;
    public String name;
    public String description;
    public String imageUrl;
    public Integer quantity;
    public String note;
    public String id;

    public BeldeNoEntity(String id) {
        Intrinsics.checkNotNullParameter(id, "");
        this.id = id;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof BeldeNoEntity)) return false;

        final BeldeNoEntity other = (BeldeNoEntity) obj;
        if (!Intrinsics.areEqual(this.id, other.id)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("BeldeNoEntity(");
        sb.append("id=").append(this.id).append(")");
        return sb.toString();
    }
}
