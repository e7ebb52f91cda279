/*
 * Builds a DelegateAdapter over the given items by registering one delegate for each view type
 * number. The three constructors chain into the first. The shorter ones pass null for the click
 * listener, the language listener or both, so the delegates built from those arguments receive
 * null.
 */
package adapter;

import android.view.View;

import java.util.ArrayList;

import app.list.ListItem;
import app.list2.AltEntryLabelAdapter;
import app.list2.ButtonItemAdapter;
import app.list2.ClickableEntryLabelAdapter;
import app.list2.ClickableTextEntryAdapter;
import app.list2.EntryLabelAdapter;
import app.list2.HeaderItemAdapter;
import app.list2.HtmlTextAdapter;
import app.list2.ItemListHost;
import app.list2.SpinnerItemAdapter;
import app.list2.TextInfoAdapter;
import app.list2.VersionAdapter;
import app.ui.list.DelegateAdapter;
import app.ui.list.GalleryDelegate;
import language.OnLanguageSelectedListener;

/**
 * Settings-style lists (entries 9, headers 17/45, spacers 18, switches 19, language spinner 23,
 * texts 43, info lines 44, version 46, links 47, buttons 48) and image gallery pages (14).
 */
public class ConsentAdapter extends DelegateAdapter {

    /**
     * The click listener is shared by the delegates of types 9, 19, 47 and 48. Only the spinner
     * delegate of type 23 gets the language listener; the rest are built without listeners.
     */
    public ConsentAdapter(ArrayList<? extends ListItem> items, View.OnClickListener clickListener, OnLanguageSelectedListener languageListener) {
        super(items);
        addDelegate(new ClickableTextEntryAdapter(clickListener), 9);
        addDelegate(new EntryLabelAdapter(), 17);
        addDelegate(new HeaderItemAdapter(), 18);
        addDelegate(new ItemListHost(clickListener), 19);
        addDelegate(new SpinnerItemAdapter(languageListener), 23);
        addDelegate(new HtmlTextAdapter(), 43);
        addDelegate(new AltEntryLabelAdapter(), 45);
        addDelegate(new ButtonItemAdapter(clickListener), 48);
        addDelegate(new TextInfoAdapter(), 44);
        addDelegate(new VersionAdapter(), 46);
        addDelegate(new ClickableEntryLabelAdapter(clickListener), 47);
        addDelegate(new GalleryDelegate(), 14);
    }

    /**
     * For lists without a language listener: the spinner delegate of type 23 is still registered,
     * but its listener is null.
     */
    public ConsentAdapter(ArrayList<? extends ListItem> items, View.OnClickListener clickListener) {
        this(items, clickListener, null);
    }

    /**
     * For lists that pass no listeners: every delegate that takes a listener gets null.
     */
    public ConsentAdapter(ArrayList<? extends ListItem> items) {
        this(items, null, null);
    }
}
