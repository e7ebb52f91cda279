/*
 * Creates and binds headline rows that show the title of a TitleItem in a single text view.
 */
package app.ui.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.list.ListItem;
import app.plant2.TitleItem;
import views.ViewInflater;
import de.belvaro.R;
import kotlin.jvm.internal.Intrinsics;

public final class HeadlineDelegate implements ItemDelegate {

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View holderView = ViewInflater.inflate(
                parent,
                2131558459,
                false,
                2
        );
        return new HeadlineViewHolder(holderView);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holderRaw, ListItem item, ArrayList<ListItem> dataset, int position, List<Object> payloads) {
        ItemChecks.checkNotNulls(holderRaw, "holder", item, "item", dataset, "items");
        // Besides the holder and item classes, the item must report view type 35; a TitleItem with
        // any other view type is left unbound here.
        if (holderRaw instanceof HeadlineViewHolder && item instanceof TitleItem && item.getViewType() == 35 ) {

            // Storing the item as the row's tag makes it readable from the row view later.
            holderRaw.itemView.setTag(item);

            HeadlineViewHolder holder = (HeadlineViewHolder) holderRaw;

            holder.headlineView.setText(((TitleItem) item).title);
        }
    }

    public static final class HeadlineViewHolder extends RecyclerView.ViewHolder {

        public final TextView headlineView;

        public HeadlineViewHolder(View view) {
            super(view);

            // Looked up once per holder so binds need no search; the check fails fast when the
            // inflated layout lacks this id.
            View textViewRaw = view.findViewById(R.id.headline_tv);
            Intrinsics.checkNotNullExpressionValue(textViewRaw, "view.findViewById(R.id.headline_tv)");
            this.headlineView = (TextView) textViewRaw;
        }

    }
}
