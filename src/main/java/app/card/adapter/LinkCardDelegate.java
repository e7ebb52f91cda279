/*
 * Shows link cards in a RecyclerView list. createViewHolder inflates the card layout into a holder
 * that looks up its title, subtitle, two buttons, copy label and image once, and bindViewHolder
 * fills those views from a LinkCard. Both buttons use the one click listener given to the
 * constructor and carry their own tags from the card, so that listener can tell them apart.
 * Holders are reused across items, so each bind rewrites the texts, tags and the second button's
 * visibility.
 */
package app.card.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import app.ui.list.ItemChecks;
import app.ui.list.ItemDelegate;

import kotlin.jvm.internal.Intrinsics;

import app.list.ListItem;
import de.belvaro.R;

import links.LinkCard;

import views.ViewInflater;

public final class LinkCardDelegate implements ItemDelegate {
    /**
     * The field is read on each bind, so replacing it affects only cards bound afterwards.
     */
    public View.OnClickListener clickListener;

    public static final class LinkCardViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView subtitle;
        public final TextView button;
        public final TextView button2;
        public final TextView copyButton;
        public final ImageView image;

        /**
         * Each lookup throws as soon as the inflated layout lacks that id, so a layout missing any
         * of the six views fails while the holder is built, not later during binding.
         */
        public LinkCardViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.card_title);
            Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.card_title)");
            this.title = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.card_subtitle);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.card_subtitle)");
            this.subtitle = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.card_btn);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.card_btn)");
            this.button = (TextView) findViewById3;
            View findViewById4 = view.findViewById(R.id.card_btn_2);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById(R.id.card_btn_2)");
            this.button2 = (TextView) findViewById4;
            View findViewById5 = view.findViewById(R.id.card_copy);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "view.findViewById(R.id.card_copy)");
            this.copyButton = (TextView) findViewById5;
            View findViewById6 = view.findViewById(R.id.card_image);
            Intrinsics.checkNotNullExpressionValue(findViewById6, "view.findViewById(R.id.card_image)");
            this.image = (ImageView) findViewById6;
        }
    }

    public LinkCardDelegate(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    @Override // app.ui.list.ItemDelegate
    public RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        return new LinkCardViewHolder(ViewInflater.inflate(viewGroup, 2131558461, false, 2));
    }

    @Override // app.ui.list.ItemDelegate
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, ListItem listItem, ArrayList<ListItem> arrayList, int i, List<Object> list) {
        ItemChecks.checkNotNulls(viewHolder, "holder", listItem, "item", arrayList, "items");
        // Any other holder or item type leaves the holder unchanged, so it keeps showing what it
        // was last bound to.
        if ((viewHolder instanceof LinkCardViewHolder) && (listItem instanceof LinkCard)) {
            Context context = viewHolder.itemView.getContext();
            // Storing the card on the root view lets code that holds only the view get back the
            // bound item.
            viewHolder.itemView.setTag(listItem);
            LinkCardViewHolder linkCardViewHolder = (LinkCardViewHolder) viewHolder;
            LinkCard linkCard = (LinkCard) listItem;
            linkCardViewHolder.title.setText(linkCard.title);
            linkCardViewHolder.subtitle.setText(linkCard.subtitle);
            linkCardViewHolder.copyButton.setText(linkCard.copyText);
            linkCardViewHolder.button.setText(linkCard.buttonText);
            // This tag is what separates the first button from the second in the shared listener.
            linkCardViewHolder.button.setTag(linkCard.buttonTag);
            linkCardViewHolder.button.setOnClickListener(this.clickListener);
            // the second button is shown only when both its text and its tag are set
            if (TextUtils.isEmpty(linkCard.button2Text) || TextUtils.isEmpty(linkCard.button2Tag)) {
                // Hiding on every bind is needed because a reused holder may still show the button
                // from an earlier card; its old text and tag remain but cannot be tapped while
                // gone.
                linkCardViewHolder.button2.setVisibility(View.GONE);
            } else {
                linkCardViewHolder.button2.setVisibility(View.VISIBLE);
                linkCardViewHolder.button2.setText(linkCard.button2Text);
                linkCardViewHolder.button2.setTag(linkCard.button2Tag);
                linkCardViewHolder.button2.setOnClickListener(this.clickListener);
            }
            // Glide loads the parsed URI asynchronously, so the picture can appear after this
            // method has returned.
            Glide.with(context).load(Uri.parse(linkCard.imageUrl)).into(linkCardViewHolder.image);
        }
    }
}
