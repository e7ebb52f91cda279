package de.belvaro.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import de.belvaro.R;

import e8.d_2;

import g4.n_2;

import g6.j_2;

import listener.AdsInitListener;

import planner.AppEvents;
import app.planner.LocaleUtilsKt;
import planner.PreferenceCache;

import java.util.Calendar;

import s8.c0_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Common setup for the activities: stored locale, Crashlytics opt-in, the first-start timestamp,
 * the portrait lock and ad initialisation.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    public void attachBaseContext(Context base) {
        Intrinsics.checkNotNullParameter(base, "base");
        super.attachBaseContext(LocaleUtilsKt.wrapWithStoredLocale(base));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The preferences are created once and kept in a static field. Every later read repeats
        // this null check before use.
        if (PreferenceCache.preferences == null) {
            PreferenceCache.preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this);
        }
        SharedPreferences preferences = PreferenceCache.preferences;
        Boolean crashlyticsEnabled;
        if (preferences == null) {
            crashlyticsEnabled = null;
        } else {
            // A missing key counts as enabled.
            crashlyticsEnabled = preferences.getBoolean("CRASHLYTICS_ENABLED", true);
        }
        // Null preferences also count as enabled, so collection is off only when the stored flag
        // is false.
        if (crashlyticsEnabled == null ? true : crashlyticsEnabled.booleanValue()) {
            // Turns Crashlytics data collection on
            s8.x_2 crashlyticsCore = o8.f_2.a().a;
            // enabled is always TRUE here, so the branches for null at 295 and 304 never run on
            // this path.
            Boolean enabled = Boolean.TRUE;
            c0_2 arbiter = crashlyticsCore.b;
            // Fields of arbiter are changed while holding its monitor. The inner lock on arbiter.c
            // guards e and d.
            synchronized (arbiter) {
                if (enabled != null) {
                    arbiter.f = false;
                }
                Boolean collectionEnabled;
                if (enabled != null) {
                    collectionEnabled = enabled;
                } else {
                    d_2 firebaseApp = arbiter.b;
                    firebaseApp.a();
                    collectionEnabled = arbiter.a(firebaseApp.a);
                }
                arbiter.g = collectionEnabled;
                SharedPreferences.Editor edit = arbiter.a.edit();
                if (enabled != null) {
                    edit.putBoolean("firebase_crashlytics_collection_enabled", enabled.booleanValue());
                } else {
                    edit.remove("firebase_crashlytics_collection_enabled");
                }
                // commit() writes synchronously, unlike the apply() calls further down.
                edit.commit();
                synchronized (arbiter.c) {
                    if (arbiter.b()) {
                        // Because of e, d.b(null) runs only once while enabled. Leaving that state
                        // replaces d with a new j_2 and clears e.
                        if (!arbiter.e) {
                            arbiter.d.b(null);
                            arbiter.e = true;
                        }
                    } else if (arbiter.e) {
                        arbiter.d = new j_2<>();
                        arbiter.e = false;
                    }
                }
            }
            if (o8.f_2.a().a.f) {
                // Remembers when the previous run crashed
                AppEvents.Companion crashEvents = AppEvents.Companion;
                long timeInMillis = Calendar.getInstance().getTimeInMillis();
                if (PreferenceCache.preferences == null) {
                    PreferenceCache.preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this);
                }
                SharedPreferences crashPreferences = PreferenceCache.preferences;
                if (crashPreferences != null) {
                    SharedPreferences.Editor editor = crashPreferences.edit();
                    if (editor != null) {
                        SharedPreferences.Editor updated = editor.putLong("LAST_BAD_EVENT_TIME", timeInMillis);
                        if (updated != null) {
                            updated.apply();
                        }
                    }
                }
            }
        }
        AppEvents.Companion appEvents = AppEvents.Companion;
        if (PreferenceCache.preferences == null) {
            PreferenceCache.preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this);
        }
        SharedPreferences startPreferences = PreferenceCache.preferences;
        // APP_START_TIMESTAMP is written only while it is missing or 0, so it keeps the first
        // start time. If the preferences are null the read gives 0, but nothing gets written.
        if ((startPreferences == null ? 0L : startPreferences.getLong("APP_START_TIMESTAMP", 0L)) == 0L) {
            long timeInMillis = Calendar.getInstance().getTimeInMillis();
            if (PreferenceCache.preferences == null) {
                PreferenceCache.preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this);
            }
            SharedPreferences timestampPreferences = PreferenceCache.preferences;
            if (timestampPreferences != null) {
                SharedPreferences.Editor editor = timestampPreferences.edit();
                if (editor != null) {
                    SharedPreferences.Editor updated = editor.putLong("APP_START_TIMESTAMP", timeInMillis);
                    if (updated != null) {
                        updated.apply();
                    }
                }
            }
        }
        // ImageGalleryActivity is exempt, so it can rotate even when portrait_only is true.
        if (!(this instanceof ImageGalleryActivity) && getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Runs on every activity creation, including recreation.
        n_2.a(this, new AdsInitListener(this));
    }
}
