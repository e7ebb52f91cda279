/*
 * Builds and posts the notification for one reminder when run. The reminder's title and text
 * become the collapsed and expanded content, and the two pending intents handle a tap and a
 * dismissal. LargeIconAddition may then add the reminder's image before build. The event is
 * logged, and the notification is posted under a tag from a string resource with a random id.
 * Every captured value except the intents is null-checked first, and the intents are checked just
 * after, so a null input throws before anything is built.
 */
package notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import de.belvaro.receiver.AlarmReceiver;
import de.belvaro.service.ReminderService;
import app.entity.ReminderEntity;
import logging.AppLog;

import kotlin.jvm.internal.Intrinsics;

public final class ReminderNotifier implements Runnable {
    public final Context context;
    /**
     * Fired when the user taps the notification.
     */
    public final PendingIntent pendingIntent;
    /**
     * Fired when the notification is dismissed without being tapped.
     */
    public final PendingIntent deleteIntent;
    public final ReminderEntity reminder;
    public final NotificationManager manager;
    public final AlarmReceiver receiver;

    public ReminderNotifier(Context context, PendingIntent pendingIntent, PendingIntent deleteIntent, ReminderEntity reminderEntity, NotificationManager notificationManager, AlarmReceiver alarmReceiver) {
        this.context = context;
        this.pendingIntent = pendingIntent;
        this.deleteIntent = deleteIntent;
        this.reminder = reminderEntity;
        this.manager = notificationManager;
        this.receiver = alarmReceiver;
    }

    @Override
    public final void run() {
        Context context = this.context;
        PendingIntent pendingIntent = this.pendingIntent;
        PendingIntent deleteIntent = this.deleteIntent;
        ReminderEntity reminderEntity = this.reminder;
        NotificationManager notificationManager = this.manager;
        AlarmReceiver alarmReceiver = this.receiver;
        int requestCode = AlarmReceiver.REQUEST_CODE;
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(reminderEntity, "$reminder");
        Intrinsics.checkNotNullParameter(notificationManager, "$manager");
        Intrinsics.checkNotNullParameter(alarmReceiver, "");
        ReminderService.Companion companion = ReminderService.Companion;
        Intrinsics.checkNotNullExpressionValue(pendingIntent, "pendingIntent");
        Intrinsics.checkNotNullExpressionValue(deleteIntent, "deleteIntent");
        String title = reminderEntity.title;
        String note = reminderEntity.text;
        LargeIconAddition largeIconAddition = new LargeIconAddition(alarmReceiver, context, reminderEntity);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(pendingIntent, "intent");
        Intrinsics.checkNotNullParameter(deleteIntent, "deleteIntent");
        Intrinsics.checkNotNullParameter(largeIconAddition, "addition");
        // This string resource is the channel id here and is reused as the notify tag below.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, context.getString(2131886535));
        builder.setContentIntent(pendingIntent);
        builder.setContentTitle(title);
        builder.setContentText(note);
        // Collapsed, the notification shows the note on one line; BigTextStyle shows the full note
        // when it is expanded.
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(note);
        builder.setStyle(style);
        builder.setSmallIcon(2131230935);
        // Tapping removes the notification, so deleteIntent only fires on an explicit dismissal.
        builder.setAutoCancel(true);
        builder.setDeleteIntent(deleteIntent);
        // Called last, before build, because it can block on a Glide download and only the icon
        // remains to be set.
        largeIconAddition.invoke(builder);
        Notification notification = builder.build();
        Intrinsics.checkNotNullExpressionValue(notification, "Builder(context, context…                }.build()");
        AppLog.INSTANCE.log("trigger_notification");
        // The id spans 0 to Integer.MAX_VALUE minus one, for example 0.5 gives 1073741823. Under
        // the same tag, a fresh id usually adds a separate notification instead of replacing an
        // earlier one.
        notificationManager.notify(context.getString(2131886535), (int) (Math.random() * Integer.MAX_VALUE), notification);
    }
}
