package items;

import app.list.ListItem;

/** The app's version line at the end of the profile list (view type 46). */
public class VersionItem implements ListItem {
    public final String text;

    /**
     * The text is shown as given; nothing here reads the version.
     */
    public VersionItem(String text) {
        this.text = text;
    }

    @Override
    public int getViewType() {
        return 46;
    }
}
