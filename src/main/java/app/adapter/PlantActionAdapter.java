package app.adapter;

import android.view.View;

import java.util.ArrayList;

import app.actions.ActionItemDelegate;
import app.list.ListItem;
import app.ui.list.DelegateAdapter;

/**
 * The tasks of one plant (PlantActionFragment): the task rows (7) and the task being added or
 * edited (8 and 20, the action editor of ListItemAdapter). Written from its one caller.
 */
public class PlantActionAdapter extends DelegateAdapter {

    public PlantActionAdapter(ArrayList<? extends ListItem> items, View.OnClickListener clickListener) {
        super(items);
        addDelegate(new ActionItemDelegate(clickListener), 7);
        addDelegate(new ListAdapter(clickListener, 0), 8, 20);
    }
}
