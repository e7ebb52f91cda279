/*
 * Row of view type 2 grouping PlantEntity objects under a title and subtitle. The list is stored
 * by reference.
 */
package app.plant2;

import java.util.List;

import app.entity.PlantEntity;
import app.list.ListItem;
import kotlin.jvm.internal.Intrinsics;

public class PlantListItem  implements ListItem {

    public List<PlantEntity> plants;
    public String title;
    public String subtitle;

    public PlantListItem(String title, List<PlantEntity> plants, String subtitle) {

        // plants must be non-null, while title and subtitle may be null.
        Intrinsics.checkNotNullParameter(plants, "plants");
        this.plants = plants;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public int getViewType() {
        return 2;
    }



}
