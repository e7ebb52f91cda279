/*
 * Orders actions for display. When mode is 0, both arguments are cast to PatchAction; for any
 * other mode they are cast to PlantAction. Entries are ranked by code first, and getLabel(context)
 * breaks ties. Example for PatchAction codes 0, 3 and 1: the 0 comes first, then the 3, then the
 * 1; two entries with code 3 are ordered by label.
 */
package app.viewmodel;

import android.content.Context;

import app.plant2.PatchAction;
import app.plant2.PlantAction;

import java.util.Comparator;

/**
 * Sortiert Aktionen nach ihrer Bezeichnung; mode 0 vergleicht PatchAction, sonst PlantAction.
 * Einträge mit code 0 stehen vorne, Sonderfälle (code 1 bzw. 5) hinten.
 */
public final class SortingComparator implements Comparator {
  /**
   * Passed to getLabel, so labels are resolved against this context.
   */
  public final Context context;
  public final int mode;

  @Override
  public final int compare(Object first, Object second) {
    // Code 0 always sorts first. Code 1 for PatchAction and code 5 for PlantAction go after
    // everything else.
    int order = 1;

    // The mode decides the cast, so a list with the wrong action type throws ClassCastException.
    switch (mode) {
      case 0: {
        PatchAction firstAction = (PatchAction) first;
        PatchAction secondAction = (PatchAction) second;
        // Tracing code 3 against code 1: this test and the next first clause fail, then second is
        // 1 and first is not, so the result is -1.
        if (firstAction.code == 0 && secondAction.code != 0) {
          order = -1;
        } else if ((secondAction.code == 0 && firstAction.code != 0)
            || (firstAction.code == 1 && secondAction.code != 1)) {
          order = 1;
        } else if (secondAction.code == 1 && firstAction.code != 1) {
          order = -1;
        } else {
          // Reached when both codes are 0, both are the special code, or neither is 0 nor the
          // special code.
          return firstAction.getLabel(context).compareTo(secondAction.getLabel(context));
        }
        break;
      }
      default: {
        PlantAction firstAction = (PlantAction) first;
        PlantAction secondAction = (PlantAction) second;
        if (firstAction.code == 0 && secondAction.code != 0) {
          order = -1;
        } else if ((secondAction.code == 0 && firstAction.code != 0)
            || (firstAction.code == 5 && secondAction.code != 5)) {
          order = 1;
        } else if (secondAction.code == 5 && firstAction.code != 5) {
          order = -1;
        } else {
          return firstAction.getLabel(context).compareTo(secondAction.getLabel(context));
        }
      }
    }
    // Only the rank branches end here; label comparisons return directly.
    return order;
  }

  public SortingComparator(Context context, int mode) {
    super();
    this.mode = mode;
    this.context = context;
  }
}
