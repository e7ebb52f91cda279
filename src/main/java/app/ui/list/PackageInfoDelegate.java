/*
 * Renders the info row of a package entry: name, copy text, image and a price or status label. The
 * whole row's taps go to an ItemToggleListener built with this delegate. bindViewHolder picks the
 * price label from the entry's location, falling back to a euro amount. It greys the image and
 * name out for locations other than "active", "purchase" and "purchase_develop". It acts only on
 * PlantEntry items of view type 31.
 */
package app.ui.list;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.backup.ItemToggleListener;
import app.billing.ActionSource;
import app.plant2.PlantEntry;
import views.ViewInflater;
import images.ImageLoader;
import app.list.ListItem;
import de.belvaro.R;
import kotlin.jvm.internal.Intrinsics;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class PackageInfoDelegate implements ItemDelegate {
    /**
     * This listener is not attached in this class; the ItemToggleListener gets this delegate and
     * may read it from there.
     */
    public View.OnClickListener clickListener;

    public PackageInfoDelegate(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = ViewInflater.inflate(parent, 2131558476, false, 2);
        PackageInfoDelegate.PackageInfoViewHolder holder = new PackageInfoDelegate.PackageInfoViewHolder(view);

        // One listener covers the whole row. The item it concerns is the tag that bindViewHolder
        // sets on itemView.
        view.setOnClickListener(new ItemToggleListener(this));
        return holder;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, ListItem item, ArrayList<ListItem> items, int position, List<Object> payloads) {
        ItemChecks.checkNotNulls(holder, "holder", item, "item", items, "items");
        if (holder instanceof PackageInfoDelegate.PackageInfoViewHolder && item instanceof PlantEntry) {
            // only entries of view type 31 are shown by this delegate
            if (((PlantEntry) item).viewType == 31) {
                Context context = holder.itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "holder.itemView.context");

                holder.itemView.setTag(item);

                PackageInfoDelegate.PackageInfoViewHolder viewHolder = (PackageInfoDelegate.PackageInfoViewHolder) holder;
                viewHolder.name.setText(((PlantEntry) item).scientificName);
                TextView copyView = viewHolder.copyText;
                String copy = ((PlantEntry) item).imageUrl;
                // A null copy becomes an empty string so a recycled row never keeps the previous
                // entry's text.
                if (copy == null) {
                    copy = "";
                }

                copyView.setText(copy);
                // The image is loaded from the entry's description field.
                ImageLoader.loadPackageImage(viewHolder.image, ((PlantEntry) item).description, null);
                // Every branch of this chain sets priceText, so a reused row always gets a fresh
                // label. The two purchase locations behave identically: a selected entry shows a
                // fixed string, otherwise the source's taxon name value, which is null when there
                // is no source or name.
                if (Intrinsics.areEqual(((PlantEntry) item).location, "purchase_develop")) {
                    if (((PlantEntry) item).selected) {
                        viewHolder.priceText.setText(context.getString(2131886559));
                    } else {
                        TextView priceView = viewHolder.priceText;
                        ActionSource source = ((PlantEntry) item).source;
                        String price;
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

                        priceView.setText(price);
                    }
                } else if (Intrinsics.areEqual(((PlantEntry) item).location, "purchase")) {
                    if (((PlantEntry) item).selected) {
                        viewHolder.priceText.setText(context.getString(2131886559));
                    } else {
                        TextView priceView = viewHolder.priceText;
                        ActionSource source = ((PlantEntry) item).source;
                        String price;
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

                        priceView.setText(price);
                    }
                } else if (Intrinsics.areEqual(((PlantEntry) item).location, "preview")) {
                    viewHolder.priceText.setText(context.getString(2131886555));
                } else if (Intrinsics.areEqual(((PlantEntry) item).location, "develop")) {
                    viewHolder.priceText.setText("develop");
                } else if (((PlantEntry) item).createdTime == 0L) {
                    viewHolder.priceText.setText(context.getString(2131886556));
                } else {
                    TextView priceView = viewHolder.priceText;
                    // Formatting always uses the German currency format, regardless of the device
                    // locale. For example, createdTime 1999 becomes 19.99F and prints as "19,99
                    // €". The division is done in float, so very large amounts lose cents
                    // precision.
                    NumberFormat nf = NumberFormat.getCurrencyInstance(Locale.GERMANY);
                    // the stored value is in cents
                    String priceText = nf.format(Float.valueOf(((PlantEntry) item).createdTime / 100.0F));
                    Intrinsics.checkNotNullExpressionValue(priceText, "nf.format(cent / CENTS_FOR_EURO)");
                    priceView.setText(priceText);
                }

                // The filter and colour are set in both branches because rows are recycled.
                // Without the else branch, an active entry could inherit grey from a previously
                // bound inactive one.
                if (!Intrinsics.areEqual(((PlantEntry) item).location, "active")
                        && !Intrinsics.areEqual(((PlantEntry) item).location, "purchase")
                        && !Intrinsics.areEqual(((PlantEntry) item).location, "purchase_develop")) {
                    ColorMatrix colorMatrix = new ColorMatrix();
                    // Saturation 0 turns the image greyscale.
                    colorMatrix.setSaturation(0.0f);
                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
                    viewHolder.image.setColorFilter(filter);
                    viewHolder.name.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), 2131099756));
                } else {
                    viewHolder.image.setColorFilter(null);
                    viewHolder.name.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), 2131099754));
                }
            }

        }
    }

    /**
     * Holds the four child views of the info row, each looked up once, null-checked and cast at
     * construction.
     */
    public static final class PackageInfoViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView copyText;
        public final TextView priceText;
        public final ImageView image;

        public PackageInfoViewHolder(View view) {
            super(view);
            View found = view.findViewById(R.id.package_name);
            Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.package_name)");
            this.name = ((TextView) found);
            found = view.findViewById(R.id.package_copy);
            Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.package_copy)");
            this.copyText = ((TextView) found);
            found = view.findViewById(R.id.package_price);
            Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.package_price)");
            this.priceText = ((TextView) found);
            found = view.findViewById(R.id.package_image);
            Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.package_image)");
            this.image = ((ImageView) found);
        }
    }
}
