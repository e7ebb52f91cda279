/*
 * Actions that apply to a patch, each pairing a string resource with a numeric code. The codes run
 * 0 to 7 in declaration order. getLabel returns an empty string instead of null when no Context is
 * given, so callers can show the result directly.
 */
package app.plant2;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import de.belvaro.R;

public enum PatchAction  implements ActionType {
    /**
     * NoAction has code 0, the first value.
     */
    NoAction(R.string.patch_action_no_action, 0),
    Custom(R.string.patch_action_custom, 1),
    Seed(R.string.patch_action_seed, 2),
    Plant(R.string.patch_action_plant, 3),
    Weeding(R.string.action_weeding, 4),
    Cleanup(R.string.action_cleanup, 5),
    Create(R.string.action_create, 6),
    Fertilize(R.string.patch_action_fertilize, 7);


    @StringRes
    public final int labelRes;
    @Override
    public  int getCode()  {
        return code;
    };
    public final int code;
    PatchAction(int labelRes, int code) {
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
