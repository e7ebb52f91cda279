/*
 * Wraps app.ui.list.PatchAdapter, written with its full name because this class has the same
 * simple name. It serves view type 24 and gets both listeners.
 */
package adapter;

import android.view.View;

import java.util.ArrayList;

import app.list.ListItem;
import app.ui.list.DelegateAdapter;
import listener.PatchActionListener;

/**
 * Patch rows (24) of the patch lists.
 */
public class PatchAdapter extends DelegateAdapter {

    public PatchAdapter(ArrayList<? extends ListItem> items, View.OnClickListener clickListener, PatchActionListener patchListener) {
        super(items);
        addDelegate(new app.ui.list.PatchAdapter(clickListener, patchListener), 24);
    }
}
