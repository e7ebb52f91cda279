/*
 * Contract shared by PlantAction and PatchAction: a numeric code plus a label resolved through a
 * Context.
 */
package app.plant2;

import android.content.Context;

public interface ActionType {

    int getCode()  ;

    String getLabel(Context context);
}
