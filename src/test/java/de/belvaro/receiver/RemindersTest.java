/*
 * Follows reminders from ActionViewModel.insert, through the jobs run by runReminderJobs, to exact
 * alarms in Robolectric's shadow AlarmManager. Then each test fires AlarmReceiver directly with
 * the alarm's saved intent and checks the notification with its content and delete intents.
 * Further tests cover BootReceiver setting stored reminders again and MyFirebaseMessagingService
 * showing a push message. Every test starts from freshStart and reads alarms, notifications and
 * pending jobs from the shadows, so checks are made only after the jobs have run.
 */
package de.belvaro.receiver;

import static de.belvaro.TestSupport.freshStart;
import static de.belvaro.TestSupport.offMain;
import static de.belvaro.TestSupport.runReminderJobs;
import static de.belvaro.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Date;
import java.util.List;

import app.entity.ActionEntity;
import app.entity.ReminderEntity;
import app.viewmodel.ActionViewModel;
import de.belvaro.data.database.GardenDatabase;
import de.belvaro.service.MyFirebaseMessagingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLooper;

/** Reminders, boot and push messages. */
@RunWith(RobolectricTestRunner.class)
public class RemindersTest {

    private final Application app = ApplicationProvider.getApplicationContext();
    private final JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    /**
     * One hour ahead, so every reminder lies in the future when it is set.
     */
    private final long at = System.currentTimeMillis() + 3_600_000L;

    @Before
    public void setUp() {
        freshStart();
        // Lets the shadow AlarmManager accept exact alarms, which the tests check through a window
        // length of 0.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
    }

    private List<ScheduledAlarm> alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void savedActionWithAReminderSetsAnAlarmWhoseNotificationOpensTheAction() throws Exception {
        ActionViewModel viewModel = new ActionViewModel(app);
        // Two actions share the plant, the time and the reminder, and differ only in title.
        for (String title : new String[] {"Water", "Weed"}) {
            ActionEntity action = new ActionEntity(3);   // as ActionEditor fills it
            action.title = title;
            action.plantId = 5L;
            action.plantName = "Tomato";
            action.reminderEnabled = true;
            action.reminderDate = new Date(at);
            // The second argument, an image path, is null here.
            viewModel.insert(action, null);
        }
        // Alarms are expected only after the reminder jobs run. They are run here with 2, for the
        // two saved actions.
        runReminderJobs(2);
        // one exact alarm each: the second reminder does not replace the first
        waitUntil(() -> alarms().size() == 2);
        ScheduledAlarm alarm = alarms().get(0);
        // The trigger is exactly the reminder time, and a window length of 0 marks an exact alarm.
        assertEquals(at, alarm.getTriggerAtMs());
        assertEquals(0, alarm.getWindowLengthMs());
        // The alarm's PendingIntent is resolved to the intent it would send, which must target
        // AlarmReceiver.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlarmReceiver.class.getName(), fired.getComponent().getClassName());

        // Calls the receiver directly with that intent, as the system would when the alarm fires.
        new AlarmReceiver().onReceive(app, fired);
        waitUntil(() -> notifications().size() == 1);
        // Tapping the notification opens plant 5 and the stored action. The action id is then used
        // to find the reminder row whose text the notification shows.
        Intent open = shadowOf(notifications().get(0).contentIntent).getSavedIntent();
        assertEquals(5L, open.getLongExtra("DEEPLINK_PLANT_ID", -1));
        long actionId = open.getLongExtra("DEEPLINK_ACTION_ID", -1);
        ReminderEntity reminder = offMain(() -> GardenDatabase.getDatabase(app).reminderDao().getByActionId(actionId));
        assertNotNull(reminder);
        assertEquals(reminder.text, shadowOf(notifications().get(0)).getContentText().toString());
    }

    @Test
    public void reminderIsShownWhenThePlantsStoredImageIsMissing() throws Exception {
        ActionEntity action = new ActionEntity(3);
        action.title = "Water";
        action.plantName = "Tomato";
        action.reminderEnabled = true;
        action.reminderDate = new Date(at);
        new ActionViewModel(app).insert(action, "plants/tomato.jpg");   // a database plant's image, not in storage
        runReminderJobs(1);
        waitUntil(() -> alarms().size() == 1);
        new AlarmReceiver().onReceive(app, shadowOf(alarms().get(0).operation).getSavedIntent());
        waitUntil(() -> notifications().size() == 1);
        // The text is plant name, a colon, then the title. The missing image does not stop the
        // notification.
        assertEquals("Tomato: Water", shadowOf(notifications().get(0)).getContentText().toString());
    }

    @Test
    public void swipedReminderStaysCancelledWhenAnotherReminderIsSaved() throws Exception {
        ActionViewModel viewModel = new ActionViewModel(app);
        ActionEntity water = new ActionEntity(3);
        water.title = "Water";
        water.reminderEnabled = true;
        water.reminderDate = new Date(at);
        viewModel.insert(water, null);
        runReminderJobs(1);
        // Sets the first reminder, fires it, then sends the notification's delete intent to the
        // receiver. After the jobs run again its alarm must be gone.
        waitUntil(() -> alarms().size() == 1);
        new AlarmReceiver().onReceive(app, shadowOf(alarms().get(0).operation).getSavedIntent());
        waitUntil(() -> notifications().size() == 1);
        new AlarmReceiver().onReceive(app, shadowOf(notifications().get(0).deleteIntent).getSavedIntent());   // swiped
        runReminderJobs(1);
        waitUntil(() -> alarms().isEmpty());

        ActionEntity weed = new ActionEntity(3);
        weed.title = "Weed";
        weed.reminderEnabled = true;
        // One minute later than the swiped reminder, so the two alarms can be told apart by their
        // trigger time.
        weed.reminderDate = new Date(at + 60_000L);
        viewModel.insert(weed, null);
        // task by task, so that the swiped alarm set again shows even if a later task cancels it
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // 200 rounds of 5 ms give the background work about a second to post its tasks. The check
        // runs after every single main task.
        for (int i = 0; i < 200; i++) {
            Thread.sleep(5);
            while (!main.isIdle()) {
                main.runOneTask();
                assertTrue(alarms().isEmpty());
            }
        }
        runReminderJobs(1);
        // In the end only the new reminder's alarm exists.
        waitUntil(() -> alarms().size() == 1 && alarms().get(0).getTriggerAtMs() == at + 60_000L);
    }

    @Test
    public void bootSetsTheAlarmsOfTheStoredRemindersAgain() throws Exception {
        GardenDatabase db = GardenDatabase.getDatabase(app);
        // Writes two reminder rows for actions 1 and 2, at at+1 and at+2. The callable returns
        // null, as offMain needs a value.
        offMain(() -> {
            for (long action = 1; action <= 2; action++) {
                ReminderEntity reminder = new ReminderEntity();
                reminder.text = "Tomato: Water";
                reminder.timestamp = at + action;
                reminder.actionId = action;
                db.reminderDao().insert(reminder);
            }
            return null;
        });
        // An intent with another action schedules nothing. The boot intent schedules exactly one
        // job, as the assertion below shows.
        new BootReceiver().onReceive(app, new Intent("other"));
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(1, scheduler.getAllPendingJobs().size());
        runReminderJobs(1);
        waitUntil(() -> alarms().size() == 2);
        // The first alarm is the reminder with the earlier timestamp, at+1.
        assertEquals(at + 1, alarms().get(0).getTriggerAtMs());
    }

    @Test
    public void pushMessageWithANotificationIsShown() throws Exception {
        Bundle data = new Bundle();
        // The gcm.n. keys give the RemoteMessage a notification part with this title and body.
        data.putString("gcm.n.e", "1");
        data.putString("gcm.n.title", "Frost tonight");
        data.putString("gcm.n.body", "Cover the beds");
        // setupService creates the service and runs its onCreate before the message is delivered.
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage(data));
        waitUntil(() -> notifications().size() == 1);
        assertEquals("Frost tonight", shadowOf(notifications().get(0)).getContentTitle().toString());
        // The notification's content intent names an explicit component.
        assertNotNull(shadowOf(notifications().get(0).contentIntent).getSavedIntent().getComponent());
    }
}
