/*
 * Drives a plant's Tasks tab through SecondLevelActivity under Robolectric and checks the task
 * rows, reminder rows and alarms behind it. Each test inserts a plant off the main thread and
 * opens the activity with the plant detail view and the action tab in its extras. Clicks run
 * inside onActivity, and waits on a LiveData of the plant's tasks run outside it. The first test
 * takes one task from add through two edits to delete. The second edits two inserted tasks in turn
 * and checks that each keeps its own switches and note.
 */
package app.actions;

import static de.belvaro.TestSupport.idle;
import static de.belvaro.TestSupport.offMain;
import static de.belvaro.TestSupport.runReminderJobs;
import static de.belvaro.TestSupport.texts;
import static de.belvaro.TestSupport.waitFor;
import static de.belvaro.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ActivityScenario;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.tabs.TabLayout;

import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;

import app.entity.ActionEntity;
import app.entity.PlantEntity;
import de.belvaro.R;
import de.belvaro.data.database.GardenDatabase;
import de.belvaro.ui.activity.SecondLevelActivity;

/**
 * On a plant's Tasks tab, opened as a reminder or the to-do list opens it: a task is added,
 * edited with a note and a reminder time, edited again, and deleted, each change stored.
 */
@RunWith(RobolectricTestRunner.class)
public class ActionEditorTest {
    /**
     * Application context shared by the database calls, the launch intents and the alarm lookup.
     */
    private final Context app = ApplicationProvider.getApplicationContext();

    @Before
    public void freshDatabase() {
        de.belvaro.TestSupport.freshStart();
        // Robolectric's AlarmManager shadow reports exact alarms as allowed in every test of this
        // class.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
    }

    /**
     * Reads the alarms now scheduled on the AlarmManager shadow; each poll calls it again, so
     * every check sees the current list.
     */
    private List<ScheduledAlarm> alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    @Test
    public void taskIsAddedEditedAndDeletedOnThePlantsTasksTab() throws Exception {
        // The plant row is inserted off the main thread; its returned id keys both the task query
        // and the intent.
        long plantId = offMain(() -> GardenDatabase.getDatabase(app).plantDao().insertPlantRow(new PlantEntity("Tomato", "")));
        // One LiveData of this plant's tasks, read again by each later wait.
        LiveData<List<ActionEntity>> stored = GardenDatabase.getDatabase(app).actionDao().getByParentId(plantId);
        // These three extras open the plant detail screen on its Tasks tab; the second test
        // launches with the same set.
        Intent tasks = new Intent(app, SecondLevelActivity.class).putExtra("ARGS_VIEW_ID", "ARGS_VIEW_PLANT_DETAIL")
                .putExtra("ARGS_PLANT_ID", plantId).putExtra("ARGS_TAB_ID", "ARGS_VIEW_TAB_ACTION");
        // try-with-resources closes the scenario, and the activity with it, even when an assertion
        // fails.
        try (ActivityScenario<SecondLevelActivity> s = ActivityScenario.launch(tasks)) {
            // UI steps run inside onActivity; each wait on stored data runs outside it, between
            // the blocks.
            s.onActivity(a -> {
                idle();
                a.findViewById(R.id.button_add).performClick();
                idle();
                ((Spinner) a.findViewById(R.id.action_type)).setSelection(2);
                ((TextView) a.findViewById(R.id.action_name)).setText("Sow");
                ((TabLayout) a.findViewById(R.id.action_tab_layout)).getTabAt(1).select();   // once
                a.findViewById(R.id.action_content).performClick();                           // save
            });
            // The predicate takes the emission with exactly one task; that stored task is kept as
            // the reference for the later id and title checks.
            ActionEntity added = waitFor(stored, list -> list.size() == 1).get(0);
            assertEquals("Sow", added.title);
            runReminderJobs(1);   // the new task's reminder is on

            s.onActivity(a -> {
                idle();
                // Opens the stored task's card in the editor again, so the description, date and
                // time below go to the same task.
                a.findViewById(R.id.btn_edit_action_card).performClick();
                idle();
                ((TextView) a.findViewById(R.id.action_description)).setText("under glass");
                // The date value opens a DatePickerDialog, and confirming it brings up a
                // TimePickerDialog; each is fetched as the latest shown dialog, so date must come
                // before time.
                a.findViewById(R.id.action_reminder_date_value).performClick();
                DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
                date.updateDate(2031, Calendar.MAY, 4);
                date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                idle();
                TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
                time.updateTime(18, 30);
                time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                a.findViewById(R.id.action_content).performClick();
            });
            // Waits until the single task carries the new note, then checks it is the same row by
            // id.
            ActionEntity edited = waitFor(stored, list -> list.size() == 1 && "under glass".equals(list.get(0).note)).get(0);
            assertEquals(added.id, edited.id);
            // Reads the stored reminder back in the default time zone to compare day, hour and
            // minute one by one.
            Calendar reminder = Calendar.getInstance();
            reminder.setTime(edited.reminderDate);
            assertEquals(4, reminder.get(Calendar.DAY_OF_MONTH));
            assertEquals(18, reminder.get(Calendar.HOUR_OF_DAY));
            assertEquals(30, reminder.get(Calendar.MINUTE));
            // the new time replaces the first reminder and its alarm
            runReminderJobs(2);
            // Exactly one reminder row must remain, its timestamp equal to the task's new reminder
            // time in milliseconds.
            waitFor(GardenDatabase.getDatabase(app).reminderDao().getAllReminders(),
                    list -> list.size() == 1 && Long.valueOf(edited.reminderDate.getTime()).equals(list.get(0).timestamp));
            // Polls until exactly one alarm is scheduled and it triggers at the new reminder time,
            // so the first alarm no longer counts.
            waitUntil(() -> alarms().size() == 1 && alarms().get(0).getTriggerAtMs() == edited.reminderDate.getTime());

            s.onActivity(a -> {
                idle();
                a.findViewById(R.id.btn_edit_action_card).performClick();
                idle();
                ((TextView) a.findViewById(R.id.action_description)).setText("in the sun");
                a.findViewById(R.id.action_content).performClick();
            });
            assertEquals("Sow", waitFor(stored, list -> "in the sun".equals(list.get(0).note)).get(0).title);

            s.onActivity(a -> {
                idle();
                // Delete asks first; the positive button of the confirmation dialog carries out
                // the delete.
                a.findViewById(R.id.btn_delete_action_card).performClick();
                ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            });
            // Passes once the plant's task list is empty.
            waitFor(stored, List::isEmpty);
        }
    }

    /**
     * Builds a task row for the second test from type 3 and a fixed summary; shown sets both the
     * calendar and checklist switches, so Sow starts with them on and Water with them off.
     */
    private static ActionEntity task(long plantId, String title, String note, boolean shown) {
        ActionEntity task = new ActionEntity(3);
        task.title = title;
        task.note = note;
        task.plantId = plantId;
        task.summary = "3#4#";
        task.showInCalendar = shown;
        task.showInChecklist = shown;
        return task;
    }

    /** The view with the id in the first row of the task list that shows text. */
    private static View inRow(SecondLevelActivity a, String text, int id) {
        // One-element array, so the lambda passed to waitUntil can hand back the view it finds.
        View[] found = new View[1];
        idle();
        // Repeats the scan until a match shows; only attached children are scanned, and a matching
        // row without the id leaves found empty, so later rows are still tried.
        waitUntil(() -> {
            RecyclerView list = a.findViewById(R.id.action_list);
            for (int i = 0; i < list.getChildCount() && found[0] == null; i++) {
                View row = list.getChildAt(i);
                if (texts(row).contains(text)) found[0] = row.findViewById(id);
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    @Config(qualifiers = "h2000dp")   // a task open in the editor and the next task's card both show
    public void editingTasksOneAfterAnotherKeepsEachTasksSwitchesAndNote() throws Exception {
        // Both tasks are inserted directly, so the switch state each one has stored is known
        // before any editor opens.
        long plantId = offMain(() -> GardenDatabase.getDatabase(app).plantDao().insertPlantRow(new PlantEntity("Tomato", "")));
        offMain(() -> GardenDatabase.getDatabase(app).actionDao().insertItem(task(plantId, "Sow", "under glass", true)));
        offMain(() -> GardenDatabase.getDatabase(app).actionDao().insertItem(task(plantId, "Water", "daily", false)));
        LiveData<List<ActionEntity>> stored = GardenDatabase.getDatabase(app).actionDao().getByParentId(plantId);
        Intent tasks = new Intent(app, SecondLevelActivity.class).putExtra("ARGS_VIEW_ID", "ARGS_VIEW_PLANT_DETAIL")
                .putExtra("ARGS_PLANT_ID", plantId).putExtra("ARGS_TAB_ID", "ARGS_VIEW_TAB_ACTION");
        try (ActivityScenario<SecondLevelActivity> s = ActivityScenario.launch(tasks)) {
            s.onActivity(a -> {
                // open Sow, cancel, open Water, cancel, open Sow again and change its note
                inRow(a, "Sow", R.id.btn_edit_action_card).performClick();
                // Closes the open editor without saving, so the next open starts again from stored
                // values.
                inRow(a, "Sow", R.id.btn_menu_delete_action).performClick();
                inRow(a, "Water", R.id.btn_edit_action_card).performClick();
                inRow(a, "Water", R.id.btn_menu_delete_action).performClick();
                // Only this third open is saved; the note field is looked up through Sow's row, so
                // the text goes to Sow's editor.
                inRow(a, "Sow", R.id.btn_edit_action_card).performClick();
                ((TextView) inRow(a, "Sow", R.id.action_description)).setText("in the sun");
                inRow(a, "Sow", R.id.action_content).performClick();
            });
            // Sow, inserted first, is read at index 0 and Water at index 1 below; Sow's calendar
            // switch must still be on after the cancelled opens and the note edit.
            ActionEntity sow = waitFor(stored, list -> "in the sun".equals(list.get(0).note)).get(0);
            assertEquals(Boolean.TRUE, sow.showInCalendar);

            s.onActivity(a -> {
                // open Sow, cancel, open Water, open Sow beside it, switch Water's calendar on and save it
                inRow(a, "Sow", R.id.btn_edit_action_card).performClick();
                inRow(a, "Sow", R.id.btn_menu_delete_action).performClick();
                inRow(a, "Water", R.id.btn_edit_action_card).performClick();
                // Sow opens while Water's editor is still open, so two editors show at once;
                // Water's row is then picked by its note text "daily".
                inRow(a, "Sow", R.id.btn_edit_action_card).performClick();
                inRow(a, "daily", R.id.action_enable_calendar).performClick();
                inRow(a, "daily", R.id.action_content).performClick();
            });
            // Water must now have its calendar switch on and still keep its own note, not Sow's.
            ActionEntity water = waitFor(stored, list -> Boolean.TRUE.equals(list.get(1).showInCalendar)).get(1);
            assertEquals("daily", water.note);
        }
    }
}
