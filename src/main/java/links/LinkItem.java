package links;

import android.content.Context;

import app.entity.FeedItem;
import app.list.ListItem;

/**
 * One garden tip as a slider card (kind 29, in the garden tips card) or a list card (kind 30, in
 * the garden tips list); a tap opens its url (type html_internal or html_external).
 */
public final class LinkItem implements ListItem {
    public final String title;
    public final String subtitle;
    public final String imageUrl;
    public final String type;
    public final String url;
    public final int kind;

    /**
     * Copies the tip's fields once; later changes to the tip do not reach this item.
     */
    public LinkItem(Context context, FeedItem tip, int kind) {
        this.title = tip.label;
        this.subtitle = tip.subline;
        this.imageUrl = tip.image;
        this.type = tip.type;
        this.url = tip.url;
        this.kind = kind;
    }

    @Override
    public int getViewType() {
        return 28;
    }
}
