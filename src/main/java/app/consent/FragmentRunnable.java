/*
 * Runs one of eight small view steps on a plant list fragment, chosen by the case number passed
 * in; an instance can also serve as an animation end action. Cases 1 and 2 fade subFabFirst or
 * subFabSecond to transparent and chain cases 4 and 7, which then hide that view and keep its
 * alpha at zero. Cases 5 and 6 fade those views back in, case 0 hides the filter backdrop and case
 * 3 hides the scrim.
 */
package app.consent;

import android.view.View;
import android.view.ViewPropertyAnimator;

import de.belvaro.ui.fragment.PlantListFragment;

public final class FragmentRunnable implements Runnable {
    public final int caseId;
    public final PlantListFragment fragment;

    public FragmentRunnable(PlantListFragment plantListFragment, int caseId) {
        this.caseId = caseId;
        this.fragment = plantListFragment;
    }

    @Override
    public final void run() {
        PlantListFragment fragment = this.fragment;
        switch (this.caseId) {
            case 0: {
                int defaultSort = PlantListFragment.DEFAULT_FLAG;
                // filterShown is read when the runnable runs, not when it is created, so a filter
                // shown again in the meantime keeps its backdrop visible.
                if (!fragment.filterShown) {
                    View view = fragment.backdropFilter;
                    view.setVisibility(View.GONE);
                }
                return;
            }
            case 1: {
                int defaultSort = PlantListFragment.DEFAULT_FLAG;
                View view = fragment.subFabFirst;
                ViewPropertyAnimator animator;
                ViewPropertyAnimator fadeOut;
                // A null view or animator skips both the fade and the follow-up hide.
                if (!(view == null || (animator = view.animate()) == null || (fadeOut = animator.alpha(0.0f)) == null)) {
                    fadeOut.withEndAction(new FragmentRunnable(fragment, 4));
                    return;
                }
                return;
            }
            case 2: {
                int defaultSort = PlantListFragment.DEFAULT_FLAG;
                View view = fragment.subFabSecond;
                ViewPropertyAnimator animator;
                ViewPropertyAnimator fadeOut;
                if (!(view == null || (animator = view.animate()) == null || (fadeOut = animator.alpha(0.0f)) == null)) {
                    // Case 7 has no label and lands in the default branch.
                    fadeOut.withEndAction(new FragmentRunnable(fragment, 7));
                    return;
                }
                return;
            }
            case 3: {
                int defaultSort = PlantListFragment.DEFAULT_FLAG;
                View view = fragment.scrimView;
                if (view != null) {
                    view.setVisibility(View.GONE);
                    return;
                }
                return;
            }
            case 4: {
                int defaultSort = PlantListFragment.DEFAULT_FLAG;
                View view = fragment.subFabFirst;
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
                View view2 = fragment.subFabFirst;
                if (view2 != null) {
                    // Alpha is left at zero, so a later fade-in from case 5 starts fully
                    // transparent.
                    view2.setAlpha(0.0f);
                    return;
                }
                return;
            }
            case 5: {
                int defaultSort = PlantListFragment.DEFAULT_FLAG;
                View view = fragment.subFabFirst;
                ViewPropertyAnimator animator;
                if (!(view == null || (animator = view.animate()) == null)) {
                    // Only alpha is animated; visibility is not changed, so a view hidden by case
                    // 4 stays hidden.
                    animator.alpha(1.0f);
                }
                return;
            }
            case 6: {
                int defaultSort = PlantListFragment.DEFAULT_FLAG;
                View view = fragment.subFabSecond;
                ViewPropertyAnimator animator;
                if (!(view == null || (animator = view.animate()) == null)) {
                    animator.alpha(1.0f);
                }
                return;
            }
            // Handles case 7 and any number outside 0 to 6.
            default: {
                int defaultSort = PlantListFragment.DEFAULT_FLAG;
                View view = fragment.subFabSecond;
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
                View view2 = fragment.subFabSecond;
                if (view2 != null) {
                    view2.setAlpha(0.0f);
                    return;
                }
                return;
            }
        }
    }
}
