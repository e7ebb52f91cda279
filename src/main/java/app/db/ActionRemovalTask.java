package app.db;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;

import app.viewmodel.ItemViewModel;
import app.viewmodel.SearchInsertJob;
import de.belvaro.ui.fragment.search.SearchResultFragment;

/**
 * Stores a search term after a delay (kind 14; the other kinds of this merged runnable went with
 * the library internals they ran, kind 15 is app.callbacks.ActionRemovalTask).
 */
public final class ActionRemovalTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ActionRemovalTask(SearchResultFragment searchResultFragment, String str) {
        this.kind = 14;
        this.target = searchResultFragment;
        this.argument = str;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 14: {
                SearchResultFragment searchResultFragment = (SearchResultFragment) this.target;
                String searchQuery = (String) this.argument;
                ItemViewModel searchViewModel = searchResultFragment.getSearchViewModel();
                // Fails with the uninitialized-property error if the view model was never set,
                // before any job is launched.
                if (searchViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("searchViewModel");
                    throw null;
                }
                BuildersKt.launch(searchViewModel.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new SearchInsertJob(searchViewModel, searchQuery, null));
                return;
            }
            default:
                return;
        }
    }
}
