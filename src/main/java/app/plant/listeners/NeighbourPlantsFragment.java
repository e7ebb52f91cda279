/*
 * Shows a horizontal list of plants named by external ids in the fragment arguments and opens a
 * detail screen when one is tapped. onCreateView obtains the PlantViewModel from the activity.
 * onViewCreated then attaches a PlantAdapter over the plants list and reads the matching entities
 * once from the local DAO, passing them to LiveDataObserver. showPlants turns entities into
 * PlantDetail rows, switches the empty view and may scroll to a pending item. loadPlant fetches
 * one Firestore document, with both outcomes delivered on the main thread.
 */
package app.plant.listeners;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.DocumentSnapshot;

import adapter.PlantAdapter;
import app.list.ListItem;
import app.consent.LiveDataObserver;
import app.consent.ViewModels;
import app.entity.PlantEntity;
import app.plant2.ActionItem;
import app.plant2.PlantCategory;
import app.plant2.PlantDetail;
import app.plant2.PlantMode;
import app.feed.TeaserErrorLogger;
import app.util.LiveDataHelper;
import app.viewmodel.PlantViewModel;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import kotlin.jvm.internal.Intrinsics;

import de.belvaro.ui.activity.SecondLevelActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

public final class NeighbourPlantsFragment extends Fragment implements View.OnClickListener {
	public static final int NO_INDEX = 0;
	public PlantViewModel plantViewModel;
	public PlantAdapter adapter;
	/**
	 * The adapter is given this same instance, so rows change by mutating this list and then
	 * notifying the adapter.
	 */
	public ArrayList<ListItem> plants = new ArrayList<>();
	public RecyclerView recyclerView;
	public View emptyView;
	/**
	 * -1 means there is nothing to scroll to; it is set to 0 when arguments exist and reset to -1
	 * after each showPlants pass.
	 */
	public long pendingPlantId = -1L;
	/**
	 * Can become null when the arguments lack the key; later code treats null like an empty list.
	 */
	public ArrayList<String> plantIds = new ArrayList<>();

	@Override // androidx.fragment.app.Fragment
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		FragmentActivity activity = getActivity();
		if (activity != null) {
			// Stays null without an activity; onViewCreated then throws only if ids were given,
			// and showPlants throws only when it has plants to add.
			this.plantViewModel = (PlantViewModel) ViewModels.obtainViewModel(activity, PlantViewModel.class, "ViewModelProvider(it).ge…antViewModel::class.java)");
		}
		return inflater.inflate(2131558523, container, false);
	}

	@Override // androidx.fragment.app.Fragment
	public void onViewCreated(View view, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(view, "view");
		// Cleared because showPlants only appends, so a recreated view would otherwise keep the
		// old rows.
		this.plants.clear();
		Bundle bundle = getArguments();
		if (bundle != null) {
			this.pendingPlantId = 0;
			this.plantIds = bundle.getStringArrayList("ARGS_PLANT_ID");
		}
		Context context = getContext();
		if (context != null) {
			View view2 = getView();
			if (view2 != null) {
				this.recyclerView = (RecyclerView) view2.findViewById(2131362347);
				this.emptyView = view2.findViewById(2131362345);
				RecyclerView recyclerView = this.recyclerView;
				if (recyclerView != null) {
					recyclerView.getContext();
					recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
					ArrayList<ListItem> arrayList = this.plants;
					this.adapter = new PlantAdapter(arrayList, this);
					recyclerView.setAdapter(this.adapter);
				}
			}
		}
		ArrayList<String> arrayList2 = this.plantIds;
		// With no ids, showPlants runs with an empty list, which leaves the list empty and shows
		// the empty view.
		if (arrayList2 == null || arrayList2.isEmpty()) {
			showPlants(new ArrayList<>());
			return;
		}
		ArrayList<String> arrayList3 = this.plantIds;
		if (arrayList3 != null) {
			PlantViewModel plantViewModel = this.plantViewModel;
			if (plantViewModel != null) {
				LiveData plantsData = plantViewModel.plantRepository.plantDao.getPlantsByExternalIds(arrayList3);
				LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
				Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
				// Read once: showPlants appends, so a later emission would list the plants again.
				LiveDataHelper.observeOnce(plantsData, viewLifecycleOwner, new LiveDataObserver(this, arrayList3));
				return;
			}
			Intrinsics.throwUninitializedPropertyAccessException("plantViewModel");
			throw null;
		}
	}

	@Override // android.view.View.OnClickListener
	public void onClick(View view) {
		Object tag = view == null ? null : view.getTag();
		if (tag instanceof PlantDetail) {
			Intent intent = new Intent(getContext(), SecondLevelActivity.class);
			PlantDetail plantDetail = (PlantDetail) tag;
			// Plants with id -1, or whose firebase is not exactly FALSE (null counts too), open
			// the external detail view by externalId; the rest open the local one by id.
			if (plantDetail.plant.id == -1 || !Intrinsics.areEqual(plantDetail.plant.firebase, Boolean.FALSE)) {
				intent.putExtra("ARGS_VIEW_ID", "ARGS_VIEW_PLANT_DETAIL_EXTERNAL");
				intent.putExtra("ARGS_PLANT_ID_EXTERNAL", plantDetail.plant.externalId);
			} else {
				intent.putExtra("ARGS_VIEW_ID", "ARGS_VIEW_PLANT_DETAIL");
				intent.putExtra("ARGS_PLANT_ID", plantDetail.plant.id);
			}
			startActivity(intent);
		}
	}

	public final void showPlants(List<PlantEntity> plants) {
		Object obj = null;
		Context context = getContext();
		if (context != null) {
			// For an empty input lastIndex is -1 and the loop is skipped; otherwise each plant
			// becomes a SUB_LIST PlantDetail built with the view model's categories.
			int lastIndex = plants.size() - 1;
			if (lastIndex >= 0) {
				int i2 = 0;
				while (true) {
					int i3 = i2 + 1;
					ArrayList<ListItem> arrayList = this.plants;
					PlantViewModel plantViewModel = this.plantViewModel;
					if (plantViewModel == null) {
						Intrinsics.throwUninitializedPropertyAccessException("plantViewModel");
						throw null;
					}
					ArrayList<PlantCategory> categories = plantViewModel.getCategories();
					PlantMode plantMode = PlantMode.SUB_LIST;
					arrayList.add(new PlantDetail(context, plants.get(i2), categories, plantMode, 0, false, 48));
					if (i3 > lastIndex) {
						break;
					}
					i2 = i3;
				}
			}
			// Checks the whole list, including rows from earlier calls, so the empty view shows
			// only when nothing at all is listed.
			if (this.plants.size() == 0) {
				View view = this.emptyView;
				if (view != null) {
					view.setVisibility(View.VISIBLE);
				}
				RecyclerView.Adapter listAdapter = this.adapter;
				if (listAdapter != null) {
					listAdapter.notifyDataSetChanged();
				}
			} else {
				View view2 = this.emptyView;
				if (view2 != null) {
					view2.setVisibility(View.GONE);
				}
				RecyclerView.Adapter listAdapter2 = this.adapter;
				if (listAdapter2 != null) {
					listAdapter2.notifyDataSetChanged();
				}
			}
		}
		if (this.pendingPlantId < -1) {
			return;
		}
		// Find the first action item whose start time equals the pending id.
		Iterator<ListItem> it = this.plants.iterator();
		while (it.hasNext()) {
			Object next = it.next();
			ListItem listItem = (ListItem) next;
			ActionItem actionItem = listItem instanceof ActionItem ? (ActionItem) listItem : null;
			int i;
			if (actionItem != null) {
				Long l = actionItem.startTime;
				long j = this.pendingPlantId;
				if (l != null && l == j) {
					i = 1;
				} else {
					i = 0;
				}
			} else {
				i = 0;
			}
			if (i != 0) {
				obj = next;
				break;
			}
		}
		// obj is still null when no item matched.
		ListItem listItem2 = (ListItem) obj;
		// Reset so that a later showPlants does not scroll again.
		this.pendingPlantId = -1;
		if (listItem2 != null) {
			// For example, a match at list position 3 calls scrollToPosition(3).
			Integer index = Integer.valueOf(this.plants.indexOf(listItem2));
			RecyclerView recyclerView = this.recyclerView;
			if (recyclerView != null) {
				recyclerView.scrollToPosition(index.intValue());
			}
		}
	}

	public final void loadPlant(String key) {
		// Reads the document with this key from the Firestore "plants" collection; success goes to
		// PlantDocumentListener, failure to the plants error log.
		Task<DocumentSnapshot> task = FirebaseFirestore.getInstance().collection("plants").document(key).get();
		PlantDocumentListener listener = new PlantDocumentListener(this);
		// Both listeners run on the main thread, so they may touch views.
		Executor executor = TaskExecutors.MAIN_THREAD;
		task.addOnSuccessListener(executor, listener);
		task.addOnFailureListener(executor, TeaserErrorLogger.PLANTS);
	}
}
