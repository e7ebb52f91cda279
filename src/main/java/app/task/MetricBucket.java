/*
 * Holds a fixed, named value range with a percentage and a count, and defines equality, hashing
 * and printing over all five fields.
 */
package app.task;

import java.util.Arrays;

import com.google.android.gms.common.internal.Objects;

public final class MetricBucket {
    public final String name;
    public final double maxBound;
    public final double minBound;
    public final double percent;
    public final int count;

    @Override
    public final boolean equals(Object obj) {
        // The instanceof test also returns false for null.
        if (!(obj instanceof MetricBucket)) {
            return false;
        }
        MetricBucket metricBucket = (MetricBucket) obj;
        // Bounds compare with == but percent with Double.compare, so two NaN percents match while
        // NaN bounds never do, and percents 0.0 and -0.0 differ.
        return Objects.equal(this.name, metricBucket.name) && this.maxBound == metricBucket.maxBound && this.minBound == metricBucket.minBound && this.count == metricBucket.count && Double.compare(this.percent, metricBucket.percent) == 0;
    }

    @Override
    public final int hashCode() {
        // Boxes the fields into one array, so the hash depends on their order here.
        return Arrays.hashCode(new Object[]{this.name, Double.valueOf(this.maxBound), Double.valueOf(this.minBound), Double.valueOf(this.percent), Integer.valueOf(this.count)});
    }

    @Override
    public final String toString() {
        Objects.ToStringHelper builder = Objects.toStringHelper(this);
        builder.add("name", this.name);
        builder.add("minBound", this.minBound);
        builder.add("maxBound", this.maxBound);
        builder.add("percent", this.percent);
        builder.add("count", this.count);
        return builder.toString();
    }

    /**
     * Nothing here checks that minBound is at most maxBound.
     */
    public MetricBucket(String name, double minBound, double maxBound, double percent, int count) {
        this.name = name;
        this.minBound = minBound;
        this.maxBound = maxBound;
        this.percent = percent;
        this.count = count;
    }
}
