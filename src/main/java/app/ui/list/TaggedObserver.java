/*
 * Routes LiveData emissions to one of eighteen screens or view holders that share this single
 * Observer class. Each constructor fixes kind for one target type. onChanged switches on kind,
 * casts target and the emitted value to the types that branch expects, and writes the value into
 * the target's fields, views and view models. Several branches react by registering further
 * observations on DAO or view-model LiveData, passing control on to LiveDataObserver, DataObserver
 * or GardenDataCallback. The two action-list branches rebuild a filtered list of ActionItem rows,
 * diff it against a snapshot of the previous list, and may scroll to one row.
 */
package app.ui.list;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.jaygoo.widget.RangeSeekBar;

import app.plant.listeners.PlantEditFragment;
import app.plant.listeners.PlantEditFragment2;
import app.plant.listeners.PatchBinder;
import app.plant.listeners.PlantActionListener;
import app.consent.GardenFragment;
import app.consent.FeedFragment;
import app.consent.DataObserver;
import app.consent.LiveDataObserver;
import app.consent.GardenDataCallback;
import app.plant.PlantSearchFragment;
import app.entity.CalendarFilterSettingsEntity;
import app.entity.GardenEntity;
import app.entity.PatchEntity;
import app.entity.PlantEntity;
import app.entity.ActionEntity;
import app.entity.FeedItem;
import app.todos.PendingActionsFragment;
import app.todos.DoneActionsFragment;
import app.plant2.PlantCategory;
import app.plant2.PlantLifespan;
import app.plant2.SoilPh;
import app.plant2.SunExposure;
import app.plant2.SoilMoisture;
import app.plant2.ActionItem;
import app.viewmodel.PlantViewModel;
import app.viewmodel.GardenViewModel;
import app.viewmodel.PatchViewModel;
import app.viewmodel.ActionViewModel;
import app.action.data.GardenDao;
import app.action.data.ActionDao;
import app.action.data.PatchDao;
import app.planner.PlantUtils;
import home.PatchFragment;
import links.LinkItem;
import app.list.ListItem;
import app.diff.ActionDiffCallback;

import de.belvaro.ui.fragment.calendar.CalendarFragment;
import de.belvaro.ui.fragment.patch.PatchActionFragment;
import de.belvaro.ui.fragment.patch.PatchDetailFragment;
import de.belvaro.ui.fragment.plant.EditPlantFragment;
import de.belvaro.ui.fragment.plant.PlantActionFragment;
import de.belvaro.ui.fragment.plant.PlantDetailFragment;
import de.belvaro.ui.fragment.profile.AdSettingsFragment;
import de.belvaro.ui.fragment.sets.BeldeNoFragment;
import de.belvaro.ui.fragment.sets.BeldeNoListFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import kotlin.text.StringsKt;

/**
 * Observer shared by several screens; {@code kind} selects which screen {@code target} is
 * and how the observed value is applied to it.
 */
public final class TaggedObserver implements Observer {

    /**
     * Branch selector, set only by a constructor. The eighteen constructors assign the distinct
     * values 0 to 17, so kind also determines the runtime type of target. Through a constructor,
     * only 17 reaches the default branch.
     */
    public final int kind;
    /**
     * Screen or view holder being updated. onChanged casts it according to kind, and because each
     * constructor sets both fields together, the cast matches the type that was passed in.
     */
    public final Object target;

    /**
     * Each branch casts data to the shape its source emits, either a List or a single entity.
     * Attaching this observer to LiveData of another type therefore fails with ClassCastException
     * on the first emission, not when it is registered.
     */
    @Override
    public final void onChanged(Object data) {
        switch (kind) {
            case 0: {
                // Kind 0 expects a non-null list and uses only its size.
                PlantStateDelegate.PlantStateViewHolder results = (PlantStateDelegate.PlantStateViewHolder) target;
                List plants = (List) data;
                // The icon shows only for two or more entries. A size of 0 or 1 hides it, and a
                // size of 2 or more shows it.
                if (plants.isEmpty() || plants.size() < 2) {
                    results.downloadedIcon.setVisibility(View.GONE);
                    return;
                }
                results.downloadedIcon.setVisibility(View.VISIBLE);
                return;
            }
            case 1: {
                // Kind 1 receives a list of gardens and uses only the first entry.
                GardenFragment fragment = (GardenFragment) target;
                List garden = (List) data;
                if (garden == null || garden.isEmpty()) {
                    // For a null or empty list, a blank garden with id 0 and two empty strings
                    // becomes the selection in both the fragment and the view model. newGarden
                    // marks the screen as creating a garden rather than editing one.
                    GardenEntity entity = fragment.selectedGarden2 = new GardenEntity(0L, "", "");
                    fragment.gardenViewModel.selectedGarden = entity;
                    fragment.newGarden = true;
                } else {
                    // The fragment field and the view model's selectedGarden end up holding the
                    // same entity, so later reads through either see the same object.
                    GardenEntity entity = fragment.selectedGarden2 = (GardenEntity) garden.get(0);
                    fragment.gardenViewModel.selectedGarden = entity;
                    EditText editText = fragment.nameText;
                    if (editText != null) {
                        editText.setText(((GardenEntity) garden.get(0)).gardenName);
                    }
                    GardenEntity entity2 = fragment.selectedGarden2;
                    // Images are looked up only for a garden with an id. Each emission that
                    // reaches this point registers one more observation tied to the fragment's
                    // lifecycle, and hands the garden's imagePath to LiveDataObserver.
                    if (entity2 != null) {
                        Number id3 = entity2.id;
                        if (id3 != null) {
                            long longValue = id3.longValue();
                            String imagePath = ((GardenEntity) garden.get(0)).imagePath;
                            GardenViewModel viewModel = fragment.gardenViewModel;
                            ((GardenDao) viewModel.repository.dao).getByGardenId(longValue).observe(fragment,
                                    new LiveDataObserver(fragment, imagePath));
                        }
                    }
                }
                return;
            }
            case 2: {
                // Kind 2. A null list is ignored completely, so the items and the adapter stay as
                // they were.
                FeedFragment feed = (FeedFragment) target;
                List feedItems = (List) data;
                if (feedItems == null) {
                    return;
                }
                // The view model sorts the items first, and the rows below are added in that
                // order.
                ArrayList<FeedItem> sorted = feed.feedViewModel.sortItems(feedItems);
                Context context = feed.getContext();
                if (context != null) {
                    // Calendar.MONTH is zero-based, with January as 0, which matches the indexes
                    // of monthNames built below.
                    int currentMonth = Calendar.getInstance().get(Calendar.MONTH);
                    Calendar calendar = Calendar.getInstance();
                    SimpleDateFormat format = new SimpleDateFormat("MMMM");
                    // Localized month names, January to December
                    ArrayList<String> monthNames = new ArrayList<>();
                    for (int month = 0; month < 12; month++) {
                        // Year 2018 and day 1 serve only to form a valid date for each month. The
                        // "MMMM" pattern then yields the month's full name in the default locale.
                        // For example, month 2 gives the name for March.
                        calendar.set(2018, month, 1);
                        monthNames.add(format.format(calendar.getTime()));
                    }
                    TextView textView = feed.frontLayerHeader;
                    // The header becomes the string resource, a space, and then the current
                    // month's name.
                    textView.setText(feed.getString(2131886122) + " " + monthNames.get(currentMonth));
                    // The rows are rebuilt only while a context exists. Without one, the adapter
                    // below is still notified, but over the old rows.
                    feed.items.clear();
                    for (int i2 = 0; i2 < sorted.size(); i2++) {
                        // Each sorted FeedItem is wrapped in a LinkItem with the same constant 30
                        // that the action rows use.
                        feed.items.add(new LinkItem(context, sorted.get(i2), 30));
                    }
                }
                RecyclerView.Adapter adapter = feed.adapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                return;
            }
            case 3: {
                // Kind 3 expects a non-null list of filter settings and reads only the first row.
                CalendarFragment calendar = (CalendarFragment) target;
                List settings = (List) data;
                if (settings.isEmpty()) {
                    return;
                }
                CalendarFilterSettingsEntity filter = (CalendarFilterSettingsEntity) settings.get(0);
                // The filter is stored before the null check. A null first row therefore clears
                // activeFilter and skips the chip updates.
                calendar.activeFilter = filter;
                if (filter == null) {
                    return;
                }
                // A chip is checked when the '#'-terminated type string contains the chip's tag
                // followed by '#', ignoring case. For example, with plantActionTypes "3#7#", a
                // chip tagged 7 looks for "7#", finds it and is checked, while a chip tagged 4 is
                // unchecked. A null string unchecks every chip.
                int size = calendar.plantChips.size();
                if (size > 0) {
                    int index = 0;
                    do {
                        int i2 = index + 1;
                        Chip child = (Chip) calendar.plantChips.get(index);
                        String str = filter.plantActionTypes;
                        child.setChecked(str != null && StringsKt.contains(str, child.getTag() + "#", true));
                        index = i2;
                    } while (index < size);
                }
                // Patch chips follow the same rule against patchActionTypes.
                int size2 = calendar.patchChips.size();
                if (size2 > 0) {
                    int index = 0;
                    do {
                        int i2 = index + 1;
                        Chip child = (Chip) calendar.patchChips.get(index);
                        String str = filter.patchActionTypes;
                        child.setChecked(str != null && StringsKt.contains(str, child.getTag() + "#", true));
                        index = i2;
                    } while (index < size2);
                }
                // The options menu is rebuilt only while the filter panel is closed and the
                // fragment is attached to an activity.
                if (calendar.filterOpen) {
                    return;
                }
                Activity activity = calendar.getActivity();
                if (activity == null) {
                    return;
                }
                activity.invalidateOptionsMenu();
                return;
            }
            case 4: {
                // Kind 4 receives a single patch, which may be null.
                PatchActionFragment fragment = (PatchActionFragment) target;
                PatchEntity patch = (PatchEntity) data;
                if (patch != null) {
                    fragment.currentPatch = patch;
                    // The toolbar is refreshed only while a context exists. Without one, the patch
                    // is still stored.
                    if (fragment.getContext() != null) {
                        fragment.updateToolbar();
                    }
                }
                // This runs even for a null patch. Actions for selectedPatchId are observed under
                // the view lifecycle owner, and each emission adds one more DataObserver.
                long selectedPatchId = fragment.selectedPatchId;
                ActionViewModel viewModel3 = fragment.actionViewModel;
                ((ActionDao) viewModel3.actionRepository.dao).getItemsForPatch(selectedPatchId)
                        .observe(fragment.getViewLifecycleOwner(), new DataObserver(fragment, selectedPatchId));
                return;
            }
            case 5: {
                // Kind 5. A null list is ignored, so the previous items remain.
                PatchDetailFragment fragment = (PatchDetailFragment) target;
                List plants2 = (List) data;
                if (plants2 != null) {
                    fragment.items = plants2;
                    // The text is built as "note part, quantity part". The formatted note resource
                    // is used only when note is non-empty. ", " is added only after a non-empty
                    // note part. The plural resource is then chosen by the plant count. For
                    // example, an empty note with 3 plants yields only the quantity string for 3.
                    TextView timeView = fragment.getDateText();
                    String note = fragment.note;
                    List<PlantEntity> plants3 = fragment.items;
                    if (timeView != null) {
                        Context context2 = timeView.getContext();
                        String noteString = "";
                        if (!TextUtils.isEmpty(note) && context2 != null) {
                            String f2 = context2.getString(2131886584, note);
                            if (f2 != null) {
                                noteString = f2;
                            }
                        }
                        if (plants3 != null) {
                            if (noteString.length() > 0) {
                                noteString = noteString + ", ";
                            }
                            String quantityString;
                            Resources resources;
                            if (context2 != null && (resources = context2.getResources()) != null) {
                                quantityString = resources.getQuantityString(2131820546, plants3.size(),
                                        Integer.valueOf(plants3.size()));
                            } else {
                                quantityString = null;
                            }
                            noteString = noteString + quantityString;
                        }
                        timeView.setText(noteString);
                        return;
                    }
                    return;
                }
                return;
            }
            case 6: {
                // Kind 6. A null patch is ignored, so the last patch shown stays on screen.
                PatchFragment fragment = (PatchFragment) target;
                PatchEntity patch2 = (PatchEntity) data;
                if (patch2 == null) {
                    return;
                }
                // The patch is stored on both the fragment and the view model before showPatch
                // renders it.
                fragment.patch = patch2;
                fragment.patchViewModel.currentPatch = patch2;
                fragment.showPatch(patch2);
                long selectedValue = fragment.patchId;
                String imagePath2 = patch2.imagePath;
                PatchViewModel viewModel4 = fragment.patchViewModel;
                // Adds a further observation keyed on patchId, with the patch's image passed to the
                // new observer as the default image.
                ((PatchDao) viewModel4.patchRepository.dao).getPatchImages(selectedValue).observe(fragment,
                        new LiveDataObserver(fragment, imagePath2));
                return;
            }
            case 7: {
                // Kind 7. The title depends only on whether a plant was emitted. Unit acts as a
                // non-null marker that the plant branch ran.
                EditPlantFragment fragment = (EditPlantFragment) target;
                PlantEntity plant2 = (PlantEntity) data;
                kotlin.Unit name = null;
                if (plant2 != null) {
                    fragment.toolbarTitle = fragment.getString(2131886801);
                    name = kotlin.Unit.INSTANCE;
                }
                if (name == null) {
                    fragment.toolbarTitle = fragment.getString(2131886785);
                }
                // The toolbar is refreshed in both cases, after toolbarTitle is set.
                fragment.updateToolbar();
                return;
            }
            case 8: {
                // Kind 8 receives the plant being edited. Null leads to the default form data at
                // the end of this branch.
                PlantEditFragment2 fragment = (PlantEditFragment2) target;
                PlantEntity plantId = (PlantEntity) data;
                if (plantId != null) {
                    // The plant is handed to setPathListener first, because getPathListener is
                    // read below as the pending plant.
                    fragment.setPathListener(plantId);
                    PlantViewModel plantViewModel = fragment.plantViewModel;
                    // originalPlant receives a copy made by PlantUtils.copyPlant, kept apart from
                    // the pending form data.
                    plantViewModel.originalPlant = PlantUtils.copyPlant(plantId);
                    PlantViewModel plantViewModel2 = fragment.plantViewModel;
                    // pendingPlant is filled only when it is empty. A later emission of the plant
                    // therefore does not replace form data already held in the view model.
                    if (plantViewModel2.pendingPlant == null) {
                        plantViewModel2.pendingPlant = fragment.getPathListener();
                    }
                    // The edits are filled as follows: the title edit gets plantName, the
                    // description edit gets botanicalName, the date edit gets type, and the note
                    // edit gets description. Each edit whose view is null is skipped.
                    EditText title = fragment.getTitleEdit();
                    if (title != null) {
                        title.setText(plantId.plantName);
                    }
                    EditText notes = fragment.getDescriptionEdit();
                    if (notes != null) {
                        notes.setText(plantId.botanicalName);
                    }
                    EditText weight = fragment.getDateEdit();
                    if (weight != null) {
                        weight.setText(plantId.type);
                    }
                    EditText description = fragment.getNoteEdit();
                    if (description != null) {
                        description.setText(plantId.description);
                    }
                    PlantViewModel plantViewModel3 = fragment.plantViewModel;
                    ArrayList<PlantCategory> categories = plantViewModel3.getCategories();
                    // Defaults to the last category when none matches or the category is null. For
                    // example, with codes [5, 7, 9], category 7 selects 1 and category 4 selects
                    // 2. An empty category list leaves -1.
                    int position6 = categories.size() - 1;
                    int count = categories.size();
                    for (int i2 = 0; i2 < count; i2++) {
                        Integer categoryRef = plantId.category;
                        if (categoryRef != null && categories.get(i2).code == categoryRef.intValue()) {
                            position6 = i2;
                            break;
                        }
                    }
                    Spinner spinner = fragment.getCategorySpinner();
                    if (spinner != null) {
                        spinner.setSelection(position6);
                    }
                    // Images are observed by fragment.getPlantId(), not by the emitted entity, and
                    // the entity's imagePath goes to GardenDataCallback. Each emission adds one
                    // more observation.
                    long value = fragment.getPlantId();
                    String patchName3 = plantId.imagePath;
                    PlantViewModel plantViewModel4 = fragment.plantViewModel;
                    plantViewModel4.getImagesForPlant(value).observe(fragment,
                            new GardenDataCallback(fragment, patchName3));
                    return;
                }
                // For a null plant, pendingPlant is seeded from createDefaultFormData only when
                // nothing is pending yet.
                PlantViewModel plantViewModel5 = fragment.plantViewModel;
                if (plantViewModel5.pendingPlant == null) {
                    plantViewModel5.pendingPlant = fragment.createDefaultFormData();
                    return;
                }
                return;
            }
            case 9: {
                // Kind 9 copies plant fields into spinners, switches and sliders. A null plant is
                // ignored.
                PlantEditFragment fragment = (PlantEditFragment) target;
                PlantEntity plantEntity = (PlantEntity) data;
                if (plantEntity != null) {
                    // Note and links are bound only while the fragment has a view.
                    View view = fragment.getView();
                    if (view != null) {
                        PlantViewModel plantViewModel6 = fragment.plantViewModel;
                        PatchBinder.bindPlantNoteAndLinks(view, plantEntity, plantViewModel6, fragment.links);
                    }
                    SwitchCompat sunSwitch = fragment.sunSwitch;
                    if (sunSwitch != null) {
                        // Only Boolean.TRUE checks a switch. Null and FALSE both uncheck it.
                        sunSwitch.setChecked(Objects.equals(plantEntity.hardy, Boolean.TRUE));
                    }
                    SwitchCompat shadeSwitch = fragment.shadeSwitch;
                    if (shadeSwitch != null) {
                        shadeSwitch.setChecked(Objects.equals(plantEntity.poison, Boolean.TRUE));
                    }
                    PatchViewModel patchViewModel = fragment.patchViewModel;
                    ArrayList<SunExposure> positions = patchViewModel.getPositions();
                    int positionCount = positions.size();
                    // Stays 0 when patchPositions is null or no code matches, and in that case
                    // lightLevel is left unchanged.
                    int position3 = 0;
                    // Select the last position whose id is among the '#'-separated light values
                    for (int index = 0; index < positionCount; index++) {
                        String lightValue = plantEntity.patchPositions;
                        List lightValues = lightValue == null
                                ? null
                                : kotlin.text.StringsKt.split(lightValue, new String[]{"#"}, false, 0);
                        if (lightValues != null) {
                            // The break ends only the inner loop, so the outer loop keeps going
                            // and later matches override earlier ones. For example, with "1#3" and
                            // codes [1, 2, 3], indexes 0 and 2 match, so the result is position3 =
                            // 2 and lightLevel = positions[2].
                            for (Object value : lightValues) {
                                String primaryValue = (String) value;
                                if (String.valueOf(positions.get(index).code).equals(primaryValue)) {
                                    fragment.lightLevel = positions.get(index);
                                    position3 = index;
                                    break;
                                }
                            }
                        }
                    }
                    Spinner spinner2 = fragment.lightSpinner;
                    if (spinner2 != null) {
                        spinner2.setSelection(position3);
                    }
                    PlantViewModel plantViewModel7 = fragment.plantViewModel;
                    ArrayList<SoilMoisture> waterValues = plantViewModel7.getWaterDemands();
                    int waterCount = waterValues.size();
                    // Stays -1 when the list is empty or no code equals waterNeed. The first match
                    // wins. For example, with codes [10, 20, 30] and waterNeed 20, the result is
                    // 1.
                    int position4 = -1;
                    if (waterCount > 0) {
                        int index = 0;
                        while (true) {
                            int i3 = index + 1;
                            Integer waterExposureValue = plantEntity.waterNeed;
                            SoilMoisture soilMoisture = waterValues.get(index);
                            if (waterExposureValue != null && waterExposureValue.intValue() == soilMoisture.code) {
                                position4 = index;
                                break;
                            }
                            if (i3 >= waterCount) {
                                break;
                            }
                            index = i3;
                        }
                    }
                    Spinner spinner3 = fragment.waterSpinner;
                    if (spinner3 != null) {
                        spinner3.setSelection(position4);
                    }
                    PlantViewModel plantViewModel8 = fragment.plantViewModel;
                    ArrayList<SoilPh> soilValues = plantViewModel8.getSoilTypes();
                    int count4 = soilValues.size();
                    // Same search as for water, comparing phLevel with SoilPh.code. It stays -1
                    // without a match.
                    int position5 = -1;
                    if (count4 > 0) {
                        int index = 0;
                        while (true) {
                            int i4 = index + 1;
                            Integer soilValue = plantEntity.phLevel;
                            SoilPh soilPh = soilValues.get(index);
                            if (soilValue != null && soilValue.intValue() == soilPh.code) {
                                position5 = index;
                                break;
                            }
                            if (i4 >= count4) {
                                break;
                            }
                            index = i4;
                        }
                    }
                    Spinner spinner4 = fragment.soilSpinner;
                    if (spinner4 != null) {
                        spinner4.setSelection(position5);
                    }
                    PlantViewModel plantViewModel9 = fragment.plantViewModel;
                    ArrayList<PlantLifespan> lifeSpans = plantViewModel9.getLifeCycles();
                    int count5 = lifeSpans.size();
                    // Same search again, comparing lifeTime with PlantLifespan.code. It stays -1
                    // without a match.
                    int position7 = -1;
                    if (count5 > 0) {
                        int i5 = 0;
                        while (true) {
                            int item2 = i5 + 1;
                            Integer lifespanValue = plantEntity.lifeTime;
                            PlantLifespan plantLifespan = lifeSpans.get(i5);
                            if (lifespanValue != null && lifespanValue.intValue() == plantLifespan.code) {
                                position7 = i5;
                                break;
                            }
                            if (item2 >= count5) {
                                break;
                            }
                            i5 = item2;
                        }
                    }
                    Spinner spinner5 = fragment.growthSpinner;
                    if (spinner5 != null) {
                        spinner5.setSelection(position7);
                    }
                    // distPlants sets the single value of ageSlider, and distRow below sets
                    // ageRangeSlider. A null field skips its slider, leaving that slider's
                    // position unchanged. intValue drops any fraction.
                    Number primarySelection = plantEntity.distPlants;
                    if (primarySelection != null) {
                        int i6 = primarySelection.intValue();
                        RangeSeekBar ageSlider = fragment.ageSlider;
                        if (ageSlider != null) {
                            ageSlider.setProgress(i6);
                        }
                    }
                    Number secondarySelection = plantEntity.distRow;
                    if (secondarySelection != null) {
                        int i7 = secondarySelection.intValue();
                        RangeSeekBar ageRangeSlider = fragment.ageRangeSlider;
                        if (ageRangeSlider != null) {
                            ageRangeSlider.setProgress(i7);
                        }
                    }
                    Number plantHeight = plantEntity.heightStart;
                    // Right-hand value for the seed-depth slider. It remains 0 when seedDepthEnd
                    // is null.
                    float progressRight3 = 0.0f;
                    if (plantHeight != null) {
                        int height = plantHeight.intValue();
                        RangeSeekBar heightSlider = fragment.yearsSlider;
                        if (heightSlider != null) {
                            Integer heightMax = plantEntity.heightEnd;
                            // A missing heightEnd puts the right thumb at 0.
                            heightSlider.setProgress(height, heightMax == null ? 0.0f : heightMax.intValue());
                        }
                    }
                    Number plantSpread2 = plantEntity.widthStart;
                    if (plantSpread2 != null) {
                        int spread = plantSpread2.intValue();
                        // Width range is handled like height: widthStart on the left, widthEnd or
                        // 0 on the right.
                        RangeSeekBar spreadSlider = fragment.spreadSlider;
                        if (spreadSlider != null) {
                            Integer spreadMax = plantEntity.widthEnd;
                            spreadSlider.setProgress(spread, spreadMax == null ? 0.0f : spreadMax.intValue());
                        }
                    }
                    Number plantWeight = plantEntity.seedDepthStart;
                    if (plantWeight != null) {
                        // Seed depth is read as a double and then narrowed to float, so fractions
                        // survive, unlike the int-based sliders above.
                        double progressLeft4 = plantWeight.doubleValue();
                        RangeSeekBar weightSlider = fragment.heightSlider;
                        if (weightSlider != null) {
                            Double weightMax = plantEntity.seedDepthEnd;
                            if (weightMax != null) {
                                progressRight3 = (float) weightMax.doubleValue();
                            }
                            weightSlider.setProgress((float) progressLeft4, progressRight3);
                        }
                    }
                    String harvestRangeString = plantEntity.germinationDays;
                    // germinationDays holds "min#max" or a single number. "3#10" gives 3 and 10,
                    // and "5" gives 5 for both. Each part must parse as an int, or
                    // Integer.parseInt throws NumberFormatException. The values are stored on the
                    // fragment even when the slider is null.
                    if (harvestRangeString != null && !TextUtils.isEmpty(harvestRangeString)) {
                        List harvestRangeSplit2 = kotlin.text.StringsKt.split(harvestRangeString, new String[]{"#"}, false, 0);
                        fragment.countValue = Integer.parseInt((String) harvestRangeSplit2.get(0));
                        fragment.countMaxValue = harvestRangeSplit2.size() > 1
                                ? Integer.parseInt((String) harvestRangeSplit2.get(1))
                                : fragment.countValue;
                        RangeSeekBar countSlider = fragment.countSlider;
                        if (countSlider != null) {
                            countSlider.setProgress(fragment.countValue, fragment.countMaxValue);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            case 10: {
                // Kind 10 receives a plant, which may be null. Toolbar work happens only when the
                // plant is non-null and a context exists.
                PlantActionFragment fragment = (PlantActionFragment) target;
                PlantEntity plant4 = (PlantEntity) data;
                if (plant4 != null) {
                    fragment.plant = plant4;
                    if (fragment.getContext() != null) {
                        PlantEntity plantEntity2 = fragment.plant;
                        // For a plant with an id, the toolbar shows plantName, or the fallback
                        // string when the name is null. frontSizePx is set, the menu is
                        // invalidated, and the navigation icon and listener are attached. A plant
                        // without an id falls back to setupToolbar.
                        if ((plantEntity2 == null ? null : plantEntity2.id) != null) {
                            Toolbar toolbar = fragment.toolbar;
                            if (toolbar != null) {
                                String pid = plantEntity2 == null ? null : plantEntity2.plantName;
                                toolbar.setTitle(pid == null ? fragment.getString(2131886802) : pid);
                            }
                            fragment.frontSizePx = 2131623946;
                            Activity activity = fragment.getActivity();
                            if (activity != null) {
                                activity.invalidateOptionsMenu();
                            }
                            Toolbar toolbar2 = fragment.toolbar;
                            if (toolbar2 != null) {
                                toolbar2.setNavigationIcon(2131230861);
                            }
                            Toolbar toolbar3 = fragment.toolbar;
                            if (toolbar3 != null) {
                                toolbar3.setNavigationOnClickListener(new PlantActionListener(fragment, 2));
                            }
                        } else {
                            fragment.setupToolbar();
                        }
                    }
                }
                // This runs even for a null plant. Actions for fragment.plantId are observed under
                // the view lifecycle owner, and each emission adds one more DataObserver.
                long plantId = fragment.plantId;
                ActionViewModel actionViewModel = fragment.actionViewModel;
                ((ActionDao) actionViewModel.actionRepository.dao).getByParentId(plantId)
                        .observe(fragment.getViewLifecycleOwner(), new DataObserver(fragment, plantId));
                return;
            }
            case 11: {
                // Kind 11. A null list is ignored. Otherwise items are replaced and showItems
                // redraws them.
                PlantDetailFragment fragment = (PlantDetailFragment) target;
                List data22 = (List) data;
                if (data22 != null) {
                    fragment.items = data22;
                    fragment.showItems();
                    return;
                }
                return;
            }
            case 12: {
                // Kind 12 stores the purchases and calls refreshPurchases. A null list is ignored.
                AdSettingsFragment fragment = (AdSettingsFragment) target;
                List adData = (List) data;
                if (adData != null) {
                    fragment.purchases = adData;
                    fragment.refreshPurchases();
                    return;
                }
                return;
            }
            case 13: {
                PlantSearchFragment fragment = (PlantSearchFragment) target;
                // Kind 13 expects a non-null list, because Collection.addAll throws
                // NullPointerException for null.
                List filter = (List) data;
                // Appends without clearing, so each emission adds to the packages already held.
                fragment.allItems.addAll(filter);
                return;
            }
            case 14: {
                // Kind 14 stores the statuses, then handlePurchaseStatus reads them. A null list
                // is ignored.
                BeldeNoFragment fragment = (BeldeNoFragment) target;
                List data222 = (List) data;
                if (data222 != null) {
                    fragment.purchaseStatuses = data222;
                    fragment.handlePurchaseStatus();
                    return;
                }
                return;
            }
            case 15: {
                // Kind 15 stores the purchases, then markSelectedPackages reads them. A null list
                // is ignored.
                BeldeNoListFragment fragment = (BeldeNoListFragment) target;
                List packageData = (List) data;
                if (packageData != null) {
                    fragment.purchases = packageData;
                    fragment.markSelectedPackages();
                    return;
                }
                return;
            }
            case 16: {
                // Kind 16 builds the pending checklist. The default branch builds the done list
                // with the opposite due test.
                PendingActionsFragment fragment = (PendingActionsFragment) target;
                List actions2 = (List) data;
                if (actions2 == null) {
                    return;
                }
                Context ctx = fragment.getContext();
                if (ctx == null) {
                    return;
                }
                int currentMonth2 = Calendar.getInstance().get(Calendar.MONTH);
                // The shallow snapshot is taken before clear, so DiffUtil can compare the previous
                // rows with the rebuilt ones.
                ArrayList oldActionItems = (ArrayList) fragment.actions.clone();
                fragment.actions.clear();
                for (int i2 = 0; i2 < actions2.size(); i2++) {
                    ActionEntity action5 = (ActionEntity) actions2.get(i2);
                    // A row is kept when showInChecklist is TRUE, the action is due in the current
                    // month, and either isWithinActiveRange holds or the month list parsed from
                    // summary contains the current month.
                    if (Objects.equals(action5.showInChecklist, Boolean.TRUE) && PlantUtils.isActionDue(action5, currentMonth2)) {
                        if (PlantUtils.isWithinActiveRange(action5)) {
                            fragment.actions.add(new ActionItem(ctx, (ActionEntity) actions2.get(i2), 30, true));
                        } else if (PlantUtils.parseMonthList(action5.summary).contains(currentMonth2)) {
                            fragment.actions.add(new ActionItem(ctx, (ActionEntity) actions2.get(i2), 30, true));
                        }
                    }
                }
                // With no rows, the empty view appears and the adapter is fully refreshed.
                // Otherwise the empty view is hidden.
                if (fragment.actions.size() == 0) {
                    View view2 = fragment.emptyView;
                    if (view2 != null) {
                        view2.setVisibility(View.VISIBLE);
                    }
                    RecyclerView.Adapter adapter2 = fragment.actionAdapter;
                    if (adapter2 != null) {
                        adapter2.notifyDataSetChanged();
                    }
                } else {
                    View view3 = fragment.emptyView;
                    if (view3 != null) {
                        view3.setVisibility(View.GONE);
                    }
                    RecyclerView.Adapter adapter3 = fragment.actionAdapter;
                    if (adapter3 != null) {
                        // Equal sizes use DiffUtil with the new and old lists, and different sizes
                        // force a full refresh. For example, 4 old rows and 4 new rows are diffed,
                        // while 4 old rows and 5 new rows call notifyDataSetChanged.
                        if (oldActionItems.size() == fragment.actions.size()) {
                            DiffUtil.calculateDiff(new ActionDiffCallback(fragment.actions, oldActionItems))
                                    .dispatchUpdatesTo(adapter3);
                        } else {
                            adapter3.notifyDataSetChanged();
                        }
                    }
                }
                // Picks the first ActionItem whose startTime equals plantId. plantId is reset to
                // -1 before scrolling, whether or not a row matched, and the scroll is skipped
                // when recyclerView is null.
                if (fragment.plantId >= -1L) {
                    // Scroll once to the item requested by plantId
                    ListItem useAction = null;
                    for (ListItem item : fragment.actions) {
                        ActionItem actionItem = item instanceof ActionItem ? (ActionItem) item : null;
                        if (actionItem != null) {
                            Long itemPlantId = actionItem.startTime;
                            if (itemPlantId != null && itemPlantId.longValue() == fragment.plantId) {
                                useAction = item;
                                break;
                            }
                        }
                    }
                    fragment.plantId = -1L;
                    if (useAction != null) {
                        int position5 = fragment.actions.indexOf(useAction);
                        RecyclerView recycler3 = fragment.recyclerView;
                        if (recycler3 == null) {
                            return;
                        }
                        recycler3.scrollToPosition(position5);
                    }
                    return;
                }
                return;
            }
            default: {
                // Reached by kind 17. It mirrors kind 16, but keeps actions that isActionDue
                // rejects and builds each ActionItem with false as its last argument.
                DoneActionsFragment fragment = (DoneActionsFragment) target;
                List actions = (List) data;
                if (actions == null) {
                    return;
                }
                Context ctx = fragment.getContext();
                if (ctx == null) {
                    return;
                }
                int currentMonth = Calendar.getInstance().get(Calendar.MONTH);
                ArrayList oldActionItems = (ArrayList) fragment.actions.clone();
                fragment.actions.clear();
                for (int i2 = 0; i2 < actions.size(); i2++) {
                    ActionEntity action4 = (ActionEntity) actions.get(i2);
                    // This is the same filter as for pending actions, except that the isActionDue
                    // result is negated.
                    if (Objects.equals(action4.showInChecklist, Boolean.TRUE) && !PlantUtils.isActionDue(action4, currentMonth)) {
                        if (PlantUtils.isWithinActiveRange(action4)) {
                            fragment.actions.add(new ActionItem(ctx, (ActionEntity) actions.get(i2), 30, false));
                        } else if (PlantUtils.parseMonthList(action4.summary).contains(currentMonth)) {
                            fragment.actions.add(new ActionItem(ctx, (ActionEntity) actions.get(i2), 30, false));
                        }
                    }
                }
                if (fragment.actions.size() == 0) {
                    View view = fragment.emptyView;
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);
                    }
                    RecyclerView.Adapter adapter = fragment.actionAdapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    View view = fragment.emptyView;
                    if (view != null) {
                        view.setVisibility(View.GONE);
                    }
                    RecyclerView.Adapter adapter = fragment.actionAdapter;
                    if (adapter != null) {
                        // Equal sizes use DiffUtil, and any other size change forces a full
                        // refresh.
                        if (oldActionItems.size() == fragment.actions.size()) {
                            DiffUtil.calculateDiff(new ActionDiffCallback(fragment.actions, oldActionItems))
                                    .dispatchUpdatesTo(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                // Same lookup as for pending actions: the first startTime equal to plantId wins,
                // and plantId is reset to -1 whether or not a row matched.
                if (fragment.plantId >= -1L) {
                    // Scroll once to the item requested by plantId
                    ListItem found = null;
                    for (ListItem item : fragment.actions) {
                        ActionItem actionItem = item instanceof ActionItem ? (ActionItem) item : null;
                        if (actionItem != null) {
                            Long itemPlantId = actionItem.startTime;
                            if (itemPlantId != null && itemPlantId.longValue() == fragment.plantId) {
                                found = item;
                                break;
                            }
                        }
                    }
                    fragment.plantId = -1L;
                    if (found != null) {
                        int position4 = fragment.actions.indexOf(found);
                        RecyclerView recycler2 = fragment.recyclerView;
                        if (recycler2 == null) {
                            return;
                        }
                        recycler2.scrollToPosition(position4);
                    }
                    return;
                }
                return;
            }
        }
    }

    /**
     * Each constructor pairs one target type with its kind value, which picks the branch in
     * onChanged.
     */
    public TaggedObserver(GardenFragment target) {
        kind = 1;
        this.target = target;
    }

    public TaggedObserver(FeedFragment target) {
        kind = 2;
        this.target = target;
    }

    public TaggedObserver(PatchFragment target) {
        kind = 6;
        this.target = target;
    }

    public TaggedObserver(PlantEditFragment target) {
        kind = 9;
        this.target = target;
    }

    public TaggedObserver(PlantEditFragment2 target) {
        kind = 8;
        this.target = target;
    }

    public TaggedObserver(CalendarFragment target) {
        kind = 3;
        this.target = target;
    }

    public TaggedObserver(PatchActionFragment target) {
        kind = 4;
        this.target = target;
    }

    public TaggedObserver(PatchDetailFragment target) {
        kind = 5;
        this.target = target;
    }

    public TaggedObserver(EditPlantFragment target) {
        kind = 7;
        this.target = target;
    }

    public TaggedObserver(PlantActionFragment target) {
        kind = 10;
        this.target = target;
    }

    public TaggedObserver(PlantDetailFragment target) {
        kind = 11;
        this.target = target;
    }

    public TaggedObserver(AdSettingsFragment target) {
        kind = 12;
        this.target = target;
    }

    public TaggedObserver(BeldeNoFragment target) {
        kind = 14;
        this.target = target;
    }

    public TaggedObserver(BeldeNoListFragment target) {
        kind = 15;
        this.target = target;
    }

    public TaggedObserver(PlantSearchFragment target) {
        kind = 13;
        this.target = target;
    }

    public TaggedObserver(PendingActionsFragment target) {
        kind = 16;
        this.target = target;
    }

    public TaggedObserver(DoneActionsFragment target) {
        kind = 17;
        this.target = target;
    }

    /**
     * The only target here that is a view holder rather than a fragment. Its branch touches
     * nothing but downloadedIcon.
     */
    public TaggedObserver(PlantStateDelegate.PlantStateViewHolder target) {
        kind = 0;
        this.target = target;
    }
}
