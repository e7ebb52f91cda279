/*
 * Stores two string-encoded selections of action types for the calendar filter, one for plants and
 * one for patches, plus an id. Equality and hashing compare both strings with nulls allowed and
 * ignore id. The no-argument constructor goes through the mask constructor, so a default instance
 * has both selections null.
 */
package app.entity;

import kotlin.jvm.internal.Intrinsics;

public final class CalendarFilterSettingsEntity {
    public long   id;
    public String plantActionTypes = null;
    public String patchActionTypes = null;

    public CalendarFilterSettingsEntity(String plantActionTypes, String patchActionTypes){
        this.plantActionTypes = plantActionTypes;
        this.patchActionTypes = patchActionTypes;
    }

    // Constructor used for default arguments
    public CalendarFilterSettingsEntity(String plantActionTypes, String patchActionTypes, int mask){
        this.plantActionTypes = null;
        this.patchActionTypes = null;
    }

    public CalendarFilterSettingsEntity(){
        // Yields an instance with both selections null, which therefore equals every other
        // instance whose two strings are null, whatever its id.
        this(null, null, 3);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof CalendarFilterSettingsEntity)) return false;
        final CalendarFilterSettingsEntity other = (CalendarFilterSettingsEntity) obj;
        if (!Intrinsics.areEqual(this.plantActionTypes, other.plantActionTypes)) return false;
        if (!Intrinsics.areEqual(this.patchActionTypes, other.patchActionTypes)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // A null field contributes 0. For example, both null gives 0 * 31 + 0 = 0, which matches
        // the null-tolerant comparison in equals.
        int result = (plantActionTypes == null ? 0 : plantActionTypes.hashCode());
        result = result * 31 + (patchActionTypes == null ? 0 : patchActionTypes.hashCode());
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("CalendarFilterSettingsEntity(");
        sb.append("plantActionTypes=").append(this.plantActionTypes).append(", ");
        sb.append("patchActionTypes=").append(this.patchActionTypes).append(")");
        return sb.toString();
    }
}
