/*
 * Renders a plant row that shows state rather than edit controls. The delegate's click listener is
 * attached directly to each row when the row is created. bindViewHolder fills the name and image,
 * builds a details line from the plant's type and category, and sets two state icons from the
 * item's favorite and checked flags. It acts only on PlantDetail items with this delegate's holder
 * type.
 */
package app.ui.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.entity.PlantEntity;
import app.plant2.PlantDetail;
import views.ViewInflater;
import images.ImageLoader;
import app.list.ListItem;
import de.belvaro.R;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class PlantStateDelegate implements ItemDelegate {
    public View.OnClickListener clickListener;

    public PlantStateDelegate(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = ViewInflater.inflate(parent, 2131558475, false, 2);
        // The listener is copied into the view once. A null value leaves the row without a click
        // handler, and later changes to the field do not reach existing rows.
        view.setOnClickListener(clickListener);
        return new PlantStateDelegate.PlantStateViewHolder(view);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, ListItem item, ArrayList<ListItem> items, int position, List<Object> payloads) {
        ItemChecks.checkNotNulls(holder, "holder", item, "item", items, "items");
        if (holder instanceof PlantStateDelegate.PlantStateViewHolder && item instanceof PlantDetail) {
            Context context = holder.itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "holder.itemView.context");

            holder.itemView.setTag(item);

            PlantStateDelegate.PlantStateViewHolder viewHolder = (PlantStateDelegate.PlantStateViewHolder) holder;
            viewHolder.name.setText(((PlantDetail) item).name);
            // The plant must be non-null; its type and category are read below without a check.
            PlantEntity plant = ((PlantDetail) item).plant;
            ImageLoader.loadPlantImage(viewHolder.image, ((PlantDetail) item).scientificName, context.getString(2131886378));
            viewHolder.image.setPadding(0, 0, 0, 0);

            String type = plant.type;
            // With a non-empty type, a type-only text is set and then replaced by a
            // type-and-category text when a category exists. For example, type "shrub" with a
            // category shows both. An empty or null type with a category shows the category alone,
            // and with neither the line is hidden.
            if (type != null && type.length() != 0) {
                viewHolder.details.setText(context.getString(2131886712, plant.type));
                if (plant.category != null) {
                    viewHolder.details.setText(context.getString(2131886711, plant.type, ((PlantDetail) item).getCategoryLabel()));
                }
                // Visibility is restored on each branch that sets text, because a recycled row may
                // have been hidden by the last branch.
                viewHolder.details.setVisibility(View.VISIBLE);
            } else if (plant.category != null) {
                viewHolder.details.setText(context.getString(2131886641, ((PlantDetail) item).getCategoryLabel()));
                viewHolder.details.setVisibility(View.VISIBLE);
            } else {
                viewHolder.details.setVisibility(View.GONE);
            }

            // When favorite is set and checked is not, only the downloaded icon shows. Checked
            // shows both icons. With neither set, the downloaded icon is INVISIBLE and keeps its
            // space, while the update icon is GONE.
            if (((PlantDetail) item).favorite && !((PlantDetail) item).checked) {
                viewHolder.downloadedIcon.setVisibility(View.VISIBLE);
                viewHolder.updateIcon.setVisibility(View.GONE);
            } else if (((PlantDetail) item).checked) {
                viewHolder.downloadedIcon.setVisibility(View.VISIBLE);
                viewHolder.updateIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.updateIcon.setVisibility(View.GONE);
                viewHolder.downloadedIcon.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Holds the five child views of the state row, each looked up, null-checked and cast once.
     */
    public static final class PlantStateViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView details;
        public final ImageView downloadedIcon;
        public final ImageView updateIcon;
        public final ImageView image;

        public PlantStateViewHolder(View view) {
            super(view);
            View found = view.findViewById(R.id.name);
            Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.name)");
            this.name = ((TextView) found);
            found = view.findViewById(R.id.plant_subline);
            Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.plant_subline)");
            this.details = ((TextView) found);
            found = view.findViewById(R.id.plant_state_downloaded);
            Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.plant_state_downloaded)");
            this.downloadedIcon = ((ImageView) found);
            found = view.findViewById(R.id.plant_state_update);
            Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.plant_state_update)");
            this.updateIcon = ((ImageView) found);
            found = view.findViewById(R.id.image);
            Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.image)");
            this.image = ((ImageView) found);
        }
    }
}
