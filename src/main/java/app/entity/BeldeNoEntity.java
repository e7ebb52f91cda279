/*
 * Holds a catalogue item keyed by a string id, with image, texts, state, name, price and sku all
 * null until assigned. The constructor rejects a null id, and equality, hashing and the string
 * form rely on id alone.
 */
package app.entity;

import kotlin.jvm.internal.Intrinsics;

public final class BeldeNoEntity {
    public String image;
    public String copyLong;
    public String state;
    public String name;
    public String copy;
    public Integer price;
    public String sku;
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
        // Dereferences id directly and relies on it staying non-null after construction, since the
        // field is public and can be reassigned.
        return id.hashCode();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("BeldeNoEntity(");
        sb.append("id=").append(this.id).append(")");
        return sb.toString();
    }
}
