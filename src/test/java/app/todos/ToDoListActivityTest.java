package app.todos;

import static de.belvaro.TestSupport.freshStart;
import static de.belvaro.TestSupport.offMain;
import static de.belvaro.TestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ActivityScenario;
import androidx.test.core.app.ApplicationProvider;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.entity.ActionEntity;
import app.plant2.PlantAction;
import de.belvaro.R;
import de.belvaro.data.database.GardenDatabase;
import de.belvaro.ui.activity.ToDoListActivity;

/** An action to do this month, marked done on the to-do tab, shows on the done tab. */
@RunWith(RobolectricTestRunner.class)
public class ToDoListActivityTest {
    @Test
    public void actionMarkedDoneMovesToDoneTab() throws Exception {
        Context ctx = ApplicationProvider.getApplicationContext();
        ActionEntity action = new ActionEntity(PlantAction.Seeding.code);
        action.title = "Sow tomatoes";
        // Calendar.MONTH is zero-based, so in March this gives "2#" and puts the action in the
        // current month.
        action.summary = Calendar.getInstance().get(Calendar.MONTH) + "#";
        // The insert runs through offMain, and the returned row id is written back onto the
        // entity.
        action.id = offMain(() -> GardenDatabase.getDatabase(ctx).actionDao().insertItem(action));

        // Passes -1 as the plant id extra.
        Intent intent = new Intent(ctx, ToDoListActivity.class).putExtra("ARGS_PLANT_ID", -1L);
        try (ActivityScenario<ToDoListActivity> scenario = ActivityScenario.launch(intent)) {
            // Lets the fragments attach and the action list load before it is read.
            settle();
            scenario.onActivity(activity -> {
                TodosTabsFragment tabs = (TodosTabsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
                DoneActionsFragment toDo = child(tabs, DoneActionsFragment.class);
                // Only the action inserted above is expected in this tab's list.
                assertEquals(1, toDo.actions.size());
                // the card's done button: highlight, then the to-do tab stores today as done date
                toDo.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.doneButton).performClick();
            });
            // Moves the main looper's clock on by three seconds, so that delayed tasks posted by
            // the click (the highlight, then storing the done date) run before the lists are
            // checked.
            shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
            settle();
            scenario.onActivity(activity -> {
                TodosTabsFragment tabs = (TodosTabsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
                // Switches the pager to its second page, index 1.
                tabs.todosViewPager.setCurrentItem(1);
            });
            settle();
            scenario.onActivity(activity -> {
                TodosTabsFragment tabs = (TodosTabsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
                // After the click the action has left the DoneActionsFragment list and is the only
                // entry in the PendingActionsFragment list.
                assertTrue(child(tabs, DoneActionsFragment.class).actions.isEmpty());
                assertEquals(1, child(tabs, PendingActionsFragment.class).actions.size());
            });
        }
    }

    @Before
    public void freshDatabase() {
        // Runs before each test so that every test starts from the same state.
        freshStart();
    }

    /**
     * Returns the first child fragment of host that is an instance of type. If there is none it
     * throws an AssertionError naming the type, so a missing tab fails with a clear message rather
     * than a NullPointerException.
     */
    private static <T extends Fragment> T child(Fragment host, Class<T> type) {
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }
}
