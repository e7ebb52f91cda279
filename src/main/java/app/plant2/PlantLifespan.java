/*
 * Plant lifespans, each with a label resource and a code. getLabel returns an empty string when no
 * Context is given.
 */
package app.plant2;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import de.belvaro.R;

public enum PlantLifespan {
    /**
     * Undefined uses code -1, so the defined lifespans keep codes 0 to 2.
     */
    Undefined(R.string.plant_lifespan_undefined, -1),
    Annual(R.string.plant_lifespan_annual, 0),
    Biennial(R.string.plant_lifespan_biennial, 1),
    Perennial(R.string.plant_lifespan_perennial, 2);

    @StringRes
    public final int labelRes;
    public final int code;
    PlantLifespan(int labelRes, int code) {
        this.labelRes = labelRes;
        this.code = code;
    };

    @NonNull
    public final String getLabel(Context context) {
        String label = context != null ? context.getString(labelRes) : null;
        return label != null ? label : "";
    };
}
