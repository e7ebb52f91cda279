package app.entity;

/**
 * A feed teaser (row of teaser_table), loaded from the "teaser" collection; it points at a plant
 * package (targetType/targetId) that can be bought by sku.
 */
public final class Teaser {
    public String id;
    public String title;
    public String teaserTitle;
    public String subline;
    public String copy;
    public String imagePath;
    public String state;
    public String targetType;
    public String targetId;
    public Boolean hiddenByUser;
    public String buttonPrimary;
    public String buttonSecondary;
    public String sku;

    public Teaser(String id, String title) {
        this.id = id;
        this.title = title;
        // hiddenByUser starts as FALSE, never null, whichever constructor is used.
        this.hiddenByUser = Boolean.FALSE;
    }

    // Kotlin default-argument constructor: bit 2 of mask leaves title at its default (null).
    public Teaser(String id, String title, int mask) {
        // Any mask with the value 2 set, such as 2 or 3, drops title; other bits have no effect.
        this(id, (mask & 2) != 0 ? null : title);
    }
}
