package app.todos;

import app.consent.OverlayFragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.analytics.FirebaseAnalytics;

import de.belvaro.R;

import app.planner.AnalyticsHolder;
import app.backup.ItemToggleListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import app.adapter.TodoPagerAdapter;

import app.callbacks.TabConfigurator;

import app.prefs.AnalyticsProvider;

/**
 * Screen that hosts the done and pending action lists as two swipeable tabs, with the current
 * month in the toolbar title.
 */
public final class TodosTabsFragment extends OverlayFragment implements View.OnClickListener {
    public static final int DEFAULT_ZERO = 0;

    public ViewPager2 todosViewPager;
    public TabLayout todosTabLayout;

    public boolean actionDone;
    public long plantId = -1L;

    public TodosTabsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The toolbar is set up before the title is written, because updateToolbarTitle does
        // nothing while toolbar is null.
        View view = inflater.inflate(R.layout.todo_view, container, false);
        setupToolbar(view, R.string.todo_tab_menu);
        homeUpHidden = false;
        updateToolbarTitle();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Missing arguments leave the field defaults: the first tab is shown and plantId stays
            // -1.
            actionDone = arguments.getBoolean("ARGS_ACTION_DONE", false);
            plantId = arguments.getLong("ARGS_PLANT_ID", -1L);
        }

        Context ctx = U();
        if (ctx != null) {
            View fragmentView = getView();
            if (fragmentView != null) {
                View viewPager = fragmentView.findViewById(R.id.todos_view_pager);
                todosViewPager = (ViewPager2) viewPager;

                View tabLayout = fragmentView.findViewById(R.id.todos_tablayout);
                todosTabLayout = (TabLayout) tabLayout;

                ViewPager2 todosViewPager = this.todosViewPager;

                // Page order matters: done actions are page 0 and pending actions page 1, and
                // setCurrentItem(1) below relies on it.
                TodoPagerAdapter adapter = new TodoPagerAdapter(this);
                long fragmentPlantId = plantId;
                Fragment doneActionsFragment = new DoneActionsFragment();
                Bundle fragmentArguments = new Bundle();
                fragmentArguments.putLong("ARGS_PLANT_ID", fragmentPlantId);
                doneActionsFragment.e1(fragmentArguments);
                adapter.addFragment(doneActionsFragment);

                fragmentPlantId = plantId;
                Fragment pendingActionsFragment = new PendingActionsFragment();
                fragmentArguments = new Bundle();
                fragmentArguments.putLong("ARGS_PLANT_ID", fragmentPlantId);
                pendingActionsFragment.e1(fragmentArguments);
                adapter.addFragment(pendingActionsFragment);

                todosViewPager.setAdapter(adapter);
                // A limit of 3 is above the two pages, so both tab fragments stay alive when the
                // user switches tabs.
                todosViewPager.setOffscreenPageLimit(3);

                TabLayoutMediator mediator = new TabLayoutMediator(todosTabLayout, todosViewPager, new TabConfigurator(this));
                mediator.a();
                // When the screen is opened with ARGS_ACTION_DONE set, it starts on the pending
                // tab (page 1).
                if(actionDone){
                    todosViewPager.setCurrentItem(1);
                }
            }

            Resources res = ctx.getResources();
            setupFrontLayer(view, res != null ? res.getDimensionPixelSize(R.dimen.plant_form_width) : null);

            String name = TodosTabsFragment.class.getSimpleName();
            Bundle params = new Bundle();
            params.putString("screen_name", name);
            // The preferences are loaded once and cached in a static field shared by later
            // screens.
            if (AnalyticsHolder.preferences == null) {
                AnalyticsHolder.preferences = AnalyticsProvider.getPreferences(ctx);
            }
            SharedPreferences preferences = AnalyticsHolder.preferences;
            Boolean analyticsEnabled = null;
            if (preferences != null) {
                analyticsEnabled = preferences.getBoolean("ANALYTICS_ENABLED", true);
            }
            // Tracking stays on unless the preference turns it off
            if (analyticsEnabled != null ? analyticsEnabled : true) {
                FirebaseAnalytics.getInstance(ctx).a.b(null, "show_screen", params, false, true, null);
            }
        }
    }

    @Override
    public void onClick(View v) {}

    @Override
    public void showHost() {
        super.showHost();
        updateToolbarTitle();
    }

    @Override
    public void hideHost() {
        super.hideHost();
    }

    /**
     * Builds the toolbar title from the user_manager string followed by the current month's name,
     * then sets the navigation icon and click handler.
     */
    public final void updateToolbarTitle() {
        // Calendar.MONTH is zero-based (0 = January), which matches the index into monthNames.
        int currentMonth = Calendar.getInstance().get(Calendar.MONTH);
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("MMMM");
        ArrayList<String> monthNames = new ArrayList<>();

        // Formats day 1 of each month in one fixed year. Only the month matters here, and "MMMM"
        // gives the full month name in the default locale.
        for (int month = 0; month < 12; month++) {
            calendar.set(2018, month, 1);
            monthNames.add(format.format(calendar.getTime()));
        }

        String userTitle = this.getString(R.string.user_manager) + " " + monthNames.get(currentMonth);
        if (toolbar != null) {
            toolbar.setTitle(userTitle);
        }

        if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.ic_bounty_app);
        }

        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new ItemToggleListener(this));
        }
    }
}
