package app.ui.list;

import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.q_2;

//snaps at most one item per fling, in the direction of the horizontal velocity
public final class PagingSnapHelper extends q_2 {
    /**
     * Returns the position to snap to, or NO_POSITION for no snap.
     */
    @Override
        public int e(
                RecyclerView.LayoutManager layoutManager,
                int velocityX,
                int velocityY) {

            //the estimated fling target only decides whether a snap happens at all
            if (layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider) {
                int itemCount = layoutManager.getItemCount();
                // An empty list or no snap view means no snap.
                if (itemCount == 0) {
                    return RecyclerView.NO_POSITION;
                }

                View currentView = d(layoutManager);
                if (currentView == null) {
                    return RecyclerView.NO_POSITION;
                }

                int currentPosition = layoutManager.getPosition(currentView);
                if (currentPosition == RecyclerView.NO_POSITION) {
                    return RecyclerView.NO_POSITION;
                }

                RecyclerView.SmoothScroller.ScrollVectorProvider vectorProvider = ((RecyclerView.SmoothScroller.ScrollVectorProvider) layoutManager);

                // The vector toward the last item gives the scroll direction, so reversed layouts
                // flip the jump sign.
                PointF vectorForEnd = vectorProvider.computeScrollVectorForPosition(itemCount - 1);
                if (vectorForEnd == null) {
                    return RecyclerView.NO_POSITION;
                }
                int hDeltaJump, vDeltaJump;
                if (layoutManager.canScrollHorizontally()) {
                    hDeltaJump = h(layoutManager,
                            j(layoutManager), velocityX, 0);
                    if (vectorForEnd.x < 0) {
                        hDeltaJump = -hDeltaJump;
                    }
                } else {
                    hDeltaJump = 0;
                }
                if (layoutManager.canScrollVertically()) {
                    vDeltaJump = h(layoutManager,
                            k(layoutManager), 0, velocityY);
                    if (vectorForEnd.y < 0) {
                        vDeltaJump = -vDeltaJump;
                    }
                } else {
                    vDeltaJump = 0;
                }

                // A vertical layout uses the vertical jump, otherwise the horizontal one; zero
                // means the fling is too weak to snap.
                int deltaJump = layoutManager.canScrollVertically() ? vDeltaJump : hDeltaJump;
                if (deltaJump == 0) {
                    return RecyclerView.NO_POSITION;
                }

                // This clamped target is not returned; it only gates whether the next step runs.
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

            final View currentView = d(layoutManager);
            if (currentView == null) {
                return RecyclerView.NO_POSITION;
            }

            final int currentPosition = layoutManager.getPosition(currentView);

            // The result moves one item by the sign of velocityX alone: from position 4 a leftward
            // fling gives 3, any other gives 5.
            int delta = velocityX < 0 ? currentPosition - 1 : currentPosition + 1;
            // The lower bound is 0 and the upper bound is itemCount, one past the last index.
            return Math.min(Math.max(0, delta), itemCount);
        }

}
