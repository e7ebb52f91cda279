/*
 * Binds a teaser card: createViewHolder inflates the layout and TeaserHolder caches its views,
 * then bindViewHolder fills them from a TeaserItem. The card and any visible button share one
 * click listener and are tagged with the TeaserItem itself, so the listener can read the clicked
 * item straight from the view. Because holders are recycled, the buttons, image and price line are
 * shown or hidden on every bind. The price comes from the product details that BillingViewModel
 * finds for the teaser's productId.
 */
package app.card.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import com.android.billingclient.api.ProductDetails;
import kotlin.Unit;
import images.ImageLoader;
import app.list.ListItem;
import app.ui.list.ItemDelegate;
import widgets.TextBinder;
import teaser.TeaserItem;
import app.viewmodel.BillingViewModel;
import views.ViewInflater;

public final class TeaserDelegate implements ItemDelegate {

  public View.OnClickListener clickListener;
  /**
   * May be null, in which case no price is ever shown.
   */
  public BillingViewModel resolver;

  public TeaserDelegate(View.OnClickListener listener, BillingViewModel resolver) {
    this.clickListener = listener;
    this.resolver = resolver;
  }

  @Override
  public RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
    View view = ViewInflater.inflate(viewGroup, 2131558465, false, 2);
    return new TeaserHolder(view);
  }

  @Override
  public void bindViewHolder(RecyclerView.ViewHolder viewHolder, ListItem listItem, ArrayList<ListItem> items, int position, List<Object> payloads) {
    // Rows of any other holder or item type are ignored.
    if (!(viewHolder instanceof TeaserHolder) || !(listItem instanceof TeaserItem)) return;

    viewHolder.itemView.setTag(listItem);

    TeaserHolder holder = (TeaserHolder) viewHolder;
    TeaserItem teaser = (TeaserItem) listItem;
    TextBinder.bindText(holder.teaserTitleView, teaser.teaserTitle);
    TextBinder.bindText(holder.cardTitleView, teaser.cardTitle);
    TextBinder.bindText(holder.cardSubtitleView, teaser.cardSubtitle);
    TextBinder.bindText(holder.cardCopyView, teaser.cardCopy);

    viewHolder.itemView.setTag(listItem);
    viewHolder.itemView.setOnClickListener(clickListener);

      // Null or empty button text hides the button with GONE, so it takes no space. Otherwise the
      // button is shown, labelled, tagged with the item and wired to the shared listener.
      if(!TextUtils.isEmpty(teaser.primaryButtonText)) {
        holder.primaryButton.setVisibility(View.VISIBLE);
        holder.primaryButton.setText(teaser.primaryButtonText);
        holder.primaryButton.setTag(listItem);
        holder.primaryButton.setOnClickListener(clickListener);
      } else {
        holder.primaryButton.setVisibility(View.GONE);
      }

      if(!TextUtils.isEmpty(teaser.secondaryButtonText)) {
        holder.secondaryButton.setVisibility(View.VISIBLE);
        holder.secondaryButton.setText(teaser.secondaryButtonText);
        holder.secondaryButton.setTag(listItem);
        holder.secondaryButton.setOnClickListener(clickListener);
      } else {
        holder.secondaryButton.setVisibility(View.GONE);
      }

      String imageUrl = teaser.imageUrl;
      Unit visible;
      // visible stays null only when imageUrl is null, and that case hides the image view below. A
      // non-null but empty URL still shows the view and hands the URL to ImageLoader.
      if(imageUrl == null) {
        visible = null;
      } else {
        holder.cardImageView.setVisibility(View.VISIBLE);
        ImageLoader.loadImage(holder.cardImageView, imageUrl, null);
        visible = Unit.INSTANCE;
      }

      if(visible == null) {
        holder.cardImageView.setVisibility(View.GONE);
      }

      // The price line is hidden first so that a recycled holder does not keep an earlier price.
      // It is shown again only if the resolver, the ActionSource, its ProductDetails, the one-time
      // offer and the formatted price are all non-null.
      holder.infoView.setVisibility(View.GONE);
      if(teaser.productId != null) {
        app.billing.ActionSource source = resolver != null ? resolver.findProductDetails(teaser.productId) : null;
        ProductDetails details = source != null ? source.details : null;
        if(details != null) {
          // Play Billing returns null here for products without a one-time offer, such as
          // subscriptions.
          ProductDetails.OneTimePurchaseOfferDetails taxon = details.getOneTimePurchaseOfferDetails();
          if(taxon != null) {
            if (taxon.getFormattedPrice() != null) {
              holder.infoView.setText(taxon.getFormattedPrice());
              holder.infoView.setVisibility(View.VISIBLE);
            }
          }
        }
      }

  }

    public static final class TeaserHolder extends RecyclerView.ViewHolder {
      public final TextView infoView;
      public final TextView teaserTitleView;
      public final TextView cardTitleView;
      public final TextView cardSubtitleView;
      public final TextView cardCopyView;
      public final ImageView cardImageView;
      public final Button primaryButton;
      public final Button secondaryButton;

      public TeaserHolder(View view) {
        super(view);

        View findViewById = view.findViewById(2131362639); // R.id.teaser_info
        infoView = (TextView)findViewById;

        findViewById = view.findViewById(2131362640); // R.id.teaser_title
        teaserTitleView = (TextView)findViewById;

        findViewById = view.findViewById(2131361984); // R.id.card_title
        cardTitleView = (TextView)findViewById;

        findViewById = view.findViewById(2131361983); // R.id.card_subtitle
        cardSubtitleView = (TextView)findViewById;

        findViewById = view.findViewById(2131361977); // R.id.card_copy
        cardCopyView = (TextView)findViewById;

        findViewById = view.findViewById(2131361982); // R.id.card_image
        cardImageView = (ImageView)findViewById;

        findViewById = view.findViewById(2131361959); // R.id.button_primary
        primaryButton = (Button)findViewById;

        findViewById = view.findViewById(2131361960); // R.id.button_secondary
        secondaryButton = (Button)findViewById;

      }
    }
}
