/*
 * Checks the calendar tab of MainActivity against one stored harvest action. Each test inserts the
 * action off the main thread, stores consent, launches the activity and selects the calendar tab.
 * It then finds the resumed quarter page among the calendar's child fragments and looks at that
 * page's first action item. The first test also saves a filter setting through the calendar's view
 * model and settles again, after which the first item must no longer be an ActionItem. The second
 * test stretches the action's span across the new year.
 */
package de.belvaro.ui.fragment.calendar;

import static de.belvaro.TestSupport.freshStart;
import static de.belvaro.TestSupport.offMain;
import static de.belvaro.TestSupport.screen;
import static de.belvaro.TestSupport.settle;
import static de.belvaro.TestSupport.storeConsent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ActivityScenario;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.Calendar;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.action.ActionItem;
import app.entity.ActionEntity;
import app.entity.CalendarFilterSettingsEntity;
import app.plant2.PatchAction;
import app.plant2.PlantAction;
import calendar.CalendarActionsFragment;
import de.belvaro.R;
import de.belvaro.data.database.GardenDatabase;
import de.belvaro.ui.activity.MainActivity;

/** A dated plant action shows on its quarter's page; a patch-type filter hides it. */
@RunWith(RobolectricTestRunner.class)
public class CalendarFragmentTest {
    @Test
    public void actionShowsInItsQuarterAndFilterHidesIt() throws Exception {
        Context ctx = ApplicationProvider.getApplicationContext();
        ActionEntity action = new ActionEntity(PlantAction.Harvest.code);
        action.title = "Harvest";
        action.plantId = 1L;
        action.singleDate = true;
        action.startDate = new Date();
        action.endDate = new Date();
        offMain(() -> GardenDatabase.getDatabase(ctx).actionDao().insertItem(action));
        // storeConsent runs before the launch, so it is already in place when MainActivity starts.
        storeConsent(ctx);

        try (ActivityScenario<MainActivity> scenario = ActivityScenario.launch(MainActivity.class)) {
            scenario.onActivity(a -> ((BottomNavigationView) a.findViewById(R.id.home_nav)).setSelectedItemId(R.id.fragmentCalendar));
            // settle lets the tab change and the loading of the actions finish before the page is
            // inspected.
            settle();
            scenario.onActivity(a -> {
                CalendarFragment calendar = calendarOf(a);
                // Calendar.MONTH is zero-based, so month / 3 + 1 gives quarters 1 to 4; for May,
                // month 4 gives 4 / 3 = 1, plus 1, so quarter 2.
                int quarter = Calendar.getInstance().get(Calendar.MONTH) / 3 + 1;
                CalendarActionsFragment page = page(calendar);
                assertEquals(quarter, page.calendarQuarter);
                // With no filter saved, the stored harvest is the first item on the page.
                assertTrue(page.actionItems.get(0) instanceof ActionItem);
                // only patch actions of type "weeding" are let through
                CalendarFilterSettingsEntity filter = new CalendarFilterSettingsEntity();
                filter.id = 1L;
                // The types field holds codes each followed by a '#', here just the single weeding
                // code.
                filter.patchActionTypes = PatchAction.Weeding.code + "#";
                calendar.calendarViewModel.insertSetting(filter);
            });
            // Settling again lets the saved setting reach the page before its items are read.
            settle();
            // Only weeding patch actions pass the filter, so the plant harvest no longer comes
            // first.
            scenario.onActivity(a -> assertFalse(page(calendarOf(a)).actionItems.get(0) instanceof ActionItem));
        }
    }

    @Test
    public void actionAcrossNewYearShowsOnPageInsideIt() throws Exception {
        Context ctx = ApplicationProvider.getApplicationContext();
        Calendar start = Calendar.getInstance();
        // For a month in the first quarter, such as February, MONTH / 3 * 3 - 1 is -1; the lenient
        // Calendar rolls that to December of the previous year.
        start.set(start.get(Calendar.YEAR), start.get(Calendar.MONTH) / 3 * 3 - 1, 1);   // the month before this quarter
        ActionEntity action = new ActionEntity(PlantAction.Harvest.code);
        action.plantId = 1L;
        action.singleDate = true;
        action.startDate = start.getTime();
        start.add(Calendar.MONTH, 10);   // ends ten months later, in the next year
        action.endDate = start.getTime();
        offMain(() -> GardenDatabase.getDatabase(ctx).actionDao().insertItem(action));
        storeConsent(ctx);

        try (ActivityScenario<MainActivity> scenario = ActivityScenario.launch(MainActivity.class)) {
            scenario.onActivity(a -> ((BottomNavigationView) a.findViewById(R.id.home_nav)).setSelectedItemId(R.id.fragmentCalendar));
            settle();
            // The page shown is the current quarter, which lies inside the action's span, so the
            // action must come first there as well.
            scenario.onActivity(a -> assertTrue(page(calendarOf(a)).actionItems.get(0) instanceof ActionItem));
        }
    }

    @Before
    public void freshDatabase() {
        freshStart();
    }

    private static CalendarFragment calendarOf(MainActivity a) {
        return screen(a);
    }

    /**
     * Several CalendarActionsFragment children can exist at once; only the resumed one is taken as
     * the visible quarter. If none is resumed, the test fails with an AssertionError.
     */
    private static CalendarActionsFragment page(CalendarFragment calendar) {
        for (Fragment f : calendar.getChildFragmentManager().getFragments()) {
            if (f instanceof CalendarActionsFragment && f.isResumed()) return (CalendarActionsFragment) f;
        }
        throw new AssertionError("no quarter page");
    }
}
