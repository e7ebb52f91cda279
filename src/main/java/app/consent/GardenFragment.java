package app.consent;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;

import app.dialog.ConfirmDialogListener;
import app.entity.GardenEntity;
import app.entity.GardenImageEntity;
import app.list.ListItem;
import app.planner.DialogFactory;
import app.plant2.SectionItem;
import app.ui.list.TaggedObserver;
import app.viewmodel.GardenViewModel;
import de.belvaro.R;
import images.ImageLoader;
import kotlin.Unit;

/**
 * Garden editor (SecondLevelActivity's ARGS_VIEW_GARDEN_EDIT): the garden's name and its photo,
 * saved through GardenViewModel. Written from its callers: TaggedObserver kind 1 (the stored
 * garden), LiveDataObserver kind 0 (its photo rows), NavigationClickListener (back and save) and
 * SecondLevelActivity's back handling.
 */
public final class GardenFragment extends OverlayFragment implements ConfirmDialogListener {
    public static final int DEFAULT_REQUEST = 0;

    public GardenViewModel gardenViewModel;
    /** the garden in the form; a new one (id 0) while none is stored */
    public GardenEntity selectedGarden2;
    public boolean newGarden;
    public EditText nameText;
    /** photo rows: the garden's images, or its default image; a trailing empty row */
    public final ArrayList<ListItem> photos = new ArrayList<>();
    public ImageView photoView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gardenViewModel = new ViewModelProvider(this).get(GardenViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_garden, container, false);
        setupToolbar(view, R.string.garden_edit_title);
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.arrow_back_24px);
            toolbar.setNavigationOnClickListener(new NavigationClickListener(this, 0));
        }
        nameText = view.findViewById(R.id.nameEtd);
        photoView = view.findViewById(R.id.gardenEditImage);
        view.findViewById(R.id.action_save).setOnClickListener(new NavigationClickListener(this, 1));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        gardenViewModel.gardens.observe(getViewLifecycleOwner(), new TaggedObserver(this));
    }

    /** Shows the first photo row (the primary one when marked) after LiveDataObserver kind 0. */
    public void refreshPhotos() {
        String path = null;
        for (ListItem item : photos) {
            SectionItem photo = (SectionItem) item;
            if (photo.title != null && photo.title.length() > 0 && (path == null || photo.collapsed)) {
                path = photo.title;
            }
        }
        if (photoView != null) {
            photoView.setVisibility(path == null ? View.GONE : View.VISIBLE);
            ImageLoader.loadUrl(photoView, path);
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
        // LiveDataObserver kind 0 emptied: the delivered images are handed back from the photo rows.
        if (gardenViewModel.imageCount > 0) {
            for (ListItem item : photos) {
                SectionItem photo = (SectionItem) item;
                if (photo.title != null && photo.title.length() > 0) {
                    GardenImageEntity image = new GardenImageEntity(photo.title, garden.id == null ? 0L : garden.id);
                    image.isPrimary = photo.collapsed;
                    gardenViewModel.images.add(image);
                }
            }
        }
        handlingBack = true;
        gardenViewModel.saveGarden(newGarden, garden, () -> {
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
        DialogFactory.createActionDialog(activity, "ACTION_DONT_SAVE_FORM", -1L, R.string.unsaved_changes_header,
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
}
