package app.plant2;

import app.list.ListItem;

/**
 * A switch row: key names the setting, checked is the switch state.
 */
public class EditableItem implements ListItem {
    public final String key;
    public final String title;
    public final String subtitle;
    /**
     * checked is mutable so the row can follow its switch; all other fields are fixed.
     */
    public boolean checked;
    public final int viewType;

    public EditableItem(String key, String title, String subtitle, boolean checked, int viewType) {
        this.key = key;
        this.title = title;
        this.subtitle = subtitle;
        this.checked = checked;
        this.viewType = viewType;
    }

    @Override
    public int getViewType() {
        // The view type comes from the constructor, so each caller picks the delegate per row.
        return viewType;
    }
}
