// Stand-in for com.google.firebase:firebase-crashlytics (served, but it cannot start without a Firebase
// project config and the Gradle plugin's build id): keeps the collection switch and notes, on this
// device only, whether the previous run ended in an uncaught exception.
package com.google.firebase.crashlytics;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.IOException;

public class FirebaseCrashlytics {
    private static final String PREFS = "com.google.firebase.crashlytics";
    private static final String KEY_ENABLED = "firebase_crashlytics_collection_enabled";
    private static FirebaseCrashlytics instance;

    private final SharedPreferences prefs;
    private final boolean crashedBefore;

    private FirebaseCrashlytics(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        final File marker = new File(context.getFilesDir(), ".crashlytics-crash-marker");
        crashedBefore = marker.delete();
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            if (isCrashlyticsCollectionEnabled()) {
                try {
                    marker.createNewFile();
                } catch (IOException ignored) {
                }
            }
            if (previous != null) {
                previous.uncaughtException(thread, error);
            }
        });
    }

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics(ActivityThread.currentApplication());
        }
        return instance;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        prefs.edit().putBoolean(KEY_ENABLED, enabled).commit();
    }

    public boolean isCrashlyticsCollectionEnabled() {
        // Defaults to true and ignores the manifest flag of this name, which Crashlytics also
        // reads.
        return prefs.getBoolean(KEY_ENABLED, true);
    }

    /** True when the previous run of the app ended in an uncaught exception while collection was on. */
    public boolean didCrashOnPreviousExecution() {
        return crashedBefore;
    }
}
