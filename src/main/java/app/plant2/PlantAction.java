/*
 * Actions that apply to a plant, each pairing a string resource with a numeric code. getLabel
 * returns an empty string when the Context is null. Codes are 0 to 10, each used once, but they do
 * not follow declaration order.
 */
package app.plant2;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import de.belvaro.R;

public enum PlantAction  implements ActionType {
    NoAction(R.string.action_no_action, 0),
    PreCulture(R.string.action_pre_culture, 1),
    Seeding(R.string.plant_action_seeding, 2),
    Harvest(R.string.plant_action_harvest, 3),
    HeyDay(R.string.plant_action_heyday, 4),
    Pruning(R.string.plant_action_pruning, 6),
    Planting(R.string.plant_action_planting, 7),
    Cuttings(R.string.plant_action_cuttings, 8),
    Fertilizing(R.string.plant_action_fertilizing, 9),
    WinterShelter(R.string.plant_action_winter_shelter, 10),
    /**
     * Custom is declared last yet has code 5, so its ordinal, 10, differs from its code. The same
     * mismatch holds for Pruning through WinterShelter, so lookups by number must compare code.
     */
    Custom(R.string.action_custom, 5);

    @StringRes
    public final int labelRes;
    @Override
    public  int getCode()  {
        return code;
    };
    public final int code;
    PlantAction(int labelRes, int code) {
        this.labelRes = labelRes;
        this.code = code;
    };

    @NonNull
    @Override
    public String getLabel(Context context) {
        String label = context != null ? context.getString(labelRes) : null;
        return label != null ? label : "";
    };


}
