/*
 * Records one search query with the time it was created. The constructor rejects a null query.
 * Equality, hashing and toString use the query alone, so repeated searches for the same text
 * compare equal despite different createdAt values.
 */
package app.entity;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class SearchEntity {
    public String query;
    public Date createdAt;

    public SearchEntity(String query){
        Intrinsics.checkNotNullParameter(query, "query");
        this.query = query;
        Long now = System.currentTimeMillis();
        // createdAt is the construction time in milliseconds since the epoch and is left out of
        // equality.
        this.createdAt = now == null ? null : new Date(now.longValue());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SearchEntity)) return false;

        final SearchEntity other = (SearchEntity) obj;
        if (!Intrinsics.areEqual(this.query, other.query)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Dereferences query directly and relies on the constructor's non-null check, since the
        // field is public and can be reassigned.
        return query.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("SearchEntity(");
        sb.append("query=").append(this.query).append(")");
        return sb.toString();
    }
}
