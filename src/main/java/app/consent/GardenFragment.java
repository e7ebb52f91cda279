package app.consent;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import app.db.ActionRemovalTask;
import app.dialog.ConfirmDialogListener;
import app.entity.GardenEntity;
import app.entity.GardenImageEntity;
import app.list.ListItem;
import app.planner.DialogFactory;
import app.planner.ImageUtilsKt;
import app.plant2.SectionItem;
import app.ui.adapter.PhotoAdapter;
import app.ui.list.TaggedObserver;
import app.viewmodel.GardenViewModel;
import de.belvaro.R;
import kotlin.Unit;

/**
 * Garden editor (SecondLevelActivity's ARGS_VIEW_GARDEN_EDIT): the garden's name and its photos,
 * saved through GardenViewModel. Written from its callers: TaggedObserver kind 1 (the stored
 * garden), LiveDataObserver kind 0 (its photo rows), ActionRemovalTask kind 12 (a camera photo),
 * NavigationClickListener (back and save) and SecondLevelActivity's back handling.
 */
public final class GardenFragment extends OverlayFragment implements ConfirmDialogListener, View.OnClickListener {
    public static final int DEFAULT_REQUEST = 0;

    public GardenViewModel gardenViewModel;
    /** the garden in the form; a new one (id 0) while none is stored */
    public GardenEntity selectedGarden2;
    public boolean newGarden;
    public EditText nameText;
    /** photo rows: the garden's images, or its default image; a trailing empty row */
    public final ArrayList<ListItem> photos = new ArrayList<>();
    public RecyclerView photoList;
    /** where the camera writes the photo of request 10005 */
    public Uri photoUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the model and its image lists last as long as the form.
        gardenViewModel = new ViewModelProvider(this).get(GardenViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_garden, container, false);
        setupToolbar(view, R.string.garden_edit_title);
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.arrow_back_24px);
            // Kind 0 is back from the toolbar; kind 1, on the save button below, is save.
            toolbar.setNavigationOnClickListener(new NavigationClickListener(this, 0));
        }
        nameText = view.findViewById(R.id.nameEtd);
        // Only on the first view: a new view reuses the rows kept in the field. The hidden empty
        // row is the trailing one that takes a new photo.
        if (photos.isEmpty()) {
            SectionItem addRow = new SectionItem();
            addRow.visible = false;
            photos.add(addRow);
        }
        photoList = view.findViewById(R.id.sectionList);
        photoList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        photoList.setAdapter(new PhotoAdapter(photos, this));
        view.findViewById(R.id.action_save).setOnClickListener(new NavigationClickListener(this, 1));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Uses the view's lifecycle, so the observer stops when the view is destroyed, not the
        // fragment.
        gardenViewModel.gardens.observe(getViewLifecycleOwner(), new TaggedObserver(this));
    }

    /** Shows the photo rows again (after LiveDataObserver kind 0, a new photo or a removed one). */
    public void refreshPhotos() {
        if (photoList != null && photoList.getAdapter() != null) {
            photoList.getAdapter().notifyDataSetChanged();
        }
    }

    /** A photo row's delete button drops the photo (its file goes on save); the trailing row takes a photo. */
    @Override
    public void onClick(View view) {
        SectionItem photo = (SectionItem) view.getTag();
        // On the delete button the tag is that photo's row.
        if (view.getId() == R.id.img_delete_btn) {
            photos.remove(photo);
            // The path is kept so the file can be removed on save; the row is already gone from
            // the form.
            gardenViewModel.imagePaths.add(photo.title);
            refreshPhotos();
        } else if (photo.title == null && getActivity() != null) {
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // The same code 20001 is checked in onRequestPermissionsResult.
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 20001);
            } else {
                new ActionRemovalTask(this, getActivity()).run();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        FragmentActivity activity = getActivity();
        // The permission is checked again instead of read from grantResults, which is empty when
        // the request is cancelled.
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
            // The millisecond prefix gives each photo a file name of its own.
            File image = ImageUtilsKt.saveRotatedImage(activity, photoUri, activity.getFilesDir(), System.currentTimeMillis() + "gardenImage.jpg");
            SectionItem photo = new SectionItem();
            photo.visible = false;
            photo.title = image.getAbsolutePath();
            // size() - 1 keeps the empty row last: [a, empty] becomes [a, new, empty].
            photos.add(photos.size() - 1, photo);
            refreshPhotos();
        }
    }

    /**
     * Stores the garden with the name from the form, then leaves the form. Nothing is stored
     * before the garden list has been delivered.
     */
    public void saveForm(boolean fromToolbar) {
        GardenEntity garden = selectedGarden2;
        if (garden == null) {
            return;
        }
        garden.gardenName = nameText.getText().toString().trim();
        // The save replaces the garden's image rows with gardenViewModel.images, which
        // LiveDataObserver kind 0 emptied: the photo rows are handed back, the primary (else the
        // first) one becomes the garden's image.
        garden.imagePath = "";
        // Every row is a SectionItem, the trailing empty one too; the path check skips it.
        for (ListItem item : photos) {
            SectionItem photo = (SectionItem) item;
            if (photo.title != null && photo.title.length() > 0) {
                // A garden with no id yet links its images to 0.
                GardenImageEntity image = new GardenImageEntity(photo.title, garden.id == null ? 0L : garden.id);
                image.isPrimary = photo.collapsed;
                gardenViewModel.images.add(image);
                // The first photo with a path sets imagePath and a later primary one replaces it:
                // with [a, b primary, c] the garden gets b.
                if (garden.imagePath.length() == 0 || photo.collapsed) {
                    garden.imagePath = photo.title;
                }
            }
        }
        // Set before the save starts, so it is already true when the save's callback presses back.
        handlingBack = true;
        gardenViewModel.saveGarden(newGarden, garden, () -> {
            Activity activity = getActivity();
            // The fragment may no longer be attached when the callback runs.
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
        // -1L: this question concerns no row; onActionConfirmed matches only on the action string.
        DialogFactory.createActionDialog(activity, "ACTION_DONT_SAVE_FORM", -1L, R.string.unsaved_changes_header,
                R.string.unsaved_changes_message, R.string.generic_discard, R.string.generic_keep_editing, this).create().show();
    }

    @Override
    public void onActionConfirmed(String action, long id) {
        if ("ACTION_DONT_SAVE_FORM".equals(action)) {
            // Set before the back press, as in saveForm, so the press leaves the form.
            handlingBack = true;
            Activity activity = getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        }
    }
}
