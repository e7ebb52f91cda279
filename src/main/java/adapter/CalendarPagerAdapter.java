package adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import calendar.CalendarActionsFragment;

/**
 * Quarter pages of the calendar: 1000 pages, page p shows quarter p % 4 + 1 (page 500 is the first
 * quarter), as the month labels of MonthLabelPageListener count them.
 */
public final class CalendarPagerAdapter extends FragmentStatePagerAdapter {

    public CalendarPagerAdapter(FragmentManager fm) {
        // Only the page on screen is resumed; the pages beside it stay started and get no onResume
        // until shown.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        CalendarActionsFragment fragment = new CalendarActionsFragment();
        Bundle args = new Bundle();
        // Quarters repeat every four pages: page 500 gives 500 % 4 + 1 = 1, page 502 gives 3, page
        // 503 gives 4.
        args.putInt("ARGS_CALENDAR_QUARTER", position % 4 + 1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return 1000;
    }
}
