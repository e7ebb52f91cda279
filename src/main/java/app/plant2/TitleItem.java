/*
 * List row of view type 35 showing a single title string.
 */
package app.plant2;

import app.list.ListItem;

public class TitleItem implements ListItem {


    public final String title;



    public TitleItem( String title) {
        this.title = title;
    }

    @Override
    public int getViewType() {
        return 35;
    }



}
