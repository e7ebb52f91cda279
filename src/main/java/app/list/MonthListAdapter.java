/*
 * Shows the given month items through one TextItemDelegate under view type 0, whose rows pass
 * clicks to the given listener.
 */
package app.list;

import android.view.View;

import java.util.ArrayList;

import app.actions.TextItemDelegate;
import app.ui.list.DelegateAdapter;

/**
 * The month cells of the action editor.
 */
public class MonthListAdapter extends DelegateAdapter {

    public MonthListAdapter(ArrayList<? extends ListItem> months, View.OnClickListener clickListener) {
        super(months);
        addDelegate(new TextItemDelegate(clickListener), 0);
    }
}
