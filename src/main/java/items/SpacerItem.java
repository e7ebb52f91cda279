package items;

import app.list.ListItem;

/** An empty row that separates sections. */
public class SpacerItem implements ListItem {
    public final int viewType;

    public SpacerItem(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public int getViewType() {
        return viewType;
    }
}
