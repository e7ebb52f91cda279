/*
 * Shows a plant's link rows. Type 46 is the only registered type, and the listener goes to the
 * LinkItemDelegate that builds every row.
 */
package app.ui.list;

import java.util.ArrayList;

import app.list.ListItem;
import listeners.EditLinkListener;

/**
 * A plant's external links: editable rows (46).
 */
public class LinkAdapter extends DelegateAdapter {

    public LinkAdapter(ArrayList<? extends ListItem> links, EditLinkListener listener) {
        super(links);
        addDelegate(new LinkItemDelegate(listener), 46);
    }
}
