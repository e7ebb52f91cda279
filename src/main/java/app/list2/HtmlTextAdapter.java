/*
 * Displays text items as HTML with tappable links. createViewHolder caches the text view.
 * bindViewHolder tags the row, enables link clicks and installs LinkMovementMethod, then parses
 * the item's text as HTML so that anchor tags become link spans. The API level decides which
 * Html.fromHtml overload does the parsing.
 */
package app.list2;

import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import items.TextItem;

import app.ui.list.ItemChecks;
import app.ui.list.ItemDelegate;

import app.list.ListItem;

import views.ViewInflater;

import kotlin.jvm.internal.Intrinsics;

public final class HtmlTextAdapter implements ItemDelegate {
    public static final class HtmlTextViewHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public HtmlTextViewHolder(View item) {
            super(item);
            View textView = item.findViewById(2131362658);
            Intrinsics.checkNotNullExpressionValue(textView, "view.findViewById(R.id.text_only_label)");
            this.text = (TextView) textView;
        }
    }

    @Override // app.ui.list.ItemDelegate
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = ViewInflater.inflate(parent, 2131558486, false, 2);
        return new HtmlTextViewHolder(view);
    }

    @Override // app.ui.list.ItemDelegate
    public void bindViewHolder(RecyclerView.ViewHolder holder, ListItem item, ArrayList<ListItem> items, int position, List<Object> payloads) {
        ItemChecks.checkNotNulls(holder, "holder", item, "item", items, "items");
        if ((holder instanceof HtmlTextViewHolder) && (item instanceof TextItem)) {
            holder.itemView.setTag(item);
            HtmlTextViewHolder htmlTextViewHolder = (HtmlTextViewHolder) holder;
            // setLinksClickable together with LinkMovementMethod is what lets taps on link spans
            // open them. Without the movement method the spans are drawn but taps on them are
            // ignored.
            htmlTextViewHolder.text.setLinksClickable(true);
            htmlTextViewHolder.text.setText(((TextItem) item).text);
            htmlTextViewHolder.text.setMovementMethod(LinkMovementMethod.getInstance());
            // From API 24 the flags overload is called with 0, which is
            // Html.FROM_HTML_MODE_LEGACY. Older releases only have the single-argument form, which
            // parses in legacy mode.
            if (Build.VERSION.SDK_INT >= 24) {
                htmlTextViewHolder.text.setText(Html.fromHtml(((TextItem) item).text, 0));
            } else {
                htmlTextViewHolder.text.setText(Html.fromHtml(((TextItem) item).text));
            }
        }
    }
}
