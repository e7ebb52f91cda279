package items;

import app.list.ListItem;

/** A clickable row that opens an outside link (view type 47); id names the row's kind. */
public class ClickableLabelItem implements ListItem {
    public final String id;
    public final String text;
    public final String url;

    /**
     * The strings are stored as given; none is checked for null or empty.
     */
    public ClickableLabelItem(String id, String text, String url) {
        this.id = id;
        this.text = text;
        this.url = url;
    }

    @Override
    public int getViewType() {
        return 47;
    }
}
