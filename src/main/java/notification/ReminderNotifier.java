package notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;

import checks.NullChecks;
import compat.ExpandedTextStyle;
import compat.NotificationBuilder;
import de.belvaro.receiver.AlarmReceiver;
import de.belvaro.service.ReminderService;
import app.entity.ReminderEntity;
import logging.AppLog;

public final class ReminderNotifier implements Runnable {
    public final Context context;
    public final PendingIntent pendingIntent;
    public final PendingIntent deleteIntent;
    public final ReminderEntity reminder;
    public final NotificationManager manager;
    public final AlarmReceiver receiver;

    public ReminderNotifier(Context context, PendingIntent pendingIntent, PendingIntent pendingIntent2, ReminderEntity reminderEntity, NotificationManager notificationManager, AlarmReceiver alarmReceiver) {
        this.context = context;
        this.pendingIntent = pendingIntent;
        this.deleteIntent = pendingIntent2;
        this.reminder = reminderEntity;
        this.manager = notificationManager;
        this.receiver = alarmReceiver;
    }

    @Override
    public final void run() {
        Context context = this.context;
        PendingIntent pendingIntent = this.pendingIntent;
        PendingIntent pendingIntent2 = this.deleteIntent;
        ReminderEntity reminderEntity = this.reminder;
        NotificationManager notificationManager = this.manager;
        AlarmReceiver alarmReceiver = this.receiver;
        int requestCode = AlarmReceiver.REQUEST_CODE;
        NullChecks.checkParameter(context, "$context");
        NullChecks.checkParameter(reminderEntity, "$reminder");
        NullChecks.checkParameter(notificationManager, "$manager");
        NullChecks.checkParameter(alarmReceiver, "");
        ReminderService.Companion companion = ReminderService.Companion;
        NullChecks.checkExpression(pendingIntent, "pendingIntent");
        NullChecks.checkExpression(pendingIntent2, "deleteIntent");
        String title = reminderEntity.title;
        String note = reminderEntity.note;
        LargeIconAddition largeIconAddition = new LargeIconAddition(alarmReceiver, context, reminderEntity);
        NullChecks.checkParameter(context, "context");
        NullChecks.checkParameter(pendingIntent, "intent");
        NullChecks.checkParameter(pendingIntent2, "deleteIntent");
        NullChecks.checkParameter(largeIconAddition, "addition");
        NotificationBuilder builder = new NotificationBuilder(context, context.getString(2131886535));
        builder.contentIntent = pendingIntent;
        builder.setContentTitle(title);
        builder.setContentText(note);
        ExpandedTextStyle style = new ExpandedTextStyle(builder);
        style.setBigText(note);
        if (builder.style != style) {
            builder.style = style;
            style.setBuilder(builder);
        }
        builder.notification.icon = 2131230935;
        builder.setAutoCancel(true);
        builder.notification.deleteIntent = pendingIntent2;
        largeIconAddition.invoke(builder);
        Notification notification = builder.build();
        NullChecks.checkExpression(notification, "Builder(context, context…                }.build()");
        AppLog.INSTANCE.log("trigger_notification");
        notificationManager.notify(context.getString(2131886535), (int) (Math.random() * Integer.MAX_VALUE), notification);
    }
}
