package items;

import app.list.ListItem;

/** A plain information line (view type 44), e.g. the time of the last backup. */
public class InfoItem implements ListItem {
    public final String text;

    public InfoItem(String text) {
        this.text = text;
    }

    @Override
    public int getViewType() {
        // Every info line uses the same view type, whatever its text.
        return 44;
    }
}
