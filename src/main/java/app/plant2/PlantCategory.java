/*
 * Plant categories, each with a label resource and a code from 0 to 11 in declaration order.
 * getLabel resolves the label through a Context and returns an empty string when the Context is
 * null.
 */
package app.plant2;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import de.belvaro.R;

public enum PlantCategory {
    /**
     * Etc, code 0, is the fallback that PlantDetail.getCategoryLabel uses when no category
     * matches.
     */
    Etc(R.string.plant_category_etc, 0),
    Fruit(R.string.plant_category_fruit, 1),
    Vegetable(R.string.plant_category_vegetable, 2),
    Herb(R.string.plant_category_herb, 3),
    Flower(R.string.plant_category_flower, 4),
    Tree(R.string.plant_category_tree, 5),
    Bush(R.string.plant_category_bush, 6),
    Perennial(R.string.plant_category_perennial, 7),
    Grasses(R.string.plant_category_grass, 8),
    Fern(R.string.plant_category_fern, 9),
    ClimbingPlant(R.string.plant_category_climbing_plant, 10),
    Groundcover(R.string.plant_category_groundcover, 11);

    @StringRes public final int labelRes;

    public final int code;

    PlantCategory(int labelRes, int code) {
        this.labelRes = labelRes;
        this.code = code;
    }

    @NonNull
    public final String getLabel(Context context) {
        String label = context != null ? context.getString(labelRes) : null;
        return label != null ? label : "";
    };
}
