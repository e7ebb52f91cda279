/*
 * Binds ItemData entries to zoomable photo pages with an optional caption area holding a title and
 * a description. The item's name serves as the image location: names containing the package string
 * checked in bindViewHolder go through the local loader, and all others go through the remote one.
 * The caption area shows when either description or notes has text. Each holder also wires its
 * link text view to an ItemToggleListener built with that holder.
 */
package app.ui.list;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

import app.list.ListItem;
import app.backup.ItemToggleListener;
import widgets.TextBinder;
import images.ImageLoader;
import app.plant2.ItemData;
import kotlin.text.StringsKt;
import views.ViewInflater;
import de.belvaro.R;
import kotlin.jvm.internal.Intrinsics;

public final class GalleryDelegate implements ItemDelegate {


    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View holderView = ViewInflater.inflate(
                parent,
                2131558458,
                false,
                2
        );
        return new GalleryViewHolder(holderView);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holderRaw, ListItem item, ArrayList<ListItem> dataset, int position, List<Object> payloads) {
        ItemChecks.checkNotNulls(holderRaw, "holder", item, "item", dataset, "items");
        if (holderRaw instanceof GalleryViewHolder && item instanceof ItemData) {

            // Items without a name are skipped entirely: no tag, image or text is set for them.
            if (((ItemData) item).name != null) {
                holderRaw.itemView.setTag(item);

                GalleryViewHolder holder = (GalleryViewHolder) holderRaw;
                PhotoView photoView = holder.photoView;

                //images of the app itself are loaded locally
                if (StringsKt.contains(((ItemData)item).name, "de.belvaro", false))
                    ImageLoader.loadLocalImage(photoView, ((ItemData) item).name );
                else
                    ImageLoader.loadRemoteImage(photoView, ((ItemData)item).name, null);

                // Zooming is switched on at every bind, so it applies to new and recycled holders
                // alike.
                photoView.setZoomable(true);
                // TextUtils.isEmpty treats null and "" alike, so a description of "" with null
                // notes hides the container, while either one non-empty shows it.
                if ((!TextUtils.isEmpty(((ItemData)item).description)) || (!TextUtils.isEmpty(((ItemData)item).notes))) {
                    holder.textContainer.setVisibility(View.VISIBLE);
                } else {
                    holder.textContainer.setVisibility(View.GONE);
                }

                // Both texts are bound even when the container is hidden, so the two views always
                // hold the current item's values.
                TextBinder.bindText(holder.titleView, ((ItemData)item).description );
                TextBinder.bindText(holder.descView, ((ItemData)item).notes );
            }

        }
    }

    public static final class GalleryViewHolder extends RecyclerView.ViewHolder {
        public final PhotoView photoView;
        public final View textContainer;
        public final TextView titleView;
        public final TextView descView;
        public static final int DEFAULT_INDEX = 0;

        public GalleryViewHolder(View view) {
            super(view);
            // Each lookup is checked at once, so a layout without one of these ids fails when the
            // holder is built rather than at bind time.
            View photoinView = view.findViewById(R.id.galleryImage);
            Intrinsics.checkNotNullExpressionValue(photoinView, "view.findViewById(R.id.galleryImage)");
            this.photoView = (PhotoView) photoinView;
            View textContainerView = view.findViewById(R.id.galleryTextContainer);
            Intrinsics.checkNotNullExpressionValue(textContainerView, "view.findViewById(R.id.galleryTextContainer)");
            this.textContainer = textContainerView;
            View titleView = view.findViewById(R.id.galleryImageTitle);
            Intrinsics.checkNotNullExpressionValue(titleView, "view.findViewById(R.id.galleryImageTitle)");
            this.titleView = (TextView) titleView;
            View descView = view.findViewById(R.id.galleryImageDesc);
            Intrinsics.checkNotNullExpressionValue(descView, "view.findViewById(R.id.galleryImageDesc)");
            this.descView = (TextView) descView;
            View textView = view.findViewById(R.id.galleryImageLink);
            Intrinsics.checkNotNullExpressionValue(textView, "view.findViewById(R.id.galleryImageLink)");
            TextView linkView = (TextView) textView;

            //underline the link text
            linkView.setPaintFlags(linkView.getPaintFlags() | 8);

            // Each holder gets its own ItemToggleListener, constructed with this holder.
            linkView.setOnClickListener(new ItemToggleListener(this));

        }
    }
}
