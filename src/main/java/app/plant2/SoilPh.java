/*
 * Soil pH classes, each with a label resource and a code from -1 to 4 in declaration order.
 * getLabel resolves the label through a Context and returns an empty string when the Context is
 * null.
 */
package app.plant2;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import de.belvaro.R;

public enum SoilPh {
    /**
     * UNDEFINED has code -1, leaving 0 to 4 for ACID through ALKALINE.
     */
    UNDEFINED(R.string.plant_soil_ph_undefined, -1, 0, 0),
    ACID(R.string.plant_soil_ph_acid, 0, 0, 5.4f),
    SLIGHTLY_ACID(R.string.plant_soil_ph_slightly_acid, 1, 5.5f, 6.5f),
    NEUTRAL(R.string.plant_soil_ph_neutral, 2, 6.6f, 7),
    SLIGHTLY_ALKALINE(R.string.plant_soil_ph_slightly_alkaline, 3, 7.1f, 7.3f),
    ALKALINE(R.string.plant_soil_ph_alkaline, 4, 7.4f, 14);

    @StringRes
    public final int labelRes;
    public final int code;
    SoilPh(int labelRes, int code, float minPh, float maxPh) {
        this.labelRes = labelRes;
        this.code = code;
    };

    @NonNull
    public final String getLabel(Context context) {
        String label = context != null ? context.getString(labelRes) : null;
        return label != null ? label : "";
    };
}
