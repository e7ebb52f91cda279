package de.belvaro.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.messaging.RemoteMessage;

import java.util.List;

import app.entity.ReminderEntity;
import de.belvaro.service.MyFirebaseMessagingService;
import de.belvaro.service.ReminderService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

/** J16 reminders, J17 boot, J18 push messages. */
@RunWith(RobolectricTestRunner.class)
public class RemindersTest {

    private final Application app = ApplicationProvider.getApplicationContext();

    private static ReminderEntity reminder(long id) {
        ReminderEntity reminder = new ReminderEntity(id);
        reminder.title = "Water";
        reminder.note = "The tomatoes";
        reminder.startTime = System.currentTimeMillis() + 60_000L;
        reminder.endTime = 7L;          // the action
        reminder.repeatInterval = 3L;   // the plant
        reminder.createdAt = -1L;       // no patch
        return reminder;
    }

    private List<Notification> waitForNotifications(int count) throws InterruptedException {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int i = 0; i < 100 && shadowOf(manager).getAllNotifications().size() < count; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shadowOf(manager).getAllNotifications();
    }

    @Test
    public void reminderAlarmPostsANotificationThatOpensTheAction() throws Exception {
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        ReminderService service = Robolectric.setupService(ReminderService.class);
        ReminderService.scheduleExactAlarm(service, reminder(1), false);
        ReminderService.scheduleExactAlarm(service, reminder(2), false);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // one alarm each: the second reminder does not replace the first
        assertEquals(2, shadowOf(alarms).getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getScheduledAlarms().get(0);
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlarmReceiver.class.getName(), fired.getComponent().getClassName());

        new AlarmReceiver().onReceive(app, fired);
        List<Notification> posted = waitForNotifications(1);
        assertEquals(1, posted.size());
        Intent open = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        long actionId = open.getLongExtra("DEEPLINK_ACTION_ID", -1);
        assertTrue(actionId == 7L);
        assertEquals(3L, open.getLongExtra("DEEPLINK_PLANT_ID", -1));
    }

    @Test
    public void bootSchedulesTheRecreateJob() {
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        List<JobInfo> jobs = scheduler.getAllPendingJobs();
        assertEquals(1, jobs.size());
        assertEquals("de.belvaro.intent.action.reminder.recreate",
                jobs.get(0).getExtras().getString("de.belvaro.intent.action.reminder"));
        new BootReceiver().onReceive(app, new Intent("other"));
        assertEquals(1, scheduler.getAllPendingJobs().size());
    }

    @Test
    public void pushMessageWithANotificationIsShown() throws Exception {
        Bundle data = new Bundle();
        data.putString("gcm.n.e", "1");
        data.putString("gcm.n.title", "Frost tonight");
        data.putString("gcm.n.body", "Cover the beds");
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage(data));
        List<Notification> posted = waitForNotifications(1);
        assertFalse(posted.isEmpty());
        assertEquals("Frost tonight", shadowOf(posted.get(0)).getContentTitle().toString());
        assertNotNull(shadowOf(posted.get(0).contentIntent).getSavedIntent().getComponent());
    }
}
