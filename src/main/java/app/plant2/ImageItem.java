/*
 * List row holding an image URL. The view type is supplied by the caller and returned unchanged.
 */
package app.plant2;

import app.list.ListItem;
import kotlin.jvm.internal.Intrinsics;

public class ImageItem  implements ListItem {

    public final String imageUrl;
    public final int viewType;


    public ImageItem(String imageUrl, int viewType) {

        // A null URL throws before either field is set.
        Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
        this.imageUrl = imageUrl;
        this.viewType = viewType;
    }

    @Override
    public int getViewType() {
        return viewType;
    }
}
