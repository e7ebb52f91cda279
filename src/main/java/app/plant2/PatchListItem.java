/*
 * Row of view type 25 grouping PatchEntity objects under a title and subtitle. The list is stored
 * by reference, and null is accepted.
 */
package app.plant2;

import java.util.List;

import app.entity.PatchEntity;
import app.list.ListItem;

public class PatchListItem  implements ListItem {

    public List<PatchEntity> patches;
    public String title;
    public String subtitle;

    public PatchListItem(String title, List<PatchEntity> patches, String subtitle) {
        this.patches = patches;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public int getViewType() {
        return 25;
    }



}
