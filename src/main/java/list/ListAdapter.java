/*
 * Lets one adapter serve both screens by registering a row delegate for each view type number.
 * Both constructors pass the items to DelegateAdapter; the shorter one sets no language listener.
 */
package list;

import android.view.View;

import java.util.ArrayList;

import app.list.ListItem;
import app.list2.ClickableTextEntryAdapter;
import app.list2.EntryLabelAdapter;
import app.list2.HeaderItemAdapter;
import app.list2.SpinnerItemAdapter;
import app.ui.list.DelegateAdapter;
import app.ui.list.HeadlineDelegate;
import app.ui.list.PackageInfoDelegate;
import language.OnLanguageSelectedListener;

/**
 * Plant package lists (31 package rows, 35 headlines) and the developer settings (9 entries,
 * 17 section headers, 18 dividers, 23 language spinner).
 */
public class ListAdapter extends DelegateAdapter {

    public ListAdapter(ArrayList<? extends ListItem> items, View.OnClickListener clickListener, OnLanguageSelectedListener languageListener) {
        super(items);
        addDelegate(new PackageInfoDelegate(clickListener), 31);
        addDelegate(new HeadlineDelegate(), 35);
        // Package rows and clickable entries get the same click listener, so that listener must
        // tell the clicked views apart itself.
        addDelegate(new ClickableTextEntryAdapter(clickListener), 9);
        addDelegate(new EntryLabelAdapter(), 17);
        addDelegate(new HeaderItemAdapter(), 18);
        addDelegate(new SpinnerItemAdapter(languageListener), 23);
    }

    public ListAdapter(ArrayList<? extends ListItem> items, View.OnClickListener clickListener) {
        // The spinner delegate then receives null as its language listener.
        this(items, clickListener, null);
    }
}
