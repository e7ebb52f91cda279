package home;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.consent.OverlayFragment;
import app.db.ActionRemovalTask;
import app.dialog.ConfirmDialogListener;
import app.entity.PatchEntity;
import app.entity.PatchImageEntity;
import app.list.ListItem;
import app.planner.DialogFactory;
import app.planner.ImageUtilsKt;
import app.plant2.SectionItem;
import app.plant2.SoilPh;
import app.plant2.SunExposure;
import app.ui.adapter.PhotoAdapter;
import app.ui.list.TaggedObserver;
import app.viewmodel.PatchViewModel;
import de.belvaro.R;
import kotlin.Unit;

/**
 * Base of the patch form (PatchScreenFragment): reads ARGS_PATCH_ID, shows the stored patch (name,
 * note, position, pH) and stores a new or the edited patch. Written from its callers: the spinner
 * and touch listeners of this package, TaggedObserver kind 6, LiveDataObserver kind 3,
 * ItemToggleListener op 12, ActionRemovalTask kind 13 (a camera photo) and SecondLevelActivity's
 * back handling.
 */
public class PatchFragment extends OverlayFragment implements View.OnClickListener, ConfirmDialogListener {
    public static final int DEFAULT_VALUE = 0;

    public PatchViewModel patchViewModel;
    public PatchEntity patch;
    /** -1 while the form adds a new patch. */
    public long patchId = -1L;
    public final ArrayList<ListItem> photos = new ArrayList<>();
    public RecyclerView photoList;
    /** where the camera writes the photo of request 10005 */
    public Uri photoUri;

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
        if (photos.isEmpty()) {
            photos.add(new SectionItem());
        }
        photoList = view.findViewById(R.id.sectionList);
        photoList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        photoList.setAdapter(new PhotoAdapter(photos, this));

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
        List<SoilPh> levels = patchViewModel.getLinkedItems();
        for (int i = 0; i < levels.size(); i++) {
            if (patch.phLevel != null && levels.get(i).code == patch.phLevel) {
                ((Spinner) view.findViewById(R.id.soil_spinner)).setSelection(i, false);
            }
        }
    }

    /** Shows the photo rows again (after LiveDataObserver kind 3, a new photo or a changed one). */
    public void refreshPhotos() {
        if (photoList != null && photoList.getAdapter() != null) {
            photoList.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        FragmentActivity activity = getActivity();
        if (requestCode == 20001 && activity != null
                && ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            // open the camera shortly after the permission was granted
            new Handler(Looper.getMainLooper()).postDelayed(new ActionRemovalTask(this, activity), 500);
        }
    }

    /** The camera's photo (request 10005) is saved as a file of its own and shown before the trailing row. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        FragmentActivity activity = getActivity();
        if (resultCode == Activity.RESULT_OK && requestCode == 10005 && activity != null) {
            File image = ImageUtilsKt.saveRotatedImage(activity, photoUri, activity.getFilesDir(), System.currentTimeMillis() + "patchImage.jpg");
            SectionItem photo = new SectionItem();
            photo.title = image.getAbsolutePath();
            photos.add(photos.size() - 1, photo);
            refreshPhotos();
        }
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
        toSave.phLevel = selectedLevel == null ? Integer.valueOf(-1) : Integer.valueOf(selectedLevel.code);
        // SavePatch replaces the patch's image rows with the pending ones, which LiveDataObserver
        // kind 3 emptied: the photo rows are handed back, the primary (else the first) one becomes
        // the patch's image.
        toSave.imagePath = "";
        for (ListItem item : photos) {
            SectionItem photo = (SectionItem) item;
            if (photo.title != null && photo.title.length() > 0) {
                PatchImageEntity image = new PatchImageEntity(photo.title, toSave.id);
                image.isPrimary = photo.collapsed;
                patchViewModel.pendingImages.add(image);
                if (toSave.imagePath.length() == 0 || photo.collapsed) {
                    toSave.imagePath = photo.title;
                }
            }
        }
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

    /**
     * A photo row's delete button drops the photo (its file goes on save), its check box makes it
     * the primary one; the trailing row takes a photo.
     */
    @Override
    public void onClick(View view) {
        if (!(view.getTag() instanceof SectionItem)) {
            return;
        }
        SectionItem photo = (SectionItem) view.getTag();
        if (view.getId() == R.id.img_delete_btn) {
            photos.remove(photo);
            patchViewModel.imagePaths.add(photo.title);
            refreshPhotos();
        } else if (view.getId() == R.id.img_default_btn) {
            boolean primary = !photo.collapsed;
            for (ListItem item : photos) {
                ((SectionItem) item).collapsed = false;
            }
            photo.collapsed = primary;
            refreshPhotos();
        } else if (photo.title == null && getActivity() != null) {
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 20001);
            } else {
                new ActionRemovalTask(this, getActivity()).run();
            }
        }
    }
}
