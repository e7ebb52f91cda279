package home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.List;

import app.consent.OverlayFragment;
import app.dialog.ConfirmDialogListener;
import app.entity.PatchEntity;
import app.list.ListItem;
import app.planner.DialogFactory;
import app.plant2.SoilPh;
import app.plant2.SunExposure;
import app.ui.list.TaggedObserver;
import app.viewmodel.PatchViewModel;
import de.belvaro.R;
import kotlin.Unit;

/**
 * Base of the patch form (PatchScreenFragment): reads ARGS_PATCH_ID, shows the stored patch (name,
 * note, position, pH) and stores a new or the edited patch. Written from its callers: the spinner
 * and touch listeners of this package, TaggedObserver kind 6, LiveDataObserver kind 3,
 * ItemToggleListener op 12, ActionRemovalTask kind 13 and SecondLevelActivity's back handling.
 */
public class PatchFragment extends OverlayFragment implements View.OnClickListener, ConfirmDialogListener {
    public static final int DEFAULT_VALUE = 0;

    public PatchViewModel patchViewModel;
    public PatchEntity patch;
    /** -1 while the form adds a new patch. */
    public long patchId = -1L;
    public final ArrayList<ListItem> photos = new ArrayList<>();

    public EditText nameField;
    public EditText noteField;
    /** shows the label of the chosen pH level */
    public EditText notesField;
    /** shows the label of the chosen position */
    public EditText thirdField;
    public SoilPh selectedLevel;
    public SunExposure selectedPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        patchViewModel = new ViewModelProvider(requireActivity()).get(PatchViewModel.class);
        Bundle arguments = getArguments();
        if (arguments != null) {
            patchId = arguments.getLong("ARGS_PATCH_ID", -1L);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = view.getContext();
        nameField = view.findViewById(R.id.nameEtd);
        noteField = view.findViewById(R.id.note);
        thirdField = view.findViewById(R.id.light_note_edit_text);
        notesField = view.findViewById(R.id.soil_note_edit_text);
        view.findViewById(R.id.action_save).setOnClickListener(this);
        view.findViewById(R.id.fragment_frame).setOnTouchListener(new KeyboardDismissTouchListener(this, 0));

        List<SunExposure> positions = patchViewModel.getPositions();
        Spinner positionSpinner = view.findViewById(R.id.light_spinner);
        positionSpinner.setAdapter(labelAdapter(context, positionLabels(context, positions)));
        positionSpinner.setOnItemSelectedListener(new UnitSpinnerListener(this, positions, context));

        List<SoilPh> levels = patchViewModel.getLinkedItems();
        Spinner levelSpinner = view.findViewById(R.id.soil_spinner);
        levelSpinner.setAdapter(labelAdapter(context, levelLabels(context, levels)));
        levelSpinner.setOnItemSelectedListener(new ItemSpinnerListener(this, levels, context));

        if (patchId > 0) {
            patchViewModel.getPatch(patchId).observe(getViewLifecycleOwner(), new TaggedObserver(this));
        }
    }

    private static ArrayAdapter<String> labelAdapter(Context context, List<String> labels) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, labels);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    private static List<String> positionLabels(Context context, List<SunExposure> positions) {
        ArrayList<String> labels = new ArrayList<>();
        for (SunExposure position : positions) {
            labels.add(position.getLabel(context));
        }
        return labels;
    }

    private static List<String> levelLabels(Context context, List<SoilPh> levels) {
        ArrayList<String> labels = new ArrayList<>();
        for (SoilPh level : levels) {
            labels.add(level.getLabel(context));
        }
        return labels;
    }

    /** Fills the form with a stored patch (TaggedObserver kind 6). */
    public void showPatch(PatchEntity patch) {
        View view = getView();
        if (view == null) {
            return;
        }
        nameField.setText(patch.patchName);
        noteField.setText(patch.note);
        List<SunExposure> positions = patchViewModel.getPositions();
        for (int i = 0; i < positions.size(); i++) {
            if (patch.position != null && positions.get(i).code == patch.position) {
                ((Spinner) view.findViewById(R.id.light_spinner)).setSelection(i, false);
            }
        }
        // the pH code of a patch is kept in sortOrder (see DataObserver's patch detail rows)
        List<SoilPh> levels = patchViewModel.getLinkedItems();
        for (int i = 0; i < levels.size(); i++) {
            if (patch.sortOrder != null && levels.get(i).code == patch.sortOrder) {
                ((Spinner) view.findViewById(R.id.soil_spinner)).setSelection(i, false);
            }
        }
    }

    /** Called after LiveDataObserver kind 3 rebuilt the photo rows of the patch. */
    public void refreshPhotos() {
    }

    /**
     * Stores a new patch, or the edited one, from the form and leaves the form when the store is
     * done. Both callers (the save button and the toolbar) leave the form afterwards.
     */
    public void savePatch(boolean fromToolbar) {
        String name = nameField.getText().toString().trim();
        String note = noteField.getText().toString();
        Integer position = selectedPosition == null ? Integer.valueOf(-1) : Integer.valueOf(selectedPosition.code);
        PatchEntity toSave = patch;
        if (toSave == null) {
            toSave = new PatchEntity(name, "", note, Boolean.FALSE, position);
        } else {
            toSave.patchName = name;
            toSave.note = note;
            toSave.position = position;
        }
        toSave.sortOrder = selectedLevel == null ? Integer.valueOf(-1) : Integer.valueOf(selectedLevel.code);
        handlingBack = true;
        patchViewModel.savePatch(toSave, () -> {
            Activity activity = getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
            return Unit.INSTANCE;
        });
    }

    /** Back from the form (SecondLevelActivity): asks before unsaved input is dropped. */
    public void confirmLeave() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        DialogFactory.createActionDialog(activity, "ACTION_DONT_SAVE_FORM", patchId, R.string.unsaved_changes_header,
                R.string.unsaved_changes_message, R.string.generic_discard, R.string.generic_keep_editing, this).create().show();
    }

    @Override
    public void onActionConfirmed(String action, long id) {
        if ("ACTION_DONT_SAVE_FORM".equals(action)) {
            handlingBack = true;
            Activity activity = getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        }
    }

    @Override
    public void onClick(View view) {
    }
}
