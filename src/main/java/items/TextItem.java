package items;

import app.list.ListItem;

/** A text row (view type 43 renders it as HTML). */
public class TextItem implements ListItem {
    public final String text;
    public final int viewType;

    public TextItem(String text, int viewType) {
        this.text = text;
        this.viewType = viewType;
    }

    /**
     * The one-argument form uses type 43, so markup in text is rendered.
     */
    public TextItem(String text) {
        this(text, 43);
    }

    @Override
    public int getViewType() {
        return viewType;
    }
}
