/*
 * Renders the action row of a package entry in a RecyclerView list. createViewHolder builds the
 * row once and wires its three buttons to listeners that hold this delegate. bindViewHolder then
 * fills the text, decides which buttons to show from the entry's location, selection, archive and
 * favourite flags, and tags each button with the entry. The tags let a click handler tell which
 * entry was tapped. Entries whose view type is not 32 are left untouched, so the row keeps
 * whatever it last showed.
 */
package app.ui.list;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.billing.ActionSource;
import app.plant2.PlantEntry;
import views.ViewInflater;
import com.google.android.material.button.MaterialButton;
import app.list.ListItem;
import de.belvaro.R;
import kotlin.jvm.internal.Intrinsics;
import widgets.TextBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * The two PackageButtonClickListener instances read the public clickListener field when a click
 * happens. A value assigned after the rows were created therefore still takes effect; a null value
 * makes those clicks only disable buttons.
 */
public final class PackageActionDelegate implements ItemDelegate {
    public View.OnClickListener clickListener;

    public PackageActionDelegate(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = ViewInflater.inflate(parent, 2131558477, false, 2);
        PackageActionDelegate.PackageActionViewHolder viewHolder = new PackageActionDelegate.PackageActionViewHolder(view);

        viewHolder.purchaseButton.setOnClickListener(new PackageButtonClickListener(viewHolder, this, 0));
        viewHolder.addButton.setOnClickListener(new DispatchClickListener(viewHolder, this));
        viewHolder.updateButton.setOnClickListener(new PackageButtonClickListener(viewHolder, this, 1));

        return viewHolder;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, ListItem item, ArrayList<ListItem> items, int position, List<Object> payloads) {
        // Every other parameter may be of any subtype. Only the matching holder and PlantEntry
        // pair is bound; any other pair returns without changing the row.
        ItemChecks.checkNotNulls(holder, "holder", item, "item", items, "items");
        if (holder instanceof PackageActionDelegate.PackageActionViewHolder && item instanceof PlantEntry) {
            // only entries of view type 32 are shown by this delegate
            if (((PlantEntry) item).viewType == 32) {
                Context context = holder.itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "holder.itemView.context");
                holder.itemView.setTag(item);

                PackageActionDelegate.PackageActionViewHolder viewHolder = (PackageActionDelegate.PackageActionViewHolder) holder;
                viewHolder.name.setText(((PlantEntry) item).scientificName);
                TextBinder.bindText(viewHolder.copyText, ((PlantEntry) item).imageUrl);
                // The buttons carry the entry as their tag because the forwarded click receives
                // the button view, not the row.
                viewHolder.purchaseButton.setTag(item);
                viewHolder.addButton.setTag(item);
                viewHolder.updateButton.setTag(item);
                // The purchase button appears only for an unselected entry in a "purchase" or
                // "purchase_develop" location that has a source. For example, an unselected
                // "purchase" entry with a source shows the purchase button and purchase info, and
                // the add-button rule below hides add for it.
                if (!((PlantEntry) item).selected
                        && (Intrinsics.areEqual(((PlantEntry) item).location, "purchase")
                        || Intrinsics.areEqual(((PlantEntry) item).location, "purchase_develop"))
                        && ((PlantEntry) item).source != null) {
                    viewHolder.purchaseButton.setVisibility(View.VISIBLE);
                    Button purchaseButton = viewHolder.purchaseButton;
                    Object[] formatArgs = new Object[1];
                    ActionSource source = ((PlantEntry) item).source;
                    String price;
                    // The format argument is the source's taxon name value. A missing taxon name
                    // passes null into the formatted button text.
                    if (source != null) {
                        ActionSource.TaxonName taxonName = source.getTaxonName();
                        if (taxonName != null) {
                            price = taxonName.value;
                        } else {
                            price = null;
                        }
                    } else {
                        price = null;
                    }

                    formatArgs[0] = price;
                    purchaseButton.setText(context.getString(2131886557, formatArgs));
                    // Re-enabling here restores a purchase button that a mode 0 click disabled,
                    // once the row is bound again.
                    viewHolder.purchaseButton.setEnabled(true);
                    viewHolder.purchaseInfo.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.purchaseButton.setVisibility(View.GONE);
                    viewHolder.purchaseInfo.setVisibility(View.GONE);
                }

                // The rule reduces to: not archived, and either selected or outside both purchase
                // locations. A selected "purchase" entry therefore shows add instead of purchase,
                // and an archived entry never shows add.
                if (((PlantEntry) item).selected && !((PlantEntry) item).archived
                        || !Intrinsics.areEqual(((PlantEntry) item).location, "purchase")
                        && !Intrinsics.areEqual(((PlantEntry) item).location, "purchase_develop")
                        && !((PlantEntry) item).archived) {
                    viewHolder.addButton.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.addButton.setVisibility(View.GONE);
                }

                if (((PlantEntry) item).favorite) {
                    viewHolder.updateButton.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.updateButton.setVisibility(View.GONE);
                }

                TextView plantCountView = viewHolder.plantCount;
                Resources resources = context.getResources();
                String text;
                // getQuantityString picks the plural form from progress and also passes progress
                // as the format argument. With English rules, progress 1 takes the "one" form and
                // 5 takes "other". If no resources are available, the count text is cleared.
                if (resources != null) {
                    int progress = ((PlantEntry) item).progress;
                    text = resources.getQuantityString(2131820546, progress, Integer.valueOf(progress));
                } else {
                    text = null;
                }

                plantCountView.setText(text);
            }

        }
    }

    /**
     * Caches the seven child views once per inflated row so binding needs no lookups.
     */
    public static final class PackageActionViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView copyText;
        public final TextView plantCount;
        public final MaterialButton addButton;
        public final MaterialButton purchaseButton;
        public final TextView purchaseInfo;
        public final MaterialButton updateButton;

        /**
         * Each lookup is checked against null and then cast. A layout lacking one of these ids, or
         * holding a different view type under it, fails here at creation rather than during
         * binding.
         */
        public PackageActionViewHolder(View view) {
            super(view);
            View found = view.findViewById(R.id.package_name);
            Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.package_name)");
            this.name = ((TextView) found);
            found = view.findViewById(R.id.package_copy);
            Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.package_copy)");
            this.copyText = ((TextView) found);
            found = view.findViewById(R.id.package_number_plants);
            Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.package_number_plants)");
            this.plantCount = ((TextView) found);
            found = view.findViewById(R.id.package_add_button);
            Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.package_add_button)");
            this.addButton = ((MaterialButton) found);
            found = view.findViewById(R.id.package_purchase_button);
            Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.package_purchase_button)");
            this.purchaseButton = ((MaterialButton) found);
            found = view.findViewById(R.id.package_purchase_info);
            Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.package_purchase_info)");
            this.purchaseInfo = ((TextView) found);
            found = view.findViewById(R.id.package_update_button);
            Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.package_update_button)");
            this.updateButton = ((MaterialButton) found);
        }
    }
}
