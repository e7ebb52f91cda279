/*
 * Pushes LiveData emissions into one of six fragment screens; the branch is fixed by whichever
 * constructor built the observer. Branches 1, 3 and 4 rebuild an action list from query rows and
 * refresh the RecyclerView adapter. Branches 2 and 5 store the emitted patch or plant, bind its
 * views and then start a follow-up load: the patch images query or the plant details. Branch 0
 * reads saved filter settings, replaces the plants query and passes it to LiveDataBinder. Branches
 * 1 to 5 do nothing for a null value, and each view getter is null-checked because the fragment
 * view may not exist.
 */
package app.consent;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.FirebaseFirestore;

import app.plant.listeners.FavoriteToggleClickListener;
import app.plant.listeners.PlantActionsFragment;
import app.plant.listeners.PlantLoadFailureListener;
import app.remote.PlantTaskListener;
import app.viewmodel.PatchViewModel;
import app.viewmodel.PlantViewModel;
import app.entity.ActionEntity;
import app.entity.FilterSettingsEntity;
import app.entity.PatchEntity;
import app.entity.PlantEntity;
import app.action.data.PatchDao;
import java.text.DateFormat;
import app.plant2.ActionDetail;
import app.plant2.NoteItem;
import app.plant2.SoilPh;
import app.plant2.SunExposure;
import app.adapter.ItemClickListener;
import app.planner.DetailViewBinder;
import app.adapter.PatchListAdapter;
import app.list.ListItem;

import de.belvaro.R;
import de.belvaro.ui.fragment.PlantListFragment;
import de.belvaro.ui.fragment.patch.PatchActionFragment;
import de.belvaro.ui.fragment.patch.PatchDetailFragment;
import de.belvaro.ui.fragment.plant.PlantActionFragment;
import de.belvaro.ui.fragment.plant.PlantDetailFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

/**
 * Observer shared by several fragments; caseId selects which fragment the target is.
 */
public final class DataObserver implements Observer {
    /**
     * Branch number set by the constructor: 0 plant list, 1 patch actions, 2 patch detail, 3 plant
     * actions list, 4 plant action, 5 plant detail. Number 5 has no case label and reaches the
     * default branch.
     */
    public final int caseId;
    /**
     * Cast in onChanged to the fragment type that matches caseId; each constructor sets both
     * together, so the cast fits the branch.
     */
    public final Object target;
    /**
     * Id captured at construction. It is the patch id in branches 0 to 2, the plant id in branches
     * 3 and 4, and the id handed to loadDetail in branch 5.
     */
    public final long id;

    /**
     * Notes query last observed by the patch detail branch; its observers are removed before a
     * new query is observed.
     */
    private LiveData notesLiveData;

    /**
     * Branch 0: id is passed to whichever plants query is chosen, filtered or not.
     */
    public DataObserver(PlantListFragment plantListFragment, long id) {
        this.caseId = 0;
        this.target = plantListFragment;
        this.id = id;
    }

    /**
     * obj is cast per branch: a list of filter settings for 0, a list of ActionEntity rows for 1,
     * 3 and 4, a PatchEntity for 2 and a PlantEntity for 5. A value of another type throws
     * ClassCastException.
     */
    @Override
    public final void onChanged(Object obj) {
        switch (this.caseId) {
            case 0: {
                PlantListFragment plantListFragment = (PlantListFragment) this.target;
                long id = this.id;
                List list = (List) obj;
                int defaultSort = PlantListFragment.DEFAULT_FLAG;
                // The previous plants query is detached first; otherwise the old query would keep
                // delivering alongside the new one observed below.
                LiveData liveData = plantListFragment.plantsLiveData;
                if (liveData != null) {
                    liveData.removeObservers(plantListFragment.getViewLifecycleOwner());
                }
                // Only the first settings row is read. On an empty list the previously stored
                // filterState is kept rather than cleared.
                if (!list.isEmpty()) {
                    FilterSettingsEntity filterSettingsEntity = (FilterSettingsEntity) list.get(0);
                    plantListFragment.filterState = filterSettingsEntity;
                    // A null first row leaves filterState null, so the unfiltered query is chosen
                    // below.
                    if (filterSettingsEntity != null) {
                        plantListFragment.updateFilterChips(filterSettingsEntity);
                    }
                }
                PlantViewModel plantViewModel = plantListFragment.plantViewModel;
                // Example: with no saved filter and id 12, the query is getPlantsNotInPatch(12);
                // with a filter, it is getFilteredPlants(filter, 12).
                LiveData allPlants = plantListFragment.filterState == null ? plantViewModel.plantRepository.getPlantsNotInPatch(id) : plantViewModel.plantRepository.getFilteredPlants(plantListFragment.filterState, id);
                plantListFragment.plantsLiveData = allPlants;
                if (allPlants != null) {
                    // The new query goes to a PlantListObserver with case 6, bound to the view
                    // lifecycle so the observation ends when the view is destroyed.
                    LiveDataBinder.observe(plantListFragment, 6, allPlants, plantListFragment.getViewLifecycleOwner());
                    return;
                }
                return;
            }
            case 1: {
                PatchActionFragment patchActionFragment = (PatchActionFragment) this.target;
                long id = this.id;
                List actions = (List) obj;
                int defaultIndex = PatchActionFragment.DEFAULT_INDEX;
                if (actions != null) {
                    // Rebuilt from scratch on each emission, so rows dropped from the query also
                    // leave the list.
                    patchActionFragment.actionList.clear();
                    Iterator iterator = actions.iterator();
                    while (iterator.hasNext()) {
                        ActionEntity actionEntity = (ActionEntity) iterator.next();
                        PatchEntity patchEntity = patchActionFragment.currentPatch;
                        // The name is read from the current patch for every row. It falls back to
                        // an empty string when the patch or its name is not yet known.
                        String patchName = patchEntity != null ? patchEntity.patchName : null;
                        if (patchName == null) {
                            patchName = "";
                        }
                        ArrayList actionList = patchActionFragment.actionList;
                        Long patchId = Long.valueOf(id);
                        PatchViewModel patchViewModel = patchActionFragment.patchViewModel;
                        // getView is null when the fragment has no view, and getActionTypes then
                        // receives a null context.
                        View view = patchActionFragment.getView();
                        actionList.add(new ActionDetail(actionEntity, 7, null, null, patchId, patchName, null, patchViewModel.getActionTypes(view == null ? null : view.getContext()), 76));
                    }
                    RecyclerView recyclerView = patchActionFragment.getRecyclerView();
                    RecyclerView.Adapter adapter;
                    // Only notifies when both the RecyclerView and its adapter exist; no adapter
                    // is created here.
                    if (!(recyclerView == null || (adapter = recyclerView.getAdapter()) == null)) {
                        adapter.notifyDataSetChanged();
                    }
                    // updateHeader gets true when the query returned zero actions.
                    patchActionFragment.updateHeader(actions.isEmpty());
                    return;
                }
                return;
            }
            case 2: {
                PatchDetailFragment patchDetailFragment = (PatchDetailFragment) this.target;
                long id = this.id;
                PatchEntity patch = (PatchEntity) obj;
                int defaultMode = PatchDetailFragment.DEFAULT_MODE;
                if (patch != null) {
                    // Stored even when the context is missing, so the fragment always holds the
                    // latest emitted patch.
                    patchDetailFragment.patch = patch;
                    Context context = patchDetailFragment.getContext();
                    // Without a context, nothing is bound and no images query is started for this
                    // emission.
                    if (context != null) {
                        PatchViewModel patchViewModel = patchDetailFragment.patchViewModel;
                        // note is derived from the patch position and passed on to
                        // DetailViewBinder.bind, so it must be assigned before that call.
                        patchDetailFragment.note = patchViewModel.getNextPositionName(context, patch.position);
                        DetailViewBinder.bind(context, patch, patchDetailFragment.getNameText(), patchDetailFragment.getValueText(), patchDetailFragment.note, patchDetailFragment.items);
                        boolean noImage;
                        // An empty image path makes the gallery checkbox unchecked, disabled and
                        // dimmed to half opacity; no click listener is set in that case.
                        if (patch.imagePath.length() == 0) {
                            noImage = true;
                        } else {
                            noImage = false;
                        }
                        if (noImage) {
                            CheckBox checkBox = patchDetailFragment.getCheckBox();
                            if (checkBox != null) {
                                checkBox.setChecked(false);
                            }
                            CheckBox checkBox2 = patchDetailFragment.getCheckBox();
                            if (checkBox2 != null) {
                                checkBox2.setEnabled(false);
                            }
                            CheckBox checkBox3 = patchDetailFragment.getCheckBox();
                            if (checkBox3 != null) {
                                checkBox3.setAlpha(0.5f);
                            }
                        } else {
                            // With an image, the checkbox mirrors inGallery. A null inGallery
                            // counts as unchecked because only Boolean.TRUE matches.
                            Boolean inGallery = patch.inGallery;
                            boolean checked = Intrinsics.areEqual(inGallery, Boolean.TRUE);
                            CheckBox checkBox = patchDetailFragment.getCheckBox();
                            if (checkBox != null) {
                                checkBox.setChecked(checked);
                            }
                            CheckBox checkBox2 = patchDetailFragment.getCheckBox();
                            if (checkBox2 != null) {
                                checkBox2.setEnabled(true);
                            }
                            CheckBox checkBox3 = patchDetailFragment.getCheckBox();
                            if (checkBox3 != null) {
                                // The listener receives the checked state as it was at bind time.
                                checkBox3.setOnClickListener(new FavoriteToggleClickListener(patchDetailFragment, checked));
                            }
                        }
                        View contentView = patchDetailFragment.getContentView();
                        if (contentView != null) {
                            contentView.setOnClickListener(new ItemClickListener(patchDetailFragment, context, patch));
                        }
                        // The info list is only built while the fragment has a view.
                        if (patchDetailFragment.getView() != null) {
                            RecyclerView photoList = patchDetailFragment.getPhotoList2();
                            if (photoList != null) {
                                // A new LinearLayoutManager is set on every emission, while the
                                // adapter below is created only once.
                                photoList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                            }
                            RecyclerView photoList2 = patchDetailFragment.getPhotoList2();
                            // The adapter is built once from the fragment's images list and the
                            // fragment. Later emissions refill that same list and call
                            // notifyDataSetChanged.
                            if ((photoList2 == null ? null : photoList2.getAdapter()) == null) {
                                PatchListAdapter patchListAdapter = new PatchListAdapter(patchDetailFragment.images, patchDetailFragment);
                                RecyclerView photoList3 = patchDetailFragment.getPhotoList2();
                                if (photoList3 != null) {
                                    photoList3.setAdapter(patchListAdapter);
                                }
                            }
                            // Emptied before the position and pH rows are added, so after each
                            // emission the list holds at most these two rows.
                            patchDetailFragment.images.clear();
                            Number position = patch.position;
                            if (position != null) {
                                int positionCode = position.intValue();
                                // A code of -1, like a null position, adds no position row.
                                if (positionCode != -1) {
                                    PatchViewModel positionViewModel = patchDetailFragment.patchViewModel;
                                    ArrayList<SunExposure> sunExposures = positionViewModel.getPositions();
                                    int size = sunExposures.size();
                                    String positionLabel;
                                    if (size > 0) {
                                        positionLabel = "";
                                        int index = 0;
                                        // Linear scan with no early exit: if several options share
                                        // the code, the last match's label wins. With no match the
                                        // label stays empty, but the row is still added.
                                        while (true) {
                                            int next = index + 1;
                                            if (sunExposures.get(index).code == positionCode) {
                                                positionLabel = sunExposures.get(index).getLabel(patchDetailFragment.getContext());
                                            }
                                            if (next >= size) {
                                                break;
                                            }
                                            index = next;
                                        }
                                    } else {
                                        positionLabel = "";
                                    }
                                    ArrayList<ListItem> pendingItems = patchDetailFragment.images;
                                    String title = patchDetailFragment.getString(R.string.add_patch_position);
                                    Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.add_patch_position)");
                                    pendingItems.add(new NoteItem(2131230950, title, positionLabel));
                                }
                            }
                            // phLabel stays empty when no soil pH option matches the code, yet the
                            // row is still added.
                            String phLabel = "";
                            Number phLevel = patch.phLevel;
                            if (phLevel != null) {
                                int phCode = phLevel.intValue();
                                // A code of -1 or a null level adds no pH row.
                                if (phCode != -1) {
                                    PatchViewModel phViewModel = patchDetailFragment.patchViewModel;
                                    ArrayList<SoilPh> soilPhs = phViewModel.getLinkedItems();
                                    int size = soilPhs.size();
                                    if (size > 0) {
                                        int index = 0;
                                        while (true) {
                                            int next = index + 1;
                                            if (soilPhs.get(index).code == phCode) {
                                                phLabel = soilPhs.get(index).getLabel(patchDetailFragment.getContext());
                                            }
                                            if (next >= size) {
                                                break;
                                            }
                                            index = next;
                                        }
                                    }
                                    ArrayList<ListItem> pendingItems = patchDetailFragment.images;
                                    String title = patchDetailFragment.getString(R.string.add_plant_ph_level);
                                    pendingItems.add(new NoteItem(2131230924, title, phLabel));
                                }
                            }
                            // The info text and list are shown only if at least one row was added.
                            // They are hidden, for example, when both position and pH are null or
                            // -1.
                            if (patchDetailFragment.images.size() > 0) {
                                TextView infoText = patchDetailFragment.getInfoText();
                                if (infoText != null) {
                                    infoText.setVisibility(View.VISIBLE);
                                }
                                ViewGroup photoList4 = patchDetailFragment.getPhotoList2();
                                if (photoList4 != null) {
                                    photoList4.setVisibility(View.VISIBLE);
                                }
                                RecyclerView photoList5 = patchDetailFragment.getPhotoList2();
                                RecyclerView.Adapter adapter;
                                if (!(photoList5 == null || (adapter = photoList5.getAdapter()) == null)) {
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                TextView infoText = patchDetailFragment.getInfoText();
                                if (infoText != null) {
                                    infoText.setVisibility(View.GONE);
                                }
                                ViewGroup photoList4 = patchDetailFragment.getPhotoList2();
                                if (photoList4 != null) {
                                    photoList4.setVisibility(View.GONE);
                                }
                            }
                        }
                        String noteText = patch.note;
                        boolean noteEmpty = false;
                        if (noteText == null || noteText.length() == 0) {
                            noteEmpty = true;
                        }
                        // A null or zero-length note hides both the label and the status text.
                        // Otherwise the note is shown together with its label.
                        if (!noteEmpty) {
                            TextView statusText = patchDetailFragment.getStatusText();
                            if (statusText != null) {
                                statusText.setText(patch.note);
                            }
                            TextView statusText2 = patchDetailFragment.getStatusText();
                            if (statusText2 != null) {
                                statusText2.setVisibility(View.VISIBLE);
                            }
                            TextView labelText = patchDetailFragment.getLabelText();
                            if (labelText != null) {
                                labelText.setVisibility(View.VISIBLE);
                            }
                        } else {
                            TextView labelText = patchDetailFragment.getLabelText();
                            if (labelText != null) {
                                labelText.setVisibility(View.GONE);
                            }
                            TextView statusText = patchDetailFragment.getStatusText();
                            if (statusText != null) {
                                statusText.setVisibility(View.GONE);
                            }
                        }
                        // The date is formatted with the default locale's default date style.
                        if (patch.createdAt != null) {
                            TextView dateText = patchDetailFragment.getDateText();
                            if (dateText != null) {
                                Date date = patch.createdAt;
                                dateText.setText(date == null ? null : DateFormat.getDateInstance().format(date));
                            }
                        } else {
                            // Without a creation date, both the date and its hint are hidden.
                            TextView hintText = patchDetailFragment.getHintText();
                            if (hintText != null) {
                                hintText.setVisibility(View.GONE);
                            }
                            TextView dateText = patchDetailFragment.getDateText();
                            if (dateText != null) {
                                dateText.setVisibility(View.GONE);
                            }
                        }
                        // The image path is captured from this emission and handed to the images
                        // observer with the fragment.
                        String imagePath = patch.imagePath;
                        PatchViewModel notesViewModel = patchDetailFragment.patchViewModel;
                        // The images query is keyed by this observer's id, not by a field of the
                        // emitted patch.
                        LiveData notes = ((PatchDao) notesViewModel.patchRepository.dao).getPatchImages(id);
                        if (this.notesLiveData != null) {
                            this.notesLiveData.removeObservers(patchDetailFragment.getViewLifecycleOwner());
                        }
                        this.notesLiveData = notes;
                        // Observed with the view lifecycle owner, so this observation ends with
                        // the view.
                        notes.observe(patchDetailFragment.getViewLifecycleOwner(), new LiveDataObserver(patchDetailFragment, imagePath));
                    }
                }
                return;
            }
            case 3: {
                PlantActionsFragment plantActionsFragment = (PlantActionsFragment) this.target;
                long id = this.id;
                List actions = (List) obj;
                int initialState = PlantActionsFragment.INITIAL_STATE;
                if (actions != null) {
                    // Cleared first so that each emission replaces the rows.
                    plantActionsFragment.actionItems.clear();
                    int index = 0;
                    // lastIndex is -1 for an empty list, which skips the loop; three rows give
                    // indices 0 to 2.
                    int lastIndex = actions.size() - 1;
                    if (lastIndex >= 0) {
                        while (true) {
                            int next = index + 1;
                            PlantEntity plantEntity = plantActionsFragment.currentPlant;
                            // Missing plant or name gives an empty string.
                            String plantName = plantEntity != null ? plantEntity.plantName : null;
                            if (plantName == null) {
                                plantName = "";
                            }
                            ArrayList actionItems = plantActionsFragment.actionItems;
                            Object action = actions.get(index);
                            Long plantId = Long.valueOf(id);
                            PlantViewModel plantViewModel = plantActionsFragment.plantViewModel;
                            View view = plantActionsFragment.getView();
                            actionItems.add(new ActionDetail((ActionEntity) action, 7, plantId, plantName, null, null, plantViewModel.getActionTypes(view == null ? null : view.getContext()), new ArrayList<>()));
                            if (next <= lastIndex) {
                                index = next;
                            } else {
                                break;
                            }
                        }
                    }
                    RecyclerView recyclerView = plantActionsFragment.getRecyclerView();
                    RecyclerView.Adapter adapter;
                    if (!(recyclerView == null || (adapter = recyclerView.getAdapter()) == null)) {
                        adapter.notifyDataSetChanged();
                    }
                    // showPlaceholder takes no argument, unlike updateHeader in branches 1 and 4.
                    // It runs after every non-null emission, empty or not.
                    plantActionsFragment.showPlaceholder();
                    return;
                }
                return;
            }
            case 4: {
                PlantActionFragment plantActionFragment = (PlantActionFragment) this.target;
                long id = this.id;
                List actions = (List) obj;
                int defaultIndex = PlantActionFragment.DEFAULT_VALUE;
                if (actions != null) {
                    // Rebuilt on each emission, like branch 1, but keyed by plant id and name.
                    plantActionFragment.actions.clear();
                    Iterator iterator = actions.iterator();
                    while (iterator.hasNext()) {
                        ActionEntity actionEntity = (ActionEntity) iterator.next();
                        PlantEntity plantEntity = plantActionFragment.plant;
                        String plantName = plantEntity != null ? plantEntity.plantName : null;
                        if (plantName == null) {
                            plantName = "";
                        }
                        ArrayList actionList = plantActionFragment.actions;
                        Long plantId = Long.valueOf(id);
                        PlantViewModel plantViewModel = plantActionFragment.plantViewModel;
                        View view = plantActionFragment.getView();
                        actionList.add(new ActionDetail(actionEntity, 7, plantId, plantName, null, null, plantViewModel.getActionTypes(view == null ? null : view.getContext()), null, 176));
                    }
                    RecyclerView recyclerView = plantActionFragment.getRecyclerView();
                    RecyclerView.Adapter adapter;
                    if (!(recyclerView == null || (adapter = recyclerView.getAdapter()) == null)) {
                        adapter.notifyDataSetChanged();
                    }
                    // Receives true when no actions were emitted, after the adapter has been
                    // notified.
                    plantActionFragment.updateHeader(actions.isEmpty());
                    return;
                }
                return;
            }
            default: {
                // task stays null unless a Firestore lookup is started, and that decides whether
                // the plant is bound directly below.
                com.google.android.gms.tasks.Task task = null;
                PlantDetailFragment plantDetailFragment = (PlantDetailFragment) this.target;
                long id = this.id;
                PlantEntity plantEntity = (PlantEntity) obj;
                int defaultLayout = PlantDetailFragment.DEFAULT_MODE;
                if (plantEntity != null) {
                    // Stored on the fragment before any lookup or binding starts.
                    plantDetailFragment.plant = plantEntity;
                    Context context = plantDetailFragment.getContext();
                    if (context != null) {
                        String externalId = plantEntity.externalId;
                        // A plant with an external id is fetched by that id from the Firestore
                        // plants collection. Its success and failure listeners run on the main
                        // thread through TaskExecutors.MAIN_THREAD.
                        if (externalId != null) {
                            com.google.android.gms.tasks.Task<com.google.firebase.firestore.DocumentSnapshot> request = FirebaseFirestore.getInstance().collection("plants").document(externalId).get();
                            PlantTaskListener listener = new PlantTaskListener(plantEntity, context, plantDetailFragment);
                            task = request;
                            Objects.requireNonNull(task);
                            Executor executor = com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD;
                            task.addOnSuccessListener(executor, listener);
                            task.addOnFailureListener(executor, new PlantLoadFailureListener(plantDetailFragment, context, plantEntity));
                        }
                        // A plant without an external id is bound at once, with both flags false
                        // and the fragment's stored extras. When a lookup was started, this direct
                        // bind is skipped.
                        if (task == null) {
                            plantDetailFragment.bindPlant(context, plantEntity, false, false, plantDetailFragment.plantExtras);
                        }
                    }
                    // Runs even when the context is null, using this observer's id and the plant's
                    // image path.
                    plantDetailFragment.loadDetail(id, plantEntity.imagePath);
                    return;
                }
                return;
            }
        }
    }

    /**
     * Each constructor pairs one fragment type with its case number, so a new branch needs both a
     * constructor and a matching label.
     */
    public DataObserver(PlantActionsFragment plantActionsFragment, long id) {
        this.caseId = 3;
        this.target = plantActionsFragment;
        this.id = id;
    }

    public DataObserver(PatchActionFragment patchActionFragment, long id) {
        this.caseId = 1;
        this.target = patchActionFragment;
        this.id = id;
    }

    public DataObserver(PatchDetailFragment patchDetailFragment, long id) {
        this.caseId = 2;
        this.target = patchDetailFragment;
        this.id = id;
    }

    public DataObserver(PlantActionFragment plantActionFragment, long id) {
        this.caseId = 4;
        this.target = plantActionFragment;
        this.id = id;
    }

    /**
     * The default branch casts target to PlantDetailFragment, so this constructor's number 5 needs
     * no label of its own.
     */
    public DataObserver(PlantDetailFragment plantDetailFragment, long id) {
        this.caseId = 5;
        this.target = plantDetailFragment;
        this.id = id;
    }
}
