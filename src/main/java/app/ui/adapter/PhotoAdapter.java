/*
 * Binds the plant form's photo list. Only view type 37 is registered, so any other item type makes
 * DelegateAdapter throw when its row is created.
 */
package app.ui.adapter;

import android.view.View;

import java.util.ArrayList;

import app.card.adapter.PhotoCardAdapterDelegate;
import app.list.ListItem;
import app.ui.list.DelegateAdapter;

/**
 * The photo cards (37) of the plant form.
 */
public class PhotoAdapter extends DelegateAdapter {

    public PhotoAdapter(ArrayList<? extends ListItem> photos, View.OnClickListener clickListener) {
        super(photos);
        addDelegate(new PhotoCardAdapterDelegate(clickListener), 37);
    }
}
