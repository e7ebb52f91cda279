/*
 * List row for one plant entity, keeping the Context so it can later resolve the plant's category
 * label. The constructor copies three display strings from the entity, and the masked constructor
 * supplies a default view type and selection. getCategoryLabel matches the plant's numeric
 * category against the supplied category list.
 */
package app.plant2;

import android.content.Context;

import java.util.ArrayList;

import app.entity.PlantEntity;
import app.list.ListItem;
import kotlin.jvm.internal.Intrinsics;

public class PlantDetail  implements ListItem {

    public boolean checked;
    public boolean selected;
    public ArrayList<PlantCategory> categories;
    public boolean favorite;
    public PlantMode mode;
    public int position;
    public int viewType;
    public PlantEntity plant;

    public String name;
    public String scientificName;
    public String imageUrl;
    public final Context context;


    public PlantDetail(Context context, PlantEntity plant, ArrayList<PlantCategory> categories,
                       PlantMode mode, int viewType, boolean selected ) {
        // context, plant, categories and mode must all be non-null, or construction throws.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(plant, "plant");
        Intrinsics.checkNotNullParameter(categories, "categories");
        Intrinsics.checkNotNullParameter(mode, "case");
        this.context = context;
        this.plant = plant;
        this.categories = categories;
        this.mode = mode;
        // The selected argument is stored as given.
        this.selected = selected;
        this.viewType = viewType;


        // These strings are copied once, so later edits to plant do not reach them. scientificName
        // takes the entity's imagePath and imageUrl takes its externalId.
        this.name = plant.plantName;
        this.scientificName = plant.imagePath;
        this.imageUrl = plant.externalId;
    }

    /**
     * Scans categories for the first entry whose code equals plant.category. Example: with [Fruit,
     * Herb] and category 3 it returns Herb's label, while category 7, a null category or an empty
     * list all give Etc's label.
     */
    public final String getCategoryLabel() {

        PlantCategory category = PlantCategory.Etc;
        int size = this.categories.size();
        if (size > 0) {

            int i = 0;
            do {
                int next = i + 1;
                Integer plantCategory = this.plant.category;
                if (plantCategory != null && this.categories.get(i).code == plantCategory.intValue()) {
                    Object cat = this.categories.get(i);
                    Intrinsics.checkNotNullExpressionValue(cat, "categories[i]");
                    category = (PlantCategory) cat;
                    break;
                }

                if (next >= size) {
                    break;
                }
                i = next;
            } while (true);
        }

        return category.getLabel(this.context);
    }


    // bit 0x10 of mask selects the default view type, bit 0x20 the default selection
    public PlantDetail(Context context, PlantEntity plant, ArrayList categories,
                       PlantMode mode, int viewType, boolean selected, int mask) {
        // Example: mask 0x30 gives view type 1 and selected false regardless of the arguments
        // passed.
        this(context, plant, categories, mode, (mask & 0x10) != 0 ? 1 : viewType, (mask & 0x20) != 0 ? false : selected);
    }



    @Override
    public int getViewType() {
        return viewType;
    }



}
