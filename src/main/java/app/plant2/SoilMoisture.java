/*
 * Soil moisture levels, each with a label resource and a code. The defined levels run from VeryDry
 * to WaterPlant with codes 0 to 7 in declaration order. getLabel returns an empty string when the
 * Context is null.
 */
package app.plant2;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import de.belvaro.R;

public enum SoilMoisture {
    /**
     * Undefined takes code -1 so it stays outside the 0 to 7 range.
     */
    Undefined(R.string.action_threshold_undefined, -1),
    VeryDry(R.string.action_threshold_very_dry, 0),
    Dry(R.string.action_threshold_dry, 1),
    SlightlyDry(R.string.action_threshold_slightly_dry, 2),
    Intermediate(R.string.action_threshold_intermediate, 3),
    SlyghtlyWet(R.string.action_threshold_slightly_wet, 4),
    Wet(R.string.action_threshold_wet, 5),
    VeryWet(R.string.action_threshold_very_wet, 6),
    WaterPlant(R.string.action_threshold_in_water, 7);

    @StringRes public final int labelRes;
    public final int code;
    SoilMoisture(int labelRes, int code) {
        this.labelRes = labelRes;
        this.code = code;
    };

    @NonNull
    public final String getLabel(Context context) {
        String label = context != null ? context.getString(labelRes) : null;
        return label != null ? label : "";
    };
}
