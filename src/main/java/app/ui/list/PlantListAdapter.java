/*
 * Shows a plant as a card with its name, image, an optional subline and a downloaded marker.
 * bindViewHolder fills the card from a PlantDetail and subscribes the holder to the plant's
 * LiveData from the DAO. It keeps that subscription in the holder, so a later bind of the same
 * recycled holder can remove it before subscribing to the next plant. The view model comes from
 * the activity hosting the list, which also serves as the lifecycle owner.
 */
package app.ui.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.entity.PlantEntity;
import app.feed.PlantRepository;
import app.plant2.PlantDetail;
import views.ViewInflater;
import app.viewmodel.PlantViewModel;
import de.belvaro.R;
import de.belvaro.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import common.UnitValue;
import images.ImageLoader;
import app.list.ListItem;

public final class PlantListAdapter implements ItemDelegate {
    public View.OnClickListener clickListener;

    public PlantListAdapter(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        View inflate = ViewInflater.inflate(viewGroup, R.layout.view_plant_card, false, 2);
        inflate.setOnClickListener(this.clickListener);
        return new PlantViewHolder(inflate);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, ListItem listItem, ArrayList<ListItem> items, int position, List<Object> payloads) {
        // Any other holder or item type is left untouched.
        if ((holder instanceof PlantViewHolder) && (listItem instanceof PlantDetail)) {
            PlantViewHolder plantViewHolder = (PlantViewHolder) holder;
            PlantDetail plantDetail = (PlantDetail) listItem;
            Context context = plantViewHolder.itemView.getContext();
            plantViewHolder.itemView.setTag(plantDetail);
            plantViewHolder.nameView.setText(plantDetail.name);
            PlantEntity entity = plantDetail.plant;
            // The image is looked up by scientific name, with the loading string passed along, and
            // its padding is then cleared.
            ImageLoader.load(plantViewHolder.imageView, plantDetail.scientificName, context.getString(R.string.all_loading));
            plantViewHolder.imageView.setPadding(0, 0, 0, 0);
            String type = entity.type;
            // The subline is hidden for a null or empty type and made visible otherwise, since a
            // recycled holder may still carry the previous card's state.
            if (type == null || type.length() == 0) {
                plantViewHolder.sublineView.setVisibility(8);
            } else {
                plantViewHolder.sublineView.setText(entity.type);
                plantViewHolder.sublineView.setVisibility(0);
            }
            // The context is cast to BaseActivity, so the card must be bound inside such an
            // activity. The provider returns the same model for every card in that activity.
            ViewModel viewModel = new ViewModelProvider((BaseActivity) context).get(PlantViewModel.class);
            PlantViewModel plantViewModel = (PlantViewModel) viewModel;
            String plantId = plantDetail.plantId;
            Object obj = null;
            // Dropping the previous subscription first stops a recycled card from receiving
            // updates for the plant it showed before.
            if (plantViewHolder.observedPlant != null) {
                plantViewHolder.observedPlant.removeObserver(plantViewHolder.plantObserver);
                plantViewHolder.observedPlant = null;
                plantViewHolder.plantObserver = null;
            }
            if (plantId != null) {
                PlantRepository plantRepository = plantViewModel.plantRepository;
                plantViewHolder.observedPlant = plantRepository.plantDao.getById(plantId);
                plantViewHolder.plantObserver = new TaggedObserver(plantViewHolder);
                // Observation is tied to the activity's lifecycle, so LiveData also drops the
                // observer when that lifecycle is destroyed.
                plantViewHolder.observedPlant.observe((LifecycleOwner) context, plantViewHolder.plantObserver);
                // obj only marks that a subscription was made.
                obj = UnitValue.INSTANCE;
            }
            // without a plant id there is no download state to show
            if (obj == null) {
                plantViewHolder.downloadedIcon.setVisibility(8);
            }
        }
    }

    public static final class PlantViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView sublineView;
        public final ImageView downloadedIcon;
        public final ImageView imageView;
        /**
         * The plant LiveData and observer currently attached to this card, or null when there are
         * none.
         */
        LiveData observedPlant;
        Observer plantObserver;

        public PlantViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.name);
            this.nameView = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.plant_subline);
            this.sublineView = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.plant_state_downloaded);
            this.downloadedIcon = (ImageView) findViewById3;
            View findViewById4 = view.findViewById(R.id.image);
            this.imageView = (ImageView) findViewById4;
        }
    }
}
