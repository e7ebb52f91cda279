/*
 * Handles LiveData emissions for several plant and garden screens. Each instance holds a screen
 * fragment as owner plus one value captured at registration, and the constructor used fixes the
 * kind that onChanged switches on. Kind 0 rebuilds the garden overview's patch cards, kind 1 fills
 * the plant form, kind 2 rebuilds the editor's photo list, kind 3 fills the detail screen's image
 * strip, and kind 4 passes search results on. Every handler writes straight into fields of its
 * fragment or its view models.
 */
package app.consent;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import gallery.GalleryPager;
import links.LinkCard;
import app.entity.PatchEntity;
import app.entity.PlantEntity;
import app.entity.PlantImageEntity;
import app.plant.PlantSearchFragment;
import app.plant.listeners.PatchBinder;
import app.plant.listeners.PlantEditFragment2;
import app.plant.listeners.PlantFormFragment;
import app.plant2.ActionMode;
import app.plant2.ImageItem;
import app.plant2.PatchItem;
import app.plant2.PatchListItem;
import app.plant2.SectionItem;
import app.planner.PlantUtils;
import app.viewmodel.PatchViewModel;
import app.viewmodel.PlantViewModel;

import de.belvaro.ui.fragment.MyGardenFragment;
import de.belvaro.ui.fragment.plant.PlantDetailFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/* LiveData observers for garden and plant screens that carry an owner and a payload; the kind selects the handler. */
public final class GardenDataCallback implements Observer {
    /**
     * Set only by the constructors: 0 garden overview, 1 plant form, 2 plant editor photos, 3
     * plant detail images, 4 plant search. onChanged sends any value outside 0 to 3 to the search
     * handler.
     */
    public final int kind;
    /**
     * The fragment the handler updates; its runtime class must match the kind, because each case
     * casts it.
     */
    public final Object owner;
    /**
     * The value captured at registration: the plant list for kind 0, the form's root view for 1, a
     * default image path for 2 and 3, and the activity for 4.
     */
    public final Object payload;

    @Override
    public final void onChanged(Object value) {
        int kind = this.kind;
        int index = 0;
        switch (kind) {
            case 0: {
                MyGardenFragment fragment = (MyGardenFragment) owner;
                // plants is the list from the plants emission that registered this observer; each
                // new plants emission registers a new instance that carries the newer list.
                List plants = (List) payload;
                List patches = (List) value;
                int i = MyGardenFragment.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // patchCount is also read by the header step of MyGardenObserver (case 5) when it
                // copies the counts into the header.
                fragment.patchCount = patches.size();
                GalleryPager galleryPager = fragment.gardenHeader;
                if (galleryPager != null) {
                    galleryPager.plantCount = plants.size();
                    galleryPager.patchCount = patches.size();
                }
                if (!patches.isEmpty()) {
                    int dimensionPixelSize = fragment.getResources().getDimensionPixelSize(2131165384);
                    // More than three patches collapse into one list card, while three or fewer
                    // become one PatchItem card each. For example, 4 patches give one
                    // PatchListItem and 3 give three cards. The same dimension is passed for both
                    // size arguments.
                    if (patches.size() > 3) {
                        String n0 = fragment.getString(2131886207);
                        Intrinsics.checkNotNullExpressionValue(n0, "getString(R.string.card_my_patches_headline)");
                        String n02 = fragment.getString(2131886204);
                        Intrinsics.checkNotNullExpressionValue(n02, "getString(R.string.card_my_patches_all_btn)");
                        fragment.patchesCard = new PatchListItem(n0, patches, n02);
                        // Each branch calls removePatchCards before adding the cards for the
                        // current emission.
                        fragment.removePatchCards();
                        fragment.addCard(fragment.patchesCard);
                    } else {
                        fragment.removePatchCards();
                        for (PatchEntity patchEntity : (List<PatchEntity>) patches) {
                            Context context = fragment.getContext();
                            // A patch is skipped while the fragment has no context, so a detached
                            // fragment adds no patch cards.
                            if (context == null) {
                                continue;
                            }
                            PatchViewModel patchViewModel = fragment.patchViewModel;
                            if (patchViewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("patchViewModel");
                                throw null;
                            }
                            String positionName = patchViewModel.getNextPositionName(fragment.getContext(), patchEntity.position);
                            ActionMode mode = ActionMode.DEFAULT;
                            fragment.addCard(new PatchItem(context, patchEntity, positionName, dimensionPixelSize,
                                    dimensionPixelSize, mode));
                        }
                    }
                } else {
                    // With no patches, an empty-state card carrying the ACTION_ADD_PATCH tag takes
                    // the patchesCard slot.
                    fragment.removePatchCards();
                    String n03 = fragment.getString(2131886214);
                    Intrinsics.checkNotNullExpressionValue(n03, "getString(R.string.card_no_patches_headline)");
                    String n04 = fragment.getString(2131886215);
                    Intrinsics.checkNotNullExpressionValue(n04, "getString(R.string.card_no_patches_subline)");
                    String n05 = fragment.getString(2131886212);
                    Intrinsics.checkNotNullExpressionValue(n05, "getString(R.string.card_no_patches)");
                    String n06 = fragment.getString(2131886213);
                    Intrinsics.checkNotNullExpressionValue(n06, "getString(R.string.card_no_patches_add_patch)");
                    fragment.addCard(fragment.patchesCard = new LinkCard(n03, n04, n05,
                            "file:///android_asset/img_grow_empty.jpg", n06, "ACTION_ADD_PATCH"));
                }
                return;
            }
            case 1: {
                PlantFormFragment fragment = (PlantFormFragment) owner;
                View view = (View) payload;
                PlantEntity plantEntity = (PlantEntity) value;
                int i2 = PlantFormFragment.NO_POSITION;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(view, "$view");
                fragment.showContent();
                PlantViewModel plantViewModel = fragment.plantViewModel;
                if (plantViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("plantViewModel");
                    throw null;
                }
                // A copy is kept as originalPlant, so back asks only when the form was changed.
                plantViewModel.originalPlant = PlantUtils.copyPlant(plantEntity);
                // pendingPlant is filled only when it is empty. Once it holds a plant, later
                // emissions leave it alone and refresh only originalPlant.
                if (plantViewModel.pendingPlant == null) {
                    plantViewModel.pendingPlant = plantEntity;
                }
                Intrinsics.checkNotNullExpressionValue(plantEntity, "plant");
                PlantViewModel plantViewModel2 = fragment.plantViewModel;
                if (plantViewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("plantViewModel");
                    throw null;
                }
                // Binding runs last, after the view model holds both plant references.
                PatchBinder.bindPlantNoteAndLinks(view, plantEntity, plantViewModel2, fragment.getLinkList());
                return;
            }
            case 2: {
                PlantEditFragment2 fragment = (PlantEditFragment2) owner;
                String str = (String) payload;
                List list = (List) value;
                int i3 = PlantEditFragment2.NO_FLAGS;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(str, "$defaultImg");
                // Photo items, stored image paths and image entities are all cleared first, so the
                // editor rebuilds from this emission alone.
                fragment.getPhotoItems().clear();
                PlantViewModel plantViewModel3 = fragment.plantViewModel;
                if (plantViewModel3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("plantViewModel");
                    throw null;
                }
                ArrayList<String> arrayList = plantViewModel3.imagePaths;
                if (arrayList != null) {
                    arrayList.clear();
                }
                PlantViewModel plantViewModel4 = fragment.plantViewModel;
                if (plantViewModel4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("plantViewModel");
                    throw null;
                }
                // initialImageCount takes the number of images in this emission.
                plantViewModel4.initialImageCount = list.size();
                PlantViewModel plantViewModel5 = fragment.plantViewModel;
                if (plantViewModel5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("plantViewModel");
                    throw null;
                }
                ArrayList<PlantImageEntity> arrayList2 = plantViewModel5.images;
                if (arrayList2 != null) {
                    arrayList2.clear();
                }
                // With no images and a non-empty default path, a single item shows the default.
                // Otherwise there is one item per image, titled with its path and collapsed when
                // it is primary; for example, two images give two items. An empty list with an
                // empty default adds nothing here.
                if (list.isEmpty() && str.length() > 0) {
                    SectionItem sectionItem = new SectionItem();
                    sectionItem.title = str;
                    fragment.getPhotoItems().add(sectionItem);
                } else {
                    for (PlantImageEntity plantImageEntity : (List<PlantImageEntity>) list) {
                        SectionItem sectionItem2 = new SectionItem();
                        sectionItem2.title = plantImageEntity.imagePath;
                        sectionItem2.collapsed = plantImageEntity.isPrimary;
                        fragment.getPhotoItems().add(sectionItem2);
                    }
                }
                // A blank trailing item is always appended, so two images give three items in all
                // and the list is never empty.
                fragment.getPhotoItems().add(new SectionItem());
                fragment.refreshPhotoStates();
                return;
            }
            case 3: {
                PlantDetailFragment fragment = (PlantDetailFragment) owner;
                String str2 = (String) payload;
                List list2 = (List) value;
                int i4 = PlantDetailFragment.DEFAULT_PLANT_FLAG;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(str2, "$defaultImg");
                // The image list is rebuilt from scratch, and with no images a single item for the
                // default image fills it.
                fragment.imageItems.clear();
                if (list2.isEmpty()) {
                    ImageItem imageItem = new ImageItem(str2, 15);
                    fragment.imageItems.add(imageItem);
                } else {
                    ArrayList imageUrls = new ArrayList<>();
                    int last = list2.size() - 1;
                    // position of the primary image, shown first
                    int primary = 0;
                    for (int position = 0; position <= last; position++) {
                        PlantImageEntity plantImageEntity2 = (PlantImageEntity) list2.get(position);
                        String str3 = plantImageEntity2.imagePath;
                        ImageItem imageItem2 = new ImageItem(str3, 15);
                        imageUrls.add(plantImageEntity2.imagePath);
                        fragment.imageItems.add(imageItem2);
                        // If several images are primary the last one wins, and with none position
                        // 0 is used. For example, images a, b (primary), c scroll to position 1.
                        if (plantImageEntity2.isPrimary) {
                            primary = position;
                        }
                    }
                    index = primary;
                }
                RecyclerView recyclerView = fragment.imageRecycler;
                if (recyclerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imageRecycler");
                    throw null;
                }
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (adapter != null) {
                    // The adapter is refreshed before scrolling, so the target position already
                    // exists in it.
                    adapter.notifyDataSetChanged();
                }
                RecyclerView recyclerView2 = fragment.imageRecycler;
                if (recyclerView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imageRecycler");
                    throw null;
                }
                // index stays 0 in the default-image case.
                recyclerView2.scrollToPosition(index);
                return;
            }
            default: {
                PlantSearchFragment fragment = (PlantSearchFragment) owner;
                FragmentActivity fragmentActivity = (FragmentActivity) payload;
                List list3 = (List) value;
                int i6 = PlantSearchFragment.DEFAULT_VERSION;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(fragmentActivity, "$it");
                Intrinsics.checkNotNullExpressionValue(list3, "plants");
                // The latest plant list is stored on the fragment before the results are redrawn
                // for the activity captured at registration.
                fragment.plants = list3;
                fragment.updateResults(fragmentActivity, list3);
                return;
            }
        }
    }

    /**
     * Each constructor fixes the kind together with the meaning of owner and payload; the kind is
     * never passed in from outside.
     */
    public GardenDataCallback(PlantFormFragment owner, View payload) {
        kind = 1;
        this.owner = owner;
        this.payload = payload;
    }

    public GardenDataCallback(PlantEditFragment2 owner, String payload) {
        kind = 2;
        this.owner = owner;
        this.payload = payload;
    }

    public GardenDataCallback(MyGardenFragment owner, List payload) {
        kind = 0;
        this.owner = owner;
        this.payload = payload;
    }

    public GardenDataCallback(PlantDetailFragment owner, String payload) {
        kind = 3;
        this.owner = owner;
        this.payload = payload;
    }

    public GardenDataCallback(PlantSearchFragment owner, FragmentActivity payload) {
        kind = 4;
        this.owner = owner;
        this.payload = payload;
    }
}
