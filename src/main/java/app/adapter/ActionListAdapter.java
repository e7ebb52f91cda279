package app.adapter;

import android.view.View;

import java.util.ArrayList;

import app.actions.ActionItemDelegate;
import app.card.adapter.CardAdapter;
import app.card.adapter.LinkHandler;
import app.list.ListItem;
import app.todos.ActionListener;
import app.ui.list.DelegateAdapter;

/**
 * Action rows: action cards (27) and the action rows of plants and patches (7).
 */
public class ActionListAdapter extends DelegateAdapter {

    public ActionListAdapter(ArrayList<? extends ListItem> items, View.OnClickListener clickListener, ActionListener actionListener) {
        super(items);
        // Only the cards (27) get the action listener; action rows (7) and tips (28) just take
        // clicks.
        addDelegate(new CardAdapter(clickListener, actionListener), 27);
        addDelegate(new ActionItemDelegate(clickListener), 7);
        // garden tips (links.LinkItem) in the tips slider and the tips list
        addDelegate(new LinkHandler(clickListener), 28);
    }
}
