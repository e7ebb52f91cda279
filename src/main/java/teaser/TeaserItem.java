package teaser;

import app.entity.Teaser;
import app.list.ListItem;

/**
 * A teaser card of the garden list (a plant package offer); the secondary button dismisses it.
 */
public final class TeaserItem implements ListItem {
    public final String teaserId;
    /** the teaser's internal name, used in the analytics events */
    public final String name;
    public final String teaserTitle;
    public final String cardTitle;
    public final String cardSubtitle;
    public final String cardCopy;
    public final String primaryButtonText;
    public final String secondaryButtonText;
    public final String imageUrl;
    public final String productId;
    /** what the primary button opens (PLANT_PACKAGE) and the id it opens */
    public final String type;
    public final String packageId;

    public TeaserItem(Teaser teaser) {
        this.teaserId = teaser.id;
        // name and cardTitle both take teaser.title, so analytics events and the card show the
        // same text.
        this.name = teaser.title;
        this.teaserTitle = teaser.teaserTitle;
        this.cardTitle = teaser.title;
        this.cardSubtitle = teaser.subline;
        this.cardCopy = teaser.copy;
        this.primaryButtonText = teaser.buttonPrimary;
        this.secondaryButtonText = teaser.buttonSecondary;
        this.imageUrl = teaser.imagePath;
        this.productId = teaser.sku;
        this.type = teaser.targetType;
        this.packageId = teaser.targetId;
    }

    @Override
    public int getViewType() {
        // 42 is this card's view type and must stay unique among the list's item types.
        return 42;
    }
}
