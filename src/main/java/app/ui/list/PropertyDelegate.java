/*
 * Renders a labelled property row: a title, a content text and an icon for a NoteItem. The view
 * holder caches the three views once, and bindViewHolder copies the note's fields into them for
 * each NoteItem. Any other item type is ignored.
 */
package app.ui.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.plant2.NoteItem;
import views.ViewInflater;
import app.list.ListItem;
import de.belvaro.R;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class PropertyDelegate implements ItemDelegate {
    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = ViewInflater.inflate(parent, 2131558478, false, 2);

        return new PropertyDelegate.PropertyViewHolder(view);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, ListItem item, ArrayList<ListItem> items, int position, List<Object> payloads) {
        ItemChecks.checkNotNulls(holder, "holder", item, "item", items, "items");
        if (holder instanceof PropertyDelegate.PropertyViewHolder && item instanceof NoteItem) {
            // The note is stored as the row tag so code holding only the view can recover it.
            holder.itemView.setTag(item);
            PropertyDelegate.PropertyViewHolder viewHolder = (PropertyDelegate.PropertyViewHolder) holder;
            viewHolder.label.setText(((NoteItem) item).title);
            viewHolder.content.setText(((NoteItem) item).content);
            // The note's position field is passed as a drawable resource id, so it must hold a
            // valid resource id.
            viewHolder.icon.setImageResource(((NoteItem) item).position);
        }

    }

    /**
     * Looks up the label, content and icon views once; a missing id or a wrong view type fails at
     * construction.
     */
    public static final class PropertyViewHolder extends RecyclerView.ViewHolder {
        public final TextView label;
        public final TextView content;
        public final ImageView icon;

        public PropertyViewHolder(View view) {
            super(view);
            View found = view.findViewById(R.id.label_plant_property);
            Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.label_plant_property)");
            this.label = ((TextView) found);
            found = view.findViewById(R.id.content_plant_property);
            Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.content_plant_property)");
            this.content = ((TextView) found);
            found = view.findViewById(R.id.icon_plant_property);
            Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.icon_plant_property)");
            this.icon = ((ImageView) found);
        }
    }
}
