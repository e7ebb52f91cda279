package items;

import app.list.ListItem;

/** A button row closing a list; id names the action of its button. */
public class FooterItem implements ListItem {
    public final String id;
    public final String text;
    public final int viewType;

    /**
     * The view type comes from the caller, so rows of several layouts share this class.
     */
    public FooterItem(String id, String text, int viewType) {
        this.id = id;
        this.text = text;
        this.viewType = viewType;
    }

    @Override
    public int getViewType() {
        return viewType;
    }
}
