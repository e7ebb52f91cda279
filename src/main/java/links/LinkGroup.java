package links;

import java.util.List;

import app.entity.FeedItem;
import app.list.ListItem;

/**
 * The garden tips card: the tips of the current month, shown as a horizontal slider.
 */
public final class LinkGroup implements ListItem {
    public List<FeedItem> links;

    /**
     * Keeps the caller's list itself, so later changes to it show in the card.
     */
    public LinkGroup(List<FeedItem> links) {
        this.links = links;
    }

    @Override
    public int getViewType() {
        return 39;
    }
}
