package items;

import app.list.ListItem;

/** A section headline row; kind is its view type (17 or 45). */
public class HeaderItem implements ListItem {
    public final String text;
    public final int kind;

    public HeaderItem(String text, int kind) {
        this.text = text;
        this.kind = kind;
    }

    /**
     * Defaults to 17, the section header type of the developer settings list.
     */
    public HeaderItem(String text) {
        this(text, 17);
    }

    @Override
    public int getViewType() {
        return kind;
    }
}
