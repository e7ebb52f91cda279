package app.result;

import app.list.ListItem;

/**
 * A row with a key name and a shown text: search results (10 recent, 11 label, 41 plant) and
 * clickable setting entries (9).
 */
public class ResultItem implements ListItem {
    public final String name;
    public final String text;
    public final int type;

    public ResultItem(String name, String text, int type) {
        this.name = name;
        this.text = text;
        this.type = type;
    }

    /** The developer settings' entries: (type, list id, title). */
    public ResultItem(int type, String name, String text) {
        // Same fields as the main constructor, with the view type moved first for the settings'
        // entry lists.
        this(name, text, type);
    }

    public ResultItem(String name, String text) {
        // No type given means a setting entry (9).
        this(name, text, 9);
    }

    @Override
    public int getViewType() {
        return type;
    }
}
