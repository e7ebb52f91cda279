package app.entity;

/**
 * A garden tip (row of tips_table), loaded from the "tipps" collection. months holds the month
 * numbers the tip applies to, each followed by '#'.
 */
public final class FeedItem {
    public String id;
    public String state;
    public String label;
    public String subline;
    public String image;
    public String type;
    public String url;
    /**
     * For months 3 and 4 this holds "3#4#".
     */
    public String months;

    public FeedItem(String id) {
        this.id = id;
    }
}
