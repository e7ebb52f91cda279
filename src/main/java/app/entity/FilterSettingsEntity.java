/*
 * Holds the plant-list filter: a favourites-only flag and four string-encoded selections for
 * category, position, life time and water need. Equality and hashing cover these five values and
 * ignore id. The no-argument constructor routes through the mask constructor and produces the
 * default filter, with favourites off and every selection null.
 */
package app.entity;

import kotlin.jvm.internal.Intrinsics;

public final class FilterSettingsEntity {
    public long id;
    public boolean filterFavourites = false;
    public String categories        = null;
    public String positions         = null;
    public String lifeTimes         = null;
    public String waterNeed         = null;

    public FilterSettingsEntity(boolean filterFavourites, String categories, String positions,
                                String lifeTimes, String waterNeed){
        this.filterFavourites = filterFavourites;
        this.categories = categories;
        this.positions = positions;
        this.lifeTimes = lifeTimes;
        this.waterNeed = waterNeed;
    }

    // Constructor used for default arguments; bit 1 of mask selects the default for filterFavourites
    public FilterSettingsEntity(boolean filterFavourites, String categories, String positions,
                                String lifeTimes, String waterNeed, int mask){
        // If bit 0 of mask is set, the flag becomes false. Otherwise the caller's flag is kept.
        // The four selections are set to null in either case.
        this.filterFavourites = (mask & 1) != 0 ? false : filterFavourites;
        this.categories = null;
        this.positions = null;
        this.lifeTimes = null;
        this.waterNeed = null;
    }

    public FilterSettingsEntity(){
         // The mask constructor reads only bit 0 of 31, and because that bit is set,
         // filterFavourites comes out false.
         this(false, null, null, null, null, 31);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof FilterSettingsEntity)) return false;
        final FilterSettingsEntity other = (FilterSettingsEntity) obj;
        if (!(this.filterFavourites == other.filterFavourites)) return false;
        if (!Intrinsics.areEqual(this.categories, other.categories)) return false;
        if (!Intrinsics.areEqual(this.positions, other.positions)) return false;
        if (!Intrinsics.areEqual(this.lifeTimes, other.lifeTimes)) return false;
        if (!Intrinsics.areEqual(this.waterNeed, other.waterNeed)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Starts from 1 or 0 for the flag and folds in each selection with factor 31, counting
        // null as 0. For example, favourites on with all four selections null gives 1 * 31 * 31 *
        // 31 * 31 = 923521.
        int result = (filterFavourites ? 1 : 0);
        result = result * 31 + (categories == null ? 0 : categories.hashCode());
        result = result * 31 + (positions == null ? 0 : positions.hashCode());
        result = result * 31 + (lifeTimes == null ? 0 : lifeTimes.hashCode());
        result = result * 31 + (waterNeed == null  ? 0 : waterNeed.hashCode());
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("FilterSettingsEntity(");
        sb.append("filterFavourites=").append(this.filterFavourites).append(", ");
        sb.append("categories=").append(this.categories).append(", ");
        sb.append("positions=").append(this.positions).append(", ");
        sb.append("lifeTimes=").append(this.lifeTimes).append(", ");
        sb.append("waterNeed=").append(this.waterNeed).append(")");
        return sb.toString();
    }
}
