/*
 * Empty list row with no data, always of view type 36.
 */
package app.plant2;

import app.list.ListItem;

public class SpacerItem  implements ListItem {


    @Override
    public int getViewType() {
        return 36;
    }



}
