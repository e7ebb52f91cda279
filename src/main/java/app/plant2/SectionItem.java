/*
 * Section header row of view type 37 that starts expanded and visible.
 */
package app.plant2;

import app.list.ListItem;

public class SectionItem  implements ListItem {


    public String title;

    public boolean collapsed;
    public boolean visible = true;

    @Override
    public int getViewType() {
        return 37;
    }



}
