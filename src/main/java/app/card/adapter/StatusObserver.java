/*
 * Updates one card holder whenever the observed value changes. Kind 0 treats the value as a
 * PlantEntity and any other kind as a PatchEntity, then loads its image with a string resource as
 * fallback and shows its name as the title. A null value hides the title instead. The holder must
 * be a CardAdapter.CardAdapterViewHolder and the value must match the kind, or the casts throw.
 */
package app.card.adapter;

import android.content.Context;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.entity.PatchEntity;
import app.entity.PlantEntity;

import internal.Intrinsics;

import lang.Unit;

import util.ImageLoader;

public final class StatusObserver implements Observer {
    public final int kind;
    public final CardAdapter fragment;
    public final RecyclerView.ViewHolder holder;
    public final Context context;

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        // Stays null unless the non-null branch ran, and so decides below whether the title is
        // hidden.
        Unit unit = null;
        // kind 0 observes a plant, any other kind a patch; the title is hidden when nothing arrives
        switch (i) {
            case 0:
                CardAdapter fragment = this.fragment;
                RecyclerView.ViewHolder holder = this.holder;
                Context context = this.context;
                PlantEntity plantEntity = (PlantEntity) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                Intrinsics.checkNotNullParameter(context, "$context");
                if (plantEntity != null) {
                    CardAdapter.CardAdapterViewHolder cardAdapterViewHolder = (CardAdapter.CardAdapterViewHolder) holder;
                    ImageLoader.load(cardAdapterViewHolder.image, plantEntity.imagePath, context.getString(2131886378));
                    cardAdapterViewHolder.title.setText(plantEntity.plantName);
                    // The title is shown again here because an earlier null value may have hidden
                    // it.
                    cardAdapterViewHolder.title.setVisibility(0);
                    unit = Unit.INSTANCE;
                }
                // A null plant, for example, leaves unit null and hides the title, while the image
                // and text keep whatever they showed before.
                if (unit == null) {
                    ((CardAdapter.CardAdapterViewHolder) holder).title.setVisibility(8);
                    return;
                }
                return;
            default:
                CardAdapter fragment2 = this.fragment;
                RecyclerView.ViewHolder holder2 = this.holder;
                Context context2 = this.context;
                PatchEntity patchEntity = (PatchEntity) obj;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                Intrinsics.checkNotNullParameter(holder2, "$holder");
                Intrinsics.checkNotNullParameter(context2, "$context");
                // Same steps as the plant branch, using the patch's image path, its name and its
                // own fallback string resource.
                if (patchEntity != null) {
                    CardAdapter.CardAdapterViewHolder cardAdapterViewHolder2 = (CardAdapter.CardAdapterViewHolder) holder2;
                    ImageLoader.load(cardAdapterViewHolder2.image, patchEntity.imagePath, context2.getString(2131886377));
                    cardAdapterViewHolder2.title.setText(patchEntity.patchName);
                    cardAdapterViewHolder2.title.setVisibility(0);
                    unit = Unit.INSTANCE;
                }
                if (unit == null) {
                    ((CardAdapter.CardAdapterViewHolder) holder2).title.setVisibility(8);
                    return;
                }
                return;
        }
    }

    public StatusObserver(CardAdapter cardAdapter, RecyclerView.ViewHolder viewHolder, Context context, int i) {
        this.kind = i;
        this.fragment = cardAdapter;
        this.holder = viewHolder;
        this.context = context;
    }
}
