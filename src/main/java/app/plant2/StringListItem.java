/*
 * Row holding a list of strings with a caller-chosen view type.
 */
package app.plant2;

import java.util.ArrayList;

import app.list.ListItem;

public class StringListItem  implements ListItem {


    public final int count;

    public final ArrayList<String> items;


    public final int viewType;

    public StringListItem( String title, int count, ArrayList<String> items, int viewType) {
        // count is stored as given rather than taken from items.size(), so the two can differ.
        this.count = count;
        this.items = items;
        this.viewType = viewType;
    }

    @Override
    public int getViewType() {
        return viewType;
    }



}
