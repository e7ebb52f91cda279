/*
 * Feeds ViewPager2 from a list that addFragment fills, so every page must be added before the
 * pager asks for it. The page count is the list size.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

/**
 * ViewPager2 pages of a tab screen: the fragments added in order, one page each.
 */
public final class TodoPagerAdapter extends FragmentStateAdapter {
    /**
     * createFragment and getFragment hand out these same instances, and a position outside the
     * list throws IndexOutOfBoundsException.
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();

    public TodoPagerAdapter(Fragment fragment) {
        super(fragment);
    }

    public final void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }

    public final Fragment getFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
