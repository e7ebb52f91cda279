package app.adapter;

import android.view.View;

import java.util.ArrayList;

import app.list.ListItem;
import app.ui.list.DelegateAdapter;

/**
 * The action editors of a plant's or patch's actions (8 and 20), and the chosen task rows
 * (7, as in PlantActionAdapter); mode picks the editor layout.
 */
public class ListItemAdapter extends DelegateAdapter {

    public ListItemAdapter(ArrayList<? extends ListItem> items, View.OnClickListener clickListener, int mode) {
        super(items);
        addDelegate(new app.actions.ActionItemDelegate(clickListener), 7);
        // One ListAdapter in one mode binds both editors, 8 and 20; PlantActionAdapter uses a mode
        // for each.
        addDelegate(new ListAdapter(clickListener, mode), 8, 20);
    }
}
