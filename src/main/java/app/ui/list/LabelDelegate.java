/*
 * Creates and binds plain text rows that show a ResultItem's name, with one click listener shared
 * by all rows. It works like the entry rows but uses its own layout and text view, and it sets no
 * icon.
 */
package app.ui.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.list.ListItem;
import app.result.ResultItem;
import views.ViewInflater;
import de.belvaro.R;
import kotlin.jvm.internal.Intrinsics;

public final class LabelDelegate implements ItemDelegate {

    public View.OnClickListener clickListener;

    public LabelDelegate(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View holderView = ViewInflater.inflate(
                parent,
                2131558448,
                false,
                2
        );
        // Attached once at creation; the listener learns which row was clicked from the view
        // passed to onClick.
        holderView.setOnClickListener(clickListener);
        return new LabelViewHolder(holderView);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holderRaw, ListItem item, ArrayList<ListItem> dataset, int position, List<Object> payloads) {
        ItemChecks.checkNotNulls(holderRaw, "holder", item, "item", dataset, "items");
        if (holderRaw instanceof LabelViewHolder && item instanceof ResultItem) {

            // Tagging the row root lets whatever handles the click find the ResultItem.
            holderRaw.itemView.setTag(item);

            LabelViewHolder holder = (LabelViewHolder) holderRaw;
            holder.textView.setText(((ResultItem) item).name);
        }
    }

    public static final class LabelViewHolder extends RecyclerView.ViewHolder {

        public final TextView textView;

        public LabelViewHolder(View view) {
            super(view);

            // Fails while the holder is being built if the layout lacks this id, rather than at
            // bind time.
            View textViewRaw = view.findViewById(R.id.text_entry_label);
            Intrinsics.checkNotNullExpressionValue(textViewRaw, "view.findViewById(R.id.text_entry_label)");
            this.textView = (TextView) textViewRaw;
        }

    }
}
