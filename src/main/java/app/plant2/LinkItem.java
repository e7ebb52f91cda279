/*
 * List row for a link with a title. The view type is chosen by the caller and returned unchanged.
 */
package app.plant2;

import app.list.ListItem;
import kotlin.jvm.internal.Intrinsics;

public class LinkItem  implements ListItem {

    public final int viewType;



    public String linkUrl;
    public String title;

    public LinkItem(int viewType, String linkUrl, String title) {
        // linkUrl must be non-null, while title may be null.
        Intrinsics.checkNotNullParameter(linkUrl, "linkUrl");
        this.viewType = viewType;
        this.linkUrl = linkUrl;
        this.title = title;
    }

    @Override
    public int getViewType() {
        return viewType;
    }



}
