/*
 * Reacts to the normal and locked (direct-boot) boot broadcasts by asking ReminderService to
 * schedule a job with the reminder recreate action, a null extra and 0L. Any other action, or a
 * missing one, returns without scheduling.
 */
package de.belvaro.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import de.belvaro.service.ReminderService;

import kotlin.jvm.internal.Intrinsics;

public final class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        Log.d("GROW", Intrinsics.stringPlus("grow onReceive ", intent.getAction()));
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        // The hashCode switch only narrows the candidates. Each case still compares the full
        // string with equals, so an action with a matching hash but different text returns early.
        switch (action.hashCode()) {
            case 798292259:
                if (!action.equals("android.intent.action.BOOT_COMPLETED")) {
                    return;
                }
                break;
            case -905063602:
                if (!action.equals("android.intent.action.LOCKED_BOOT_COMPLETED")) {
                    return;
                }
                break;
            default:
                return;
        }
        Log.d("GROW", "grow do Action ");
        ReminderService.Companion companion = ReminderService.Companion;
        // Both boot actions reach this same call, so a device that sends both schedules the
        // recreate job twice.
        companion.scheduleJob(context, "de.belvaro.intent.action.reminder.recreate", null, 0L);
    }
}
