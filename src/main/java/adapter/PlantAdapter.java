/*
 * Builds a DelegateAdapter for plant, package, search and image rows, with one delegate for each
 * row kind. The entry delegate and the image delegate each serve two view types. The full
 * constructor's long-click and selection listeners reach only the plant item delegate of type 1;
 * every other delegate gets just the click listener.
 */
package adapter;

import android.view.View;

import java.util.ArrayList;

import app.list.ListItem;
import app.ui.list.DelegateAdapter;
import app.ui.list.EntryDelegate;
import app.ui.list.ImageDelegate;
import app.ui.list.LabelDelegate;
import app.ui.list.PackageActionDelegate;
import app.ui.list.PackageInfoDelegate;
import app.ui.list.PlantItemDelegate;
import app.ui.list.PlantStateDelegate;
import listener.SelectionListener;

/**
 * Plant rows (1 own plants, 12 database plants), package rows (31 info, 32 header), search rows
 * (10 recent, 41 plant, 11 label) and image pages (15 plant, 38 patch).
 */
public class PlantAdapter extends DelegateAdapter {

    public PlantAdapter(ArrayList<? extends ListItem> items, View.OnClickListener clickListener, View.OnLongClickListener longClickListener, SelectionListener selectionListener) {
        super(items);
        addDelegate(new PlantItemDelegate(clickListener, longClickListener, selectionListener), 1);
        addDelegate(new PlantStateDelegate(clickListener), 12);
        addDelegate(new PackageInfoDelegate(clickListener), 31);
        addDelegate(new PackageActionDelegate(clickListener), 32);
        addDelegate(new EntryDelegate(clickListener), 10, 41);
        addDelegate(new LabelDelegate(clickListener), 11);
        addDelegate(new ImageDelegate(clickListener), 15, 38);
    }

    /**
     * For lists without long clicks or selection: the type-1 plant delegate gets null for both of
     * those listeners.
     */
    public PlantAdapter(ArrayList<? extends ListItem> items, View.OnClickListener clickListener) {
        this(items, clickListener, null, null);
    }
}
