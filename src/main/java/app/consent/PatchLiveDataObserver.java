/*
 * Feeds patch-list emissions into PatchListFragment. The raw list is always stored as
 * sourcePatches, and while the fragment has a context it also becomes allPatches and is drawn
 * through updatePatchList. kind only picks a switch branch, and every value runs the same steps.
 */
package app.consent;

import android.content.Context;

import androidx.lifecycle.Observer;

import de.belvaro.ui.fragment.PatchListFragment;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/* Observer of the patch list; both kinds show the received patches. */
public final class PatchLiveDataObserver implements Observer {
    public final int kind;
    public final PatchListFragment fragment;

    public PatchLiveDataObserver(PatchListFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0: {
                PatchListFragment fragment = this.fragment;
                List list = (List) obj;
                int i = PatchListFragment.ZERO;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(list, "patches");
                // sourcePatches is set before the context check, so a detached fragment still
                // keeps the latest list, while allPatches and the redraw wait for a context.
                fragment.sourcePatches = list;
                Context context = fragment.getContext();
                if (context != null) {
                    fragment.allPatches = list;
                    fragment.updatePatchList(context, list);
                }
                return;
            }
            default: {
                PatchListFragment fragment = this.fragment;
                List list = (List) obj;
                int i3 = PatchListFragment.ZERO;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(list, "patches");
                fragment.sourcePatches = list;
                Context context = fragment.getContext();
                if (context != null) {
                    fragment.allPatches = list;
                    fragment.updatePatchList(context, list);
                }
                return;
            }
        }
    }
}
