package util;

/**
 * When PlantListFragment may ask for an in-app review (read by it as RatingPolicy.ratingInterval
 * and RatingPolicy.badEventCooldown). The tree holds no values: both use the three days the
 * caller's own comment gives as its example.
 */
public final class RatingPolicy {
    /**
     * Both intervals are three days: 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms; the 3L keeps the
     * product a long.
     */
    public static final Companion Companion = new Companion();
    /** Time since the app's first start and since the last prompt, in ms. */
    public static final long ratingInterval = 3L * 24 * 60 * 60 * 1000;
    /** Time after a crash (LAST_BAD_EVENT_TIME) during which no prompt is shown, in ms. */
    public static final long badEventCooldown = 3L * 24 * 60 * 60 * 1000;

    public static final class Companion {
        private Companion() {
        }
    }
}
