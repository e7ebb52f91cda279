package items;

import app.list.ListItem;

/** An empty row that separates sections. */
public class SpacerItem implements ListItem {
    public final int viewType;

    /**
     * Other lists pass their own spacer view type here.
     */
    public SpacerItem(int viewType) {
        this.viewType = viewType;
    }

    /** The developer settings' section divider: a spacer row of type 18. */
    public SpacerItem() {
        this(18);
    }

    @Override
    public int getViewType() {
        return viewType;
    }
}
