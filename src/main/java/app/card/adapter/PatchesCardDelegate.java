/*
 * Shows a card that summarises a list of patches. The holder looks up the card's views once, and
 * bindViewHolder fills them from a PatchListItem, then rebuilds a flexbox row of up to five
 * thumbnails. The card root and the main button carry the tag ACTION_SHOW_PATCHES and the action
 * icon carries ACTION_ADD_PATCH, all wired to the one listener given to the constructor, while
 * each thumbnail gets its own ClickHandler built from its patch. Sizes depend on the patch count:
 * more than one patch selects one pair of dimension resources and fills the row height, and a
 * single patch selects another pair and wraps.
 */
package app.card.adapter;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;

import app.ui.list.ClickHandler;
import app.ui.list.ItemChecks;
import app.ui.list.ItemDelegate;

import app.entity.PatchEntity;

import kotlin.jvm.internal.Intrinsics;

import app.list.ListItem;
import de.belvaro.R;

import app.plant2.PatchListItem;

import com.bumptech.glide.request.RequestOptions;

import views.ViewInflater;

public final class PatchesCardDelegate implements ItemDelegate {
    /**
     * Read on each bind and shared by the card root, the main button and the action icon.
     */
    public View.OnClickListener clickListener;

    public static final class PatchesCardViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView subtitle;
        public final FlexboxLayout flexbox;
        public final TextView button;
        public final View actionIcon;
        public final TextView copyButton;
        public final ImageView iconImage;

        /**
         * Each lookup throws at once if the layout lacks the id, so all seven views exist once the
         * holder is built; the action icon stays a plain View because only its tag and listener
         * are set.
         */
        public PatchesCardViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.card_title);
            Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.card_title)");
            this.title = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.card_subtitle);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.card_subtitle)");
            this.subtitle = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.card_flexbox);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.card_flexbox)");
            this.flexbox = (FlexboxLayout) findViewById3;
            View findViewById4 = view.findViewById(R.id.card_btn);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById(R.id.card_btn)");
            this.button = (TextView) findViewById4;
            View findViewById5 = view.findViewById(R.id.card_action_icon);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "view.findViewById(R.id.card_action_icon)");
            this.actionIcon = findViewById5;
            View findViewById6 = view.findViewById(R.id.card_copy);
            Intrinsics.checkNotNullExpressionValue(findViewById6, "view.findViewById(R.id.card_copy)");
            this.copyButton = (TextView) findViewById6;
            View findViewById7 = view.findViewById(R.id.card_icon_image);
            Intrinsics.checkNotNullExpressionValue(findViewById7, "view.findViewById(R.id.card_icon_image)");
            this.iconImage = (ImageView) findViewById7;
        }
    }

    public PatchesCardDelegate(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    @Override // app.ui.list.ItemDelegate
    public RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        return new PatchesCardViewHolder(ViewInflater.inflate(viewGroup, 2131558462, false, 2));
    }

    @Override // app.ui.list.ItemDelegate
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, ListItem listItem, ArrayList<ListItem> arrayList, int i, List<Object> list) {
        ItemChecks.checkNotNulls(viewHolder, "holder", listItem, "item", arrayList, "items");
        // Any other holder or item type leaves the card unchanged.
        if ((viewHolder instanceof PatchesCardViewHolder) && (listItem instanceof PatchListItem)) {
            Context context = viewHolder.itemView.getContext();
            PatchListItem patchListItem = (PatchListItem) listItem;
            int size = patchListItem.patches.size();
            // The base thumbnail width comes from one resource when there are several patches and
            // from another when there is one; the height below follows the same rule, and both are
            // passed to Glide as the requested size.
            int dimensionPixelSize = size > 1 ? context.getResources().getDimensionPixelSize(2131165291) : context.getResources().getDimensionPixelSize(2131165292);
            int dimensionPixelSize1;
            if (size > 1) {
                dimensionPixelSize1 = context.getResources().getDimensionPixelSize(2131165289);
            } else {
                dimensionPixelSize1 = context.getResources().getDimensionPixelSize(2131165290);
            }
            View view = viewHolder.itemView;
            // The root and the button share one tag, so the listener treats a tap on either the
            // same way, and the icon's separate tag marks the add action.
            view.setTag("ACTION_SHOW_PATCHES");
            view.setOnClickListener(this.clickListener);
            PatchesCardViewHolder patchesCardViewHolder = (PatchesCardViewHolder) viewHolder;
            patchesCardViewHolder.title.setText(patchListItem.title);
            // The patch count both chooses the plural form and fills the format argument, so 3
            // patches picks the form for 3 and shows 3.
            patchesCardViewHolder.subtitle.setText(context.getResources().getQuantityString(2131820545, size, Integer.valueOf(size)));
            patchesCardViewHolder.copyButton.setText(context.getString(2131886206));
            patchesCardViewHolder.iconImage.setImageResource(2131230922);
            patchesCardViewHolder.button.setText(patchListItem.subtitle);
            patchesCardViewHolder.button.setTag("ACTION_SHOW_PATCHES");
            patchesCardViewHolder.button.setOnClickListener(this.clickListener);
            patchesCardViewHolder.actionIcon.setTag("ACTION_ADD_PATCH");
            patchesCardViewHolder.actionIcon.setOnClickListener(this.clickListener);
            // at most five thumbnails; with exactly four, the last one is three times as wide
            int i2 = size <= 5 ? size : 5;
            // The flexbox is cleared first because a reused holder still holds the thumbnails of
            // its previous card; with zero patches it then simply stays empty.
            patchesCardViewHolder.flexbox.removeAllViews();
            if (i2 <= 0) {
                return;
            }
            int i3 = 0;
            // Walks indices 0 to i2 - 1, where i4 is the next index and ends the loop once it
            // reaches i2; for example, 7 patches give i2 = 5 and thumbnails for indices 0 to 4.
            while (true) {
                int i4 = i3 + 1;
                PatchEntity patchEntity = patchListItem.patches.get(i3);
                ImageView imageView = new ImageView(viewHolder.itemView.getContext());
                imageView.setContentDescription(context.getString(2131886243));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // With a base width of 100 px, four patches request 100, 100, 100 and 300 px,
                // while three or five patches request 100 px each.
                int i5 = i2 == 4 && i3 == 3 ? dimensionPixelSize * 3 : dimensionPixelSize;
                int str = patchEntity.imagePath.length() > 0 ? 1 : 0;
                // An empty image path falls back to a string resource, so Glide loads that instead
                // of an empty path.
                String string = str != 0 ? patchEntity.imagePath : context.getString(2131886377);
                Intrinsics.checkNotNullExpressionValue(string, "{\n                    co\u2026_empty)\n                }");
                // The placeholder shows while loading, and override sets the loaded size to the
                // chosen width and height rather than the view's measured size.
                Glide.with(viewHolder.itemView.getContext()).load(string).apply(new RequestOptions().placeholder(2131230895).override(i5, dimensionPixelSize1)).into(imageView);
                // setForeground needs API 23 or later, so older devices get thumbnails without a
                // foreground; the drawable comes from a theme attribute resolved to a resource id.
                if (Build.VERSION.SDK_INT >= 23) {
                    TypedValue typedValue = new TypedValue();
                    context.getTheme().resolveAttribute(16843534, typedValue, true);
                    int resourceId = typedValue.resourceId;
                    imageView.setForeground(ContextCompat.getDrawable(context, resourceId));
                }
                imageView.setOnClickListener(new ClickHandler(context, patchEntity));
                patchesCardViewHolder.flexbox.addView(imageView);
                // The params are adjusted after addView because the flexbox supplies its own
                // params type only when the view is added.
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                if (layoutParams instanceof FlexboxLayout.LayoutParams) {
                    // Wrapped width with a flex grow of 1 lets the thumbnails share the spare
                    // space in the row; the height fills the row when there are several patches
                    // and wraps when there is one.
                    layoutParams.width = -2;
                    if (size > 1) {
                        layoutParams.height = -1;
                    } else {
                        layoutParams.height = -2;
                    }
                    FlexboxLayout.LayoutParams layoutParams2 = (FlexboxLayout.LayoutParams) layoutParams;
                    layoutParams2.setFlexGrow(1.0f);
                    layoutParams2.setAlignSelf(1);
                }
                if (i4 >= i2) {
                    return;
                }
                i3 = i4;
            }
        }
    }
}
