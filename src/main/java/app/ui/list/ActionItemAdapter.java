/*
 * Lists one calendar page through DelegateAdapter. Type 21 goes to ActionCardAdapter, which gets
 * the click listener and both view models, and type 22 goes to TextItemAdapter. Any other type
 * throws when its row is created.
 */
package app.ui.list;

import android.view.View;

import java.util.ArrayList;

import app.adapter.ActionCardAdapter;
import app.adapter.TextItemAdapter;
import app.list.ListItem;
import app.viewmodel.PatchViewModel;
import app.viewmodel.PlantViewModel;

/**
 * A calendar page: action cards (21) or the empty-page text (22).
 */
public class ActionItemAdapter extends DelegateAdapter {

    public ActionItemAdapter(ArrayList<? extends ListItem> items, View.OnClickListener clickListener, PlantViewModel plantViewModel, PatchViewModel patchViewModel) {
        super(items);
        addDelegate(new ActionCardAdapter(clickListener, plantViewModel, patchViewModel), 21);
        addDelegate(new TextItemAdapter(), 22);
    }
}
