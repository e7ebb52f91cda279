/*
 * Runs one deferred action chosen by the kind code that its constructor fixes, using the target
 * and argument passed to that constructor. Kind 11 deletes a reminder by numeric id. Kinds 12 and
 * 13 launch a camera capture into a shared temporary file and store its URI on the fragment. Kind
 * 14 starts an asynchronous insert of a search query. Any other kind does nothing.
 */
package app.db;

import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import java.io.File;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;

import app.consent.GardenFragment;
import app.feed.ReminderRepository;
import app.viewmodel.ItemViewModel;
import app.viewmodel.SearchInsertJob;
import de.belvaro.service.ReminderService;
import de.belvaro.ui.fragment.search.SearchResultFragment;
import home.PatchFragment;
import logging.AppLog;

/**
 * Runs one of several deferred actions; {@code kind} selects which one, {@code target} and
 * {@code argument} are the objects it works on (the kinds that ran library internals are not in
 * this build; kind 15 is app.callbacks.ActionRemovalTask).
 */
public final class ActionRemovalTask implements Runnable {
    /**
     * Set only by the constructors, to 11, 12, 13 or 14; run() casts target and argument by this
     * value, so the three fields must stay consistent.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public ActionRemovalTask(PatchFragment patchFragment, FragmentActivity fragmentActivity) {
        this.kind = 13;
        this.target = patchFragment;
        this.argument = fragmentActivity;
    }

    public ActionRemovalTask(SearchResultFragment searchResultFragment, String str) {
        this.kind = 14;
        this.target = searchResultFragment;
        this.argument = str;
    }

    public ActionRemovalTask(GardenFragment gardenFragment, FragmentActivity fragmentActivity) {
        this.kind = 12;
        this.target = gardenFragment;
        this.argument = fragmentActivity;
    }

    /**
     * The string must be a decimal number, since run() parses it as the reminder id.
     */
    public ActionRemovalTask(ReminderService reminderService, String str) {
        this.kind = 11;
        this.target = reminderService;
        this.argument = str;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 11: {
                ReminderService reminderService = (ReminderService) this.target;
                String reminderId = (String) this.argument;
                ReminderRepository repository = reminderService.getReminderRepository();
                // A non-numeric or null id makes Long.parseLong throw NumberFormatException before
                // anything is deleted; for example "42" deletes the row with id 42.
                long parseLong = Long.parseLong(reminderId);
                repository.reminderDao.deleteById(parseLong);
                return;
            }
            case 12: {
                GardenFragment gardenFragment = (GardenFragment) this.target;
                FragmentActivity activity = (FragmentActivity) this.argument;
                // Every capture, in both camera kinds, writes to the same fixed file in the app's
                // files directory, so a new photo replaces the previous one.
                Uri uri = FileProvider.getUriForFile(activity, "de.belvaro", new File(activity.getFilesDir(), "TMPgardenImage.jpg"));
                AppLog.INSTANCE.d("currentPhotoPath: " + uri);
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                intent.putExtra("output", uri);
                // The result comes back later through the activity with request code 10005, so the
                // code that reads the photo must use the same number.
                activity.startActivityForResult(intent, 10005);
                // The URI is kept on the fragment so the result handling can find the captured
                // file.
                gardenFragment.photoUri = uri;
                return;
            }
            case 13: {
                PatchFragment patchFragment = (PatchFragment) this.target;
                FragmentActivity activity = (FragmentActivity) this.argument;
                // The whole capture is skipped when getActivity() returns null.
                if (patchFragment.getActivity() != null) {
                    // Only the fragment's activity is checked for null; the URI and intent use the
                    // passed activity.
                    Uri uri = FileProvider.getUriForFile(activity, "de.belvaro", new File(activity.getFilesDir(), "TMPgardenImage.jpg"));
                    AppLog.INSTANCE.d("currentPhotoPath: " + uri);
                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    intent.putExtra("output", uri);
                    activity.startActivityForResult(intent, 10005);
                    patchFragment.photoUri = uri;
                }
                return;
            }
            case 14: {
                SearchResultFragment searchResultFragment = (SearchResultFragment) this.target;
                String searchQuery = (String) this.argument;
                ItemViewModel searchViewModel = searchResultFragment.getSearchViewModel();
                if (searchViewModel == null) {
                    // This helper always throws, so the throw below never runs.
                    Intrinsics.throwUninitializedPropertyAccessException("searchViewModel");
                    throw null;
                }
                // The insert runs on the IO dispatcher in the view model's scope, so run() returns
                // before the query is stored.
                BuildersKt.launch(searchViewModel.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new SearchInsertJob(searchViewModel, searchQuery, null));
                return;
            }
            default:
                return;
        }
    }
}
