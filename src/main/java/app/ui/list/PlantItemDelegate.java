/*
 * Renders a plant row whose controls depend on the item's PlantMode. Selection shows a select
 * checkbox, in-patch shows a delete button, sub-list shows a narrow single-line row, and any other
 * mode shows a favourite checkbox. createViewHolder attaches click, long-click, delete and two
 * check-change listeners, each built with this delegate or its holder. bindViewHolder tags the
 * controls with the item they act on. It binds only PlantDetail items with this delegate's holder
 * type.
 */
package app.ui.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.backup.ItemToggleListener;
import app.plant2.PlantDetail;
import app.plant2.PlantMode;
import views.ViewInflater;
import images.ImageLoader;
import app.list.ListItem;
import de.belvaro.R;
import kotlin.jvm.internal.Intrinsics;
import listener.SelectionListener;
import widgets.TextBinder;

import java.util.ArrayList;
import java.util.List;

public final class PlantItemDelegate implements ItemDelegate {
    public View.OnClickListener clickListener;
    public View.OnLongClickListener longClickListener;
    /**
     * These listeners are handed to helper listener objects. Only longClickListener is read here,
     * and only at creation time.
     */
    public SelectionListener selectionListener;

    public PlantItemDelegate(View.OnClickListener onClickListener, View.OnLongClickListener onLongClickListener, SelectionListener selectionListener) {
        this.clickListener = onClickListener;
        this.longClickListener = onLongClickListener;
        this.selectionListener = selectionListener;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = ViewInflater.inflate(parent, 2131558467, false, 2);
        PlantViewHolder holder = new PlantViewHolder(view);

        // The long-click forwarder is attached only if a listener exists when the row is created.
        // Assigning the field later does not reach rows already built.
        if (longClickListener != null) {
            view.setOnLongClickListener(new LongClickForwarder(longClickListener));
        }

        view.setOnClickListener(new DispatchClickListener(holder, this));
        holder.deleteButton.setOnClickListener(new ItemToggleListener(this));
        // Modes 0 and 1 distinguish the favourite checkbox from the select checkbox while sharing
        // one listener class.
        holder.favouriteCheckBox.setOnCheckedChangeListener(new CheckChangeListener(this, 0));
        holder.selectCheckBox.setOnCheckedChangeListener(new CheckChangeListener(this, 1));

        return holder;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, ListItem item, ArrayList<ListItem> items, int position, List<Object> payloads) {
        ItemChecks.checkNotNulls(holder, "holder", item, "item", items, "items");
        if (holder instanceof PlantItemDelegate.PlantViewHolder && item instanceof PlantDetail) {
            Context context = holder.itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "holder.itemView.context");

            holder.itemView.setTag(item);

            PlantItemDelegate.PlantViewHolder viewHolder = ((PlantItemDelegate.PlantViewHolder) holder);

            viewHolder.name.setText(((PlantDetail) item).name);
            ((PlantDetail) item).position = position;

            TextBinder.bindText(viewHolder.subline, ((PlantDetail) item).plant.type);

            ImageLoader.loadPlantImage(viewHolder.image, ((PlantDetail) item).scientificName, context.getString(2131886378));
            // Padding is reset on every bind so an image view reused from another row starts with
            // none.
            viewHolder.image.setPadding(0, 0, 0, 0);

            PlantMode mode = ((PlantDetail) item).mode;
            if (mode == PlantMode.SELECTION) {
                // The tag is set before setChecked because setChecked runs the listener installed
                // at creation whenever the checked state changes. That listener then sees the
                // newly bound item rather than the previous one.
                viewHolder.selectCheckBox.setTag(item);
                viewHolder.selectCheckBox.setChecked(((PlantDetail) item).selected);
                viewHolder.selectCheckBox.setVisibility(View.VISIBLE);
                viewHolder.favouriteCheckBox.setVisibility(View.GONE);
                viewHolder.deleteButton.setVisibility(View.GONE);
            } else if (mode == PlantMode.IN_PATCH) {
                // Only the delete button is tagged in this mode; it receives the PlantDetail
                // itself.
                viewHolder.deleteButton.setTag(item);
                viewHolder.deleteButton.setVisibility(View.VISIBLE);
                viewHolder.selectCheckBox.setVisibility(View.GONE);
                viewHolder.favouriteCheckBox.setVisibility(View.GONE);
            } else if (mode == PlantMode.SUB_LIST) {
                // Sub-list rows get a fixed width from a dimension resource and a one-line,
                // end-ellipsized name. These layout changes are not reverted by the other
                // branches.
                ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();

                int sublistWidth =
                        holder.itemView.getContext().getResources().getDimensionPixelSize(2131165663);

                layoutParams.width = sublistWidth;
                holder.itemView.setLayoutParams(layoutParams);
                viewHolder.name.setMaxLines(1);
                viewHolder.name.setEllipsize(TextUtils.TruncateAt.END);
                viewHolder.subline.setVisibility(View.GONE);
                viewHolder.deleteButton.setVisibility(View.GONE);
                viewHolder.selectCheckBox.setVisibility(View.GONE);
                viewHolder.favouriteCheckBox.setVisibility(View.GONE);
            } else {
                // The favourite checkbox is tagged with the plant entity, not the PlantDetail,
                // unlike the select checkbox.
                viewHolder.favouriteCheckBox.setTag(((PlantDetail) item).plant);
                // The favourite flag is compared with true, so a null value shows as unchecked.
                viewHolder.favouriteCheckBox.setChecked(Intrinsics.areEqual(((PlantDetail) item).plant.isFavourite, true));
                viewHolder.selectCheckBox.setVisibility(View.GONE);
                viewHolder.deleteButton.setVisibility(View.GONE);
                viewHolder.favouriteCheckBox.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Caches the row's six child views; a missing id or a wrong view type fails at construction.
     */
    public static final class PlantViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView subline;
        public final ImageView image;
        public final ImageView deleteButton;
        public final CheckBox favouriteCheckBox;
        public final CheckBox selectCheckBox;

        public PlantViewHolder(View view) {
            super(view);
            View found = view.findViewById(R.id.name);
            Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.name)");
            this.name = ((TextView) found);
            found = view.findViewById(R.id.plant_subline);
            Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.plant_subline)");
            this.subline = ((TextView) found);
            found = view.findViewById(R.id.image);
            Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.image)");
            this.image = ((ImageView) found);
            found = view.findViewById(R.id.plant_delete_btn);
            Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.plant_delete_btn)");
            this.deleteButton = ((ImageView) found);
            found = view.findViewById(R.id.plant_favourite_btn);
            Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.plant_favourite_btn)");
            this.favouriteCheckBox = ((CheckBox) found);
            found = view.findViewById(R.id.plant_select_btn);
            Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.plant_select_btn)");
            this.selectCheckBox = ((CheckBox) found);
        }
    }
}
