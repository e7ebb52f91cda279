/*
 * Chooses the snap target after a fling so that a list moves by at most one item. It estimates how
 * many items the fling would cover from the fling distance and the first child's size, and uses
 * that estimate only for direction. Zero means no target, a negative value means one item back,
 * and anything else means one item forward. Layout managers that cannot supply a scroll vector
 * never get a target from this method.
 */
package app.ui.list;

import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;

//snaps at most one item per fling, in the direction of the fling along the layout
public final class PagingSnapHelper extends LinearSnapHelper {
    @Override
        public int findTargetSnapPosition(
                RecyclerView.LayoutManager layoutManager,
                int velocityX,
                int velocityY) {

            //the estimated fling target only decides whether a snap happens at all
            int jumpDirection = 0;
            // Without a ScrollVectorProvider the direction toward the end cannot be known, so no
            // target is chosen.
            if (layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider) {
                int itemCount = layoutManager.getItemCount();
                if (itemCount == 0) {
                    return RecyclerView.NO_POSITION;
                }

                View currentView = findSnapView(layoutManager);
                if (currentView == null) {
                    return RecyclerView.NO_POSITION;
                }

                int currentPosition = layoutManager.getPosition(currentView);
                if (currentPosition == RecyclerView.NO_POSITION) {
                    return RecyclerView.NO_POSITION;
                }

                RecyclerView.SmoothScroller.ScrollVectorProvider vectorProvider = ((RecyclerView.SmoothScroller.ScrollVectorProvider) layoutManager);

                // The vector toward the last item shows which way the end lies; a negative
                // component flips the sign of the jump below, so a positive jump always points
                // toward the end.
                PointF vectorForEnd = vectorProvider.computeScrollVectorForPosition(itemCount - 1);
                if (vectorForEnd == null) {
                    return RecyclerView.NO_POSITION;
                }
                int hDeltaJump, vDeltaJump;
                if (layoutManager.canScrollHorizontally()) {
                    hDeltaJump = estimateJump(layoutManager,
                            OrientationHelper.createHorizontalHelper(layoutManager), velocityX, 0);
                    if (vectorForEnd.x < 0) {
                        hDeltaJump = -hDeltaJump;
                    }
                } else {
                    hDeltaJump = 0;
                }
                if (layoutManager.canScrollVertically()) {
                    vDeltaJump = estimateJump(layoutManager,
                            OrientationHelper.createVerticalHelper(layoutManager), 0, velocityY);
                    if (vectorForEnd.y < 0) {
                        vDeltaJump = -vDeltaJump;
                    }
                } else {
                    vDeltaJump = 0;
                }

                // When both axes can scroll, the vertical estimate wins.
                int deltaJump = layoutManager.canScrollVertically() ? vDeltaJump : hDeltaJump;
                // A fling shorter than half a child's size rounds to 0, and no target is returned.
                if (deltaJump == 0) {
                    return RecyclerView.NO_POSITION;
                }
                jumpDirection = deltaJump;

                int targetPos = currentPosition + deltaJump;
                if (targetPos < 0) {
                    targetPos = 0;
                }
                if (targetPos >= itemCount) {
                    targetPos = itemCount - 1;
                }
            } else {
                return RecyclerView.NO_POSITION;
            }

            final int itemCount = ( layoutManager == null ? 0: layoutManager.getItemCount());

            // The snap view is looked up again; its position is where the one-item move starts.
            final View currentView = findSnapView(layoutManager);
            if (currentView == null) {
                return RecyclerView.NO_POSITION;
            }

            final int currentPosition = layoutManager.getPosition(currentView);

            // The result moves one item by the sign of the jump toward the end: from position 4 a
            // fling toward the start gives 3, any other gives 5.
            int delta = jumpDirection < 0 ? currentPosition - 1 : currentPosition + 1;
            // The result stays between the first and the last index.
            return Math.min(Math.max(0, delta), itemCount - 1);
        }

    /**
     * How many items a fling with this velocity would pass, from the fling distance and the size
     * of the first child.
     */
    private int estimateJump(RecyclerView.LayoutManager layoutManager, OrientationHelper helper, int velocityX, int velocityY) {
        int[] distances = calculateScrollDistance(velocityX, velocityY);
        View child = layoutManager.getChildCount() == 0 ? null : layoutManager.getChildAt(0);
        int childSize = child == null ? 0 : helper.getDecoratedMeasurement(child);
        // With no children, or a first child measuring 0, no estimate is possible and 0 is
        // returned, which means no target.
        if (childSize <= 0) {
            return 0;
        }
        // Takes the component with the larger magnitude, or the second one on a tie; each caller
        // passes one of the two velocities as 0.
        int distance = Math.abs(distances[0]) > Math.abs(distances[1]) ? distances[0] : distances[1];
        // Math.round rounds halves up: 450 over a 300-pixel child gives 1.5, which rounds to 2,
        // while -450 gives -1.5, which rounds to -1. The caller uses only the sign and whether the
        // result is zero.
        return Math.round(distance / (float) childSize);
    }

}
