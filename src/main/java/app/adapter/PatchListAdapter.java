package app.adapter;

import android.view.View;

import java.util.ArrayList;

import app.card.adapter.PatchesCardDelegate;
import app.card.adapter.PlantsCardDelegate;
import app.list.ListItem;
import app.ui.list.DelegateAdapter;
import app.ui.list.PropertyDelegate;

/**
 * The cards of my garden (2 plants card, 25 patches card) and the property rows of a patch (34).
 */
public class PatchListAdapter extends DelegateAdapter {

    public PatchListAdapter(ArrayList<? extends ListItem> cards, View.OnClickListener clickListener) {
        super(cards);
        addDelegate(new PlantsCardDelegate(clickListener), 2);
        addDelegate(new PatchesCardDelegate(clickListener), 25);
        addDelegate(new PropertyDelegate(), 34);
    }
}
