/*
 * Keeps a ScrollingPagerIndicator in step with a RecyclerView adapter. Every data-change callback,
 * whatever range or payload it reports, goes to onChanged. onChanged resets the indicator's dot
 * count from pager.d.c() and then calls pager.d(). The pager and indicator come in through the
 * constructor and stay fixed for the observer's life.
 */
package de;

import androidx.recyclerview.widget.RecyclerView;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public class PagerAdapterObserver extends RecyclerView.AdapterDataObserver {

    public final ru.tinkoff.scrollingpagerindicator.a_2 pager;
    public final ScrollingPagerIndicator indicator;

    public PagerAdapterObserver(ru.tinkoff.scrollingpagerindicator.a_2 pager, ScrollingPagerIndicator indicator) {
        this.pager = pager;
        this.indicator = indicator;
    }

    @Override
    public void onChanged() {
        // The dot count is reset first and pager.d() is called after it, which is the same call
        // PagerScrollListener makes on each scroll step.
        indicator.setDotCount(pager.d.c());
        pager.d();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        // Range details are ignored and any partial change is treated as a full refresh, so the
        // positions and counts passed in are never read.
        onChanged();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        onChanged();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        onChanged();
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        onChanged();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        onChanged();
    }
}
