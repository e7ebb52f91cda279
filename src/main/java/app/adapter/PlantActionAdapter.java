package app.adapter;

import android.view.View;

import java.util.ArrayList;

import app.actions.ActionItemDelegate;
import app.list.ListItem;
import app.ui.list.DelegateAdapter;

/**
 * The tasks of one plant or patch (PlantActionFragment, PatchActionFragment): the task rows (7),
 * the task being added (8) and the task being edited (20), each in the ListAdapter mode that binds
 * it. Written from its callers.
 */
public class PlantActionAdapter extends DelegateAdapter {

    public PlantActionAdapter(ArrayList<? extends ListItem> items, View.OnClickListener clickListener) {
        super(items);
        addDelegate(new ActionItemDelegate(clickListener), 7);
        // Two instances because the mode is fixed per adapter: 1 for the task being added (8), 0
        // for the one being edited (20).
        addDelegate(new ListAdapter(clickListener, 1), 8);
        addDelegate(new ListAdapter(clickListener, 0), 20);
    }
}
