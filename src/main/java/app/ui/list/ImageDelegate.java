/*
 * Shows an ImageItem's picture in a list row and sends row clicks to one shared listener. Binding
 * picks an accessibility description by the item's view type and hands the URL and description to
 * ImageLoader. The holder's image view may be absent, in which case binding only sets the tag.
 */
package app.ui.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.list.ListItem;
import images.ImageLoader;
import app.plant2.ImageItem;
import views.ViewInflater;
import de.belvaro.R;
import kotlin.jvm.internal.Intrinsics;

public final class ImageDelegate implements ItemDelegate {


    public View.OnClickListener clickListener;

    public ImageDelegate(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View holderView = ViewInflater.inflate(
                parent,
                2131558453,
                false,
                2
        );
        RecyclerView.ViewHolder holder = new ImageViewHolder(holderView);
        // Clicks land on the row root, which bind tags with the current item.
        holderView.setOnClickListener(clickListener);
        return holder;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holderRaw, ListItem item, ArrayList<ListItem> dataset, int position, List<Object> payloads) {
        ItemChecks.checkNotNulls(holderRaw, "holder", item, "item", dataset, "items");
        if (holderRaw instanceof ImageViewHolder && item instanceof ImageItem) {
            holderRaw.itemView.setTag(item);

            ImageViewHolder holder = (ImageViewHolder) holderRaw;

            // The holder does not check its lookup, so a layout without that id leaves imageView
            // null and the image load is skipped.
            if(holder.imageView != null) {
                // View type 15 gets one string resource, and every other type gets the other.
                String contentDescription = (((ImageItem) item).viewType == 15) ?  holder.imageView.getContext().getString(2131886378) : holder.imageView.getContext().getString(2131886377);
                ImageLoader.loadImage(holder.imageView, ((ImageItem) item).imageUrl, contentDescription);
            }

        }
    }

    public static final class ImageViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;

        public ImageViewHolder(View view) {
            super(view);
            // No not-null check here, unlike the other holders, which is why bind tests imageView
            // first.
            imageView = view.findViewById(R.id.galleryImage);
        }
    }
}
