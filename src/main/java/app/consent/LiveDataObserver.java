/*
 * One LiveData observer class serves several screens. The constructor used fixes kind and the
 * target fragment, and onChanged casts the target, the stored argument and the emitted value to
 * the types that kind expects. Kinds 0, 2 and 3 rebuild a fragment's photo list from image
 * entities, with a default image path as fallback. Kinds 1, 5 and the default hand a plant with
 * its images or actions to an ActionViewModel. Kind 4 shows neighbour plants and loads the ids
 * still missing. A kind that reads a view model field throws an uninitialized-property exception
 * when that field is null.
 */
package app.consent;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.entity.ActionEntity;
import app.entity.GardenImageEntity;
import app.entity.PatchImageEntity;
import app.entity.PlantEntity;
import app.plant2.ImageItem;
import app.plant2.PlantDetail;
import app.plant2.SectionItem;
import app.plant.listeners.NeighbourPlantsFragment;
import app.viewmodel.ActionViewModel;
import app.viewmodel.ActionsDeletePlantContinuation;
import app.viewmodel.GardenViewModel;
import app.viewmodel.PatchViewModel;

import de.belvaro.ui.fragment.PlantListFragment;
import de.belvaro.ui.fragment.patch.PatchDetailFragment;
import de.belvaro.ui.fragment.plant.PlantDetailFragment;
import de.belvaro.ui.fragment.sets.BeldeNoFragment;

import home.PatchFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class LiveDataObserver implements Observer
{
	/**
	 * 0 garden, 1 plant list, 2 patch detail, 3 patch, 4 neighbour plants, 5 plant detail and 6
	 * BeldeNoFragment; onChanged treats every value outside 0 to 5 like 6.
	 */
	public final int kind;

	public final Object target;

	/**
	 * Its type depends on kind: a default image path, a PlantDetail, an id list, an action list or
	 * an external id.
	 */
	public final Object argument;

	@Override
	public final void onChanged(Object value)
	{
		switch (kind)
		{
			case 0:
			{
				GardenFragment fragment = (GardenFragment)target;
				String defaultImg = (String)argument;
				List images = (List)value;
				int defaultRequest = GardenFragment.DEFAULT_REQUEST;
				Intrinsics.checkNotNullParameter(fragment, "this$0");
				Intrinsics.checkNotNullParameter(defaultImg, "$defaultImg");
				// The list is cleared before the view model checks, so a missing view model leaves
				// it empty when the exception is thrown.
				fragment.photos.clear();
				GardenViewModel viewModel = fragment.gardenViewModel;

				if (viewModel != null)
				{
					ArrayList<String> imagePaths = viewModel.imagePaths;
					if (imagePaths != null)
					{
						imagePaths.clear();
					}

					viewModel = fragment.gardenViewModel;

					if (viewModel != null)
					{
						// imageCount is the number of stored images, for example 3 for three
						// images, and does not count the default or trailing entries added below.
						viewModel.imageCount = images.size();
						viewModel = fragment.gardenViewModel;

						if (viewModel != null)
						{
							ArrayList<GardenImageEntity> gardenImages = viewModel.images;
							if (gardenImages != null)
							{
								gardenImages.clear();
							}

							// Show the default image only when there are no images at all
							if (!images.isEmpty() || defaultImg.length() <= 0 ? false : true)
							{
								// The default path becomes the only photo entry.
								SectionItem section = new SectionItem();
								section.visible = false;
								section.title = defaultImg;
								fragment.photos.add(section);
							}
							else
							{
								// This branch is also taken when images and defaultImg are both
								// empty, and then adds nothing.
								Iterator iterator = ((List)images).iterator();

								while (iterator.hasNext())
								{
									GardenImageEntity image = (GardenImageEntity)iterator.next();
									SectionItem item = new SectionItem();
									item.visible = false;
									item.title = image.imagePath;
									// collapsed carries each image's primary flag.
									item.collapsed = image.isPrimary;
									fragment.photos.add(item);
								}
							}

							// A blank entry always follows the photos, so two images give three
							// entries and an empty result gives one or two.
							SectionItem section = new SectionItem();
							section.visible = false;
							fragment.photos.add(section);
							fragment.refreshPhotos();
							// The break sits inside the innermost check; failing any of the three
							// view model checks falls through to the throw below.
							break;
						}
					}
				}

				Intrinsics.throwUninitializedPropertyAccessException("gardenViewModel");
				throw null;
			}
			case 1:
			{
				PlantListFragment fragment = (PlantListFragment)target;
				PlantDetail plantDetail = (PlantDetail)argument;
				List images = (List)value;
				int defaultFlag = PlantListFragment.DEFAULT_FLAG;
				Intrinsics.checkNotNullParameter(fragment, "this$0");
				ActionViewModel actionViewModel = fragment.optionsViewModel;
				if (actionViewModel != null)
				{
					PlantEntity plant = plantDetail.plant;
					Intrinsics.checkNotNullExpressionValue(images, "images");
					Intrinsics.checkNotNullParameter(plant, "plant");
					// The work runs on the IO dispatcher in the view model's mainScope, so
					// onChanged returns before it finishes.
					kotlinx.coroutines.BuildersKt.launch(actionViewModel.mainScope, kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new ActionsDeletePlantContinuation(actionViewModel, plant, images, null));
					break;
				}
				else
				{
					Intrinsics.throwUninitializedPropertyAccessException("actionViewModel");
					throw null;
				}
			}
			case 2:
			{
				PatchDetailFragment fragment = (PatchDetailFragment)target;
				String defaultImg = (String)argument;
				List images = (List)value;
				int defaultMode = PatchDetailFragment.DEFAULT_MODE;
				Intrinsics.checkNotNullParameter(fragment, "this$0");
				Intrinsics.checkNotNullParameter(defaultImg, "$defaultImg");
				fragment.photoList.clear();
				int position = 0;
				// Unlike kinds 0 and 3, the default is added even when defaultImg is empty, and no
				// blank trailing entry follows.
				if (images.isEmpty())
				{
					ImageItem imageItem = new ImageItem(defaultImg, 38);
					fragment.photoList.add(imageItem);
				}
				else
				{
					ArrayList imageUrls = new ArrayList();
					Iterator iterator = ((List)images).iterator();
					int currentItem = 0;
					int index = 0;

					while (iterator.hasNext())
					{
						int next = index + 1;
						PatchImageEntity patchImage = (PatchImageEntity)iterator.next();
						ImageItem imageItem = new ImageItem(patchImage.imagePath, 38);
						imageUrls.add(patchImage.imagePath);
						fragment.photoList.add(imageItem);
						// A later primary image overrides an earlier one: for [a, b primary, c
						// primary] the list scrolls to index 2, and with none primary it stays at
						// 0.
						if (patchImage.isPrimary)
						{
							currentItem = index;
						}

						index = next;
					}

					position = currentItem;
				}

				RecyclerView recyclerView = fragment.getRecyclerView();
				if (recyclerView != null)
				{
					RecyclerView.Adapter adapter = recyclerView.getAdapter();
					if (adapter != null)
					{
						// The adapter learns of the rebuilt list before the scroll to the chosen
						// position.
						adapter.notifyDataSetChanged();
					}
				}

				recyclerView = fragment.getRecyclerView();
				if (recyclerView != null)
				{
					recyclerView.scrollToPosition(position);
					break;
				}
				else
				{
					break;
				}
			}
			case 3:
			{
				PatchFragment fragment = (PatchFragment)target;
				String defaultImg = (String)argument;
				List images = (List)value;
				int defaultValue = PatchFragment.DEFAULT_VALUE;
				Intrinsics.checkNotNullParameter(fragment, "this$0");
				Intrinsics.checkNotNullParameter(defaultImg, "$defaultImg");
				fragment.photos.clear();
				PatchViewModel viewModel = fragment.patchViewModel;
				if (viewModel != null)
				{
					ArrayList<String> imagePaths = viewModel.imagePaths;
					if (imagePaths != null)
					{
						imagePaths.clear();
					}

					viewModel = fragment.patchViewModel;

					if (viewModel != null)
					{
						// imagePosition is set to the image count, for example 4 for four images.
						viewModel.imagePosition = images.size();
						viewModel = fragment.patchViewModel;

						if (viewModel != null)
						{
							ArrayList<PatchImageEntity> patchImages = viewModel.pendingImages;
							if (patchImages != null)
							{
								patchImages.clear();
							}

							// Show the default image only when there are no images at all
							if (!images.isEmpty() || defaultImg.length() <= 0 ? false : true)
							{
								SectionItem section = new SectionItem();
								section.title = defaultImg;
								fragment.photos.add(section);
							}
							else
							{
								Iterator iterator = ((List)images).iterator();

								while (iterator.hasNext())
								{
									PatchImageEntity image = (PatchImageEntity)iterator.next();
									SectionItem section = new SectionItem();
									section.title = image.imagePath;
									section.collapsed = image.isPrimary;
									fragment.photos.add(section);
								}
							}

							// Same layout as kind 0, but these entries keep SectionItem's own
							// default for visible.
							fragment.photos.add(new SectionItem());
							fragment.refreshPhotos();
							break;
						}
					}
				}

				Intrinsics.throwUninitializedPropertyAccessException("patchViewModel");
				throw null;
			}
			case 4:
			{
				NeighbourPlantsFragment fragment = (NeighbourPlantsFragment)target;
				ArrayList ids = (ArrayList)argument;
				List plants = (List)value;
				int noIndex = NeighbourPlantsFragment.NO_INDEX;
				Intrinsics.checkNotNullParameter(fragment, "this$0");
				Intrinsics.checkNotNullParameter(ids, "$ids");
				Unit unit = null;
				// For a null list, unit stays null and every id is loaded one by one further down.
				if (plants != null)
				{
					fragment.showPlants(plants);
					Iterator iterator = ((List)plants).iterator();

					while (iterator.hasNext())
					{
						PlantEntity plant = (PlantEntity)iterator.next();
						// ids is the constructor argument itself and shrinks in place, so a later
						// emission starts from the reduced list. remove drops one occurrence: ids
						// [a, a, b] with one plant a leaves [a, b], and both get loaded.
						if (CollectionsKt.contains(ids, plant.externalId))
						{
							ids.remove(plant.externalId);
						}
					}

					// For example, ids [a, b, c] with plants for a and c loads only b.
					iterator = ids.iterator();

					while (iterator.hasNext())
					{
						String id = (String)iterator.next();
						Intrinsics.checkNotNullExpressionValue(id, "id");
						fragment.loadPlant(id);
					}

					unit = Unit.INSTANCE;
				}

				if (unit == null)
				{
					Iterator iterator = ids.iterator();

					while (iterator.hasNext())
					{
						String id = (String)iterator.next();
						Intrinsics.checkNotNullExpressionValue(id, "id");
						fragment.loadPlant(id);
					}
				}

				break;
			}
			case 5:
			{
				PlantDetailFragment fragment = (PlantDetailFragment)target;
				ArrayList actions = (ArrayList)argument;
				PlantEntity plant = (PlantEntity)value;
				int defaultPlantFlag = PlantDetailFragment.DEFAULT_PLANT_FLAG;
				Intrinsics.checkNotNullParameter(fragment, "this$0");
				// A null plant does nothing, and the view model field is then not checked.
				if (plant != null)
				{
					ActionViewModel actionViewModel = fragment.actionViewModel;

					if (actionViewModel == null)
					{
						Intrinsics.throwUninitializedPropertyAccessException("actionViewModel");
						throw null;
					}

					actionViewModel.deleteAndUpdateActions(plant, actions);
					break;
				}
				else
				{
					break;
				}
			}
			default:
			{
				BeldeNoFragment fragment = (BeldeNoFragment)target;
				String externalId = (String)argument;
				PlantEntity plant = (PlantEntity)value;
				int defaultZero = BeldeNoFragment.DEFAULT_ZERO;
				Intrinsics.checkNotNullParameter(fragment, "this$0");
				Intrinsics.checkNotNullParameter(externalId, "$externalId");
				if (plant != null)
				{
					ArrayList<ActionEntity> actions = fragment.groupedItems.get(externalId);
					ActionViewModel actionViewModel = fragment.packageViewModel;

					if (actionViewModel == null)
					{
						Intrinsics.throwUninitializedPropertyAccessException("actionViewModel");
						throw null;
					}

					actionViewModel.deleteAndUpdateActions(plant, actions);
				}
			}
		}
	}

	/**
	 * Each constructor pairs one target type with its kind; the casts in onChanged are valid only
	 * because of this pairing.
	 */
	public LiveDataObserver(GardenFragment target, String argument)
	{
		kind = 0;
		this.target = target;
		this.argument = argument;
	}

	public LiveDataObserver(PatchFragment target, String argument)
	{
		kind = 3;
		this.target = target;
		this.argument = argument;
	}

	public LiveDataObserver(NeighbourPlantsFragment target, ArrayList argument)
	{
		kind = 4;
		this.target = target;
		this.argument = argument;
	}

	public LiveDataObserver(PlantListFragment target, PlantDetail argument)
	{
		kind = 1;
		this.target = target;
		this.argument = argument;
	}

	public LiveDataObserver(PatchDetailFragment target, String argument)
	{
		kind = 2;
		this.target = target;
		this.argument = argument;
	}

	public LiveDataObserver(PlantDetailFragment target, ArrayList argument)
	{
		kind = 5;
		this.target = target;
		this.argument = argument;
	}

	public LiveDataObserver(BeldeNoFragment target, String argument)
	{
		// Any kind outside 0 to 5 runs the default branch, so 6 selects the BeldeNoFragment
		// handling.
		kind = 6;
		this.target = target;
		this.argument = argument;
	}

}
