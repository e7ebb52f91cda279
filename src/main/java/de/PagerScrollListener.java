/*
 * Drives a ScrollingPagerIndicator from RecyclerView scroll events, using a pager and indicator
 * pair like the adapter observer's. Each onScrolled call forwards to pager.d(). Once scrolling
 * stops, the dot count and current position are refreshed from pager.d.c() and pager.a().
 */
package de;

import androidx.recyclerview.widget.RecyclerView;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public class PagerScrollListener extends RecyclerView.OnScrollListener {

    public final ru.tinkoff.scrollingpagerindicator.a_2 pager;
    public final ScrollingPagerIndicator indicator;

    public PagerScrollListener(ru.tinkoff.scrollingpagerindicator.a_2 pager, ScrollingPagerIndicator indicator) {
        this.pager = pager;
        this.indicator = indicator;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only an idle state with a real position goes on. pager.a() is called again on the next
        // line and rechecked, so a NO_POSITION result from that second call also skips the update.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && pager.a() != RecyclerView.NO_POSITION) {
            int position = pager.a();
            if (position != RecyclerView.NO_POSITION) {
                indicator.setDotCount(pager.d.c());
                // The position is set only when it is below pager.d.c(). For example, with a count
                // of 3, position 3 still updates the count but leaves the current dot unchanged.
                if(position < pager.d.c()) {
                    indicator.setCurrentPosition(position);
                }
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        pager.d();
    }
}
