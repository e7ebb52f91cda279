/*
 * Binds a plant-summary card in a RecyclerView list: createViewHolder inflates the card and
 * PlantsCardHolder caches its child views, then bindViewHolder fills them from a PlantListItem.
 * The card, its button and its action icon all share the one click listener given to the
 * constructor, which tells them apart by string tags. Each bind rebuilds up to five plant
 * thumbnails in the flexbox. Glide loads each thumbnail either from a direct path or from Firebase
 * Storage, and each thumbnail gets its own DispatchClickListener for its plant.
 */
package app.card.adapter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.flexbox.FlexboxLayout;

import app.entity.PlantEntity;
import app.list.ListItem;
import app.ui.list.DispatchClickListener;
import app.ui.list.ItemDelegate;
import app.plant2.PlantListItem;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import views.ViewInflater;

import java.util.ArrayList;
import java.util.List;

public final class PlantsCardDelegate implements ItemDelegate {
  public View.OnClickListener clickListener;

  public PlantsCardDelegate(View.OnClickListener listener) {
    clickListener = listener;
  }

  @Override
  public RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
    View view = ViewInflater.inflate(viewGroup, 2131558462, false, 2);
    return new PlantsCardHolder(view);
  }

  @Override
  public void bindViewHolder(RecyclerView.ViewHolder viewHolder, ListItem listItem, ArrayList<ListItem> items, int position, List<Object> payloads) {
    // Rows of any other holder or item type are left untouched, so the delegate does nothing when
    // it is handed a row that is not its own.
    if (!(viewHolder instanceof PlantsCardHolder) || !(listItem instanceof PlantListItem)) return;
    final Context context = viewHolder.itemView.getContext();

    final PlantListItem plantsListItem = (PlantListItem) listItem;
    final int size = plantsListItem.plants.size();
    final int w;
    final int h;

    // One dimension pair is used for several plants and another for a single plant; w and h become
    // the Glide override size of each thumbnail.
    if(size > 1) {
      w = context.getResources().getDimensionPixelSize(2131165291);
      h = context.getResources().getDimensionPixelSize(2131165289);
    } else {
      w = context.getResources().getDimensionPixelSize(2131165292);
      h = context.getResources().getDimensionPixelSize(2131165290);
    }

    // The card and its button share the tag "ACTION_SHOW_PLANTS", while the icon carries
    // "ACTION_ADD_PLANT_CHOOSE", so the one listener can read the tag to pick the action.
    viewHolder.itemView.setTag("ACTION_SHOW_PLANTS");
    viewHolder.itemView.setOnClickListener(clickListener);
    PlantsCardHolder holder = (PlantsCardHolder) viewHolder;

    holder.titleView.setText(plantsListItem.title);
    // The quantity string picks its plural form by size and also receives size as the format
    // argument.
    holder.subtitleView.setText(context.getResources().getQuantityString(2131820546, size, size));
    holder.copyView.setText(context.getString(2131886210));
    holder.buttonView.setText(plantsListItem.subtitle);
    holder.buttonView.setTag("ACTION_SHOW_PLANTS");
    holder.buttonView.setOnClickListener(clickListener);
    holder.actionIconView.setTag("ACTION_ADD_PLANT_CHOOSE");
    holder.actionIconView.setOnClickListener(clickListener);

    // At most five thumbnails are shown: with 8 plants, 5 images are built while the subtitle
    // still counts 8.
    int imageDisplay = Math.min(size, 5);

    FlexboxLayout flexbox = holder.flexboxView;
    // Holders are recycled, so without clearing, the thumbnails from an earlier bind would pile up
    // next to the new ones.
    flexbox.removeAllViews();

    for(int i = 0; i < imageDisplay; ++i ) {
      PlantEntity plant = plantsListItem.plants.get(i);
      ImageView image = new ImageView(viewHolder.itemView.getContext());

      image.setContentDescription(context.getString(2131886243));
      image.setScaleType(ImageView.ScaleType.CENTER_CROP);

      // When exactly four images are shown, the fourth one asks for three widths: with w = 100 it
      // loads at 300 by h, and every other image loads at 100 by h.
      int offset = (imageDisplay == 4 && i == 3) ? w * 3 : w;

      // An empty externalId means imagePath is handed to Glide as is. Otherwise imagePath is a
      // child path under the Firebase Storage root. An empty path in either branch loads the URL
      // held in a string resource.
      if(TextUtils.isEmpty(plant.externalId)) {
        if(plant.imagePath.length() > 0) {
          Glide.with(viewHolder.itemView.getContext()).load(plant.imagePath).apply(new RequestOptions().placeholder(2131230895).override(offset, h)).into(image);
        } else {
          Glide.with(viewHolder.itemView.getContext()).load(context.getString(2131886378)).apply(new RequestOptions().placeholder(2131230895).override(offset, h)).into(image);
        }
      } else {
        String path = plant.imagePath;
        if(!TextUtils.isEmpty(path)) {
          StorageReference reference = FirebaseStorage.getInstance().getReference().child(path);
          // DiskCacheStrategy.DATA keeps the fetched source bytes in Glide's disk cache.
          Glide.with(image.getContext()).load(reference)
                  .apply(new RequestOptions().placeholder(2131230895).override(offset, h)).diskCacheStrategy(DiskCacheStrategy.DATA)
                  .into(image);
        } else {
          Glide.with(image.getContext()).load(image.getContext().getString(2131886378))
                  .apply(new RequestOptions().placeholder(2131230895).override(offset, h)).into(image);
        }
      }

      // View.setForeground exists only from API 23, so older devices get no touch feedback on the
      // thumbnails.
      if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);

        image.setForeground(ContextCompat.getDrawable(context, outValue.resourceId));
      }
      image.setOnClickListener(new DispatchClickListener(context, plant));

      // The flexbox creates the child's layout params when the child is added, so they can only be
      // adjusted after addView.
      flexbox.addView(image);

      ViewGroup.LayoutParams layoutParams = image.getLayoutParams();

      if (layoutParams instanceof FlexboxLayout.LayoutParams ) {
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Several plants stretch each image to the row height, while a single plant keeps its own
        // height; flex grow 1 shares any spare width among the images.
        if(size > 1) {
          layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
          layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        FlexboxLayout.LayoutParams flexBoxlayoutParams = (FlexboxLayout.LayoutParams) layoutParams;
        flexBoxlayoutParams.setFlexGrow(1.0F);
        flexBoxlayoutParams.setAlignSelf(1);
      }
    }
  }

  public static final class PlantsCardHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final TextView subtitleView;
    public final FlexboxLayout flexboxView;
    public final TextView buttonView;
    public final View actionIconView;
    public final TextView copyView;

    public PlantsCardHolder(View view) {
      super(view);

      View findViewById = view.findViewById(2131361984); // R.id.card_title
      titleView = (TextView)findViewById;

      findViewById = view.findViewById(2131361983); // R.id.card_subtitle
      subtitleView = (TextView)findViewById;

      findViewById = view.findViewById(2131361978); // R.id.card_flexbox
      flexboxView = (FlexboxLayout)findViewById;

      findViewById = view.findViewById(2131361975); // R.id.card_btn
      buttonView = (TextView)findViewById;

      findViewById = view.findViewById(2131361974); // R.id.card_action_icon
      // Only a tag and a click listener are set on the icon, so a plain View is enough.
      actionIconView = findViewById;

      findViewById = view.findViewById(2131361977); // R.id.card_copy
      copyView = (TextView)findViewById;
    }
  }
}
