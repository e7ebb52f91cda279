/*
 * Tracks a purchase by sku, with order id, quantity, state and acknowledgement all null until set.
 * The constructor rejects a null sku. Equality, hashing and toString use sku alone, so two
 * purchases of the same sku with different order ids are equal.
 */
package app.entity;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseEntity {
    public String sku;
    public String  orderId;
    public Integer quantity;
    public Integer purchaseState;
    public Boolean isAcknowledged;

    public PurchaseEntity(String sku) {
        Intrinsics.checkNotNullParameter(sku, "");
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }

    /**
     * Can return null, because no constructor sets quantity.
     */
    public Integer getQuantity() {
        return quantity;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof PurchaseEntity)) return false;

        final PurchaseEntity other = (PurchaseEntity) obj;
        if (!Intrinsics.areEqual(this.sku, other.sku)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Dereferences sku directly and relies on the constructor's non-null check still holding,
        // since the field is public.
        return sku.hashCode();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("PurchaseEntity(");
        sb.append("sku=").append(this.sku).append(")");
        return sb.toString();
    }
}
