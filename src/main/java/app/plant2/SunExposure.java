/*
 * Sun exposure levels, each with a label resource and a code. Undefined is -1 and Sun to Shade are
 * 0 to 2. getLabel returns an empty string when the Context is null.
 */
package app.plant2;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import de.belvaro.R;

public enum SunExposure {
    Undefined(R.string.plant_exposure_state_undefined, -1),
    Sun(R.string.plant_exposure_state_sun, 0),
    PartialShade(R.string.plant_exposure_state_partial_shade, 1),
    Shade(R.string.plant_exposure_state_shade, 2);

    @StringRes
    public final int labelRes;
    public final int code;
    SunExposure(int labelRes, int code) {
        this.labelRes = labelRes;
        this.code = code;
    };

    @NonNull
    public final String getLabel(Context context) {
        String label = context != null ? context.getString(labelRes) : null;
        return label != null ? label : "";
    };
}
