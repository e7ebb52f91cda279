/*
 * Shows a LinkItem as a clickable line of text: its title when set, otherwise its URL, with a
 * scheme prefix added when missing. The click listener is attached to the link text view itself,
 * and that view, not the row root, carries the item as its tag.
 */
package app.ui.list;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.list.ListItem;
import widgets.TextBinder;
import app.plant2.LinkItem;
import kotlin.text.StringsKt;
import views.ViewInflater;
import de.belvaro.R;
import kotlin.jvm.internal.Intrinsics;

public final class LinkDelegate implements ItemDelegate {


    public View.OnClickListener clickListener;

    public LinkDelegate(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View holderView = ViewInflater.inflate(
                parent,
                2131558456,
                false,
                2
        );
        return new LinkViewHolder(holderView, clickListener);
    }

    @Override

    public void bindViewHolder(RecyclerView.ViewHolder holderRaw, ListItem item, ArrayList<ListItem> dataset, int position, List<Object> payloads) {
        ItemChecks.checkNotNulls(holderRaw, "holder", item, "item", dataset, "items");
        if (holderRaw instanceof LinkViewHolder && item instanceof LinkItem) {

            // Only view type 47 is bound; any other LinkItem leaves the holder unchanged.
            if ( ((LinkItem)item).viewType == 47) {

                LinkViewHolder holder = (LinkViewHolder) holderRaw;
                // The tag goes on linkView because that view has the click listener, so onClick
                // receives the view that holds the item.
                holder.linkView.setTag(item);

                //show the title if present, otherwise the url with a scheme
                if (!TextUtils.isEmpty(((LinkItem) item).title)) {
                    TextBinder.bindText(holder.linkView, ((LinkItem) item).title);
                } else if (!TextUtils.isEmpty(((LinkItem) item).linkUrl)) {
                    if (StringsKt.startsWith(((LinkItem) item).linkUrl, "https://", false)
                            || StringsKt.startsWith(((LinkItem) item).linkUrl, "http://", false)) {
                        TextBinder.bindText(holder.linkView, ((LinkItem) item).linkUrl);
                    } else {
                        TextBinder.bindText(holder.linkView, Intrinsics.stringPlus("https://", ((LinkItem) item).linkUrl));
                    }
                } else {
                    // Reached when both title and linkUrl are empty or null; the view is bound
                    // with that value as it is.
                    TextBinder.bindText(holder.linkView, ((LinkItem) item).linkUrl);
                }
            }
        }
    }

    public static final class LinkViewHolder extends RecyclerView.ViewHolder {
        public final TextView linkView;

        public LinkViewHolder(View view, View.OnClickListener clickListener) {
            super(view);
            View tv_linkUrl = view.findViewById(R.id.linkUrl);
            Intrinsics.checkNotNullExpressionValue(tv_linkUrl, "view.findViewById(R.id.linkUrl)");
            linkView = (TextView) tv_linkUrl;
            // The listener is set once per holder and stays through recycling; each bind only
            // changes the tag.
            linkView.setOnClickListener(clickListener);
        }
    }
}
