package app.model;

import app.list.ListItem;

/**
 * The headline and copy shown by the calendar when a page has no actions.
 */
public class TextItem implements ListItem {
    public final String title;
    public final String subtitle;

    public TextItem(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public int getViewType() {
        // Type 22 selects the delegate for this empty-page text.
        return 22;
    }
}
