/*
 * Base for the app's activities. It applies the stored locale before the activity context is used,
 * and in onCreate it reads and writes the default preferences cached in
 * AnalyticsHolder.preferences. Crashlytics collection is turned on unless CRASHLYTICS_ENABLED is
 * false, and a crash on the previous run stores a time under LAST_BAD_EVENT_TIME.
 * APP_START_TIMESTAMP is written once, on the first start that finds it at 0. It also locks
 * portrait where the resource flag says so, except in the image gallery, and starts Mobile Ads
 * initialisation.
 */
package de.belvaro.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import de.belvaro.R;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import listener.AdsInitListener;

import app.planner.LocaleUtilsKt;
import app.planner.AnalyticsHolder;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

public class BaseActivity extends AppCompatActivity {

    @Override
    public void attachBaseContext(Context base) {
        Intrinsics.checkNotNullParameter(base, "base");
        super.attachBaseContext(LocaleUtilsKt.wrapWithStoredLocale(base));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // AnalyticsHolder.preferences is a shared static cache. It is filled here if null and
        // checked again before each later use, so whichever activity starts first sets it.
        if (AnalyticsHolder.preferences == null) {
            AnalyticsHolder.preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this);
        }
        SharedPreferences preferences = AnalyticsHolder.preferences;
        Boolean crashlyticsEnabled;
        if (preferences == null) {
            crashlyticsEnabled = null;
        } else {
            crashlyticsEnabled = preferences.getBoolean("CRASHLYTICS_ENABLED", true);
        }
        // A null preferences object counts as enabled, and so does a missing key through the
        // default of true. Only an explicit false skips the enable call.
        if (crashlyticsEnabled == null ? true : crashlyticsEnabled.booleanValue()) {
            // Turns Crashlytics data collection on
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
            // The previous-crash check runs only inside the enabled branch, so with the flag off
            // no crash time is recorded.
            if (FirebaseCrashlytics.getInstance().didCrashOnPreviousExecution()) {
                // Remembers when the previous run crashed
                long timeInMillis = Calendar.getInstance().getTimeInMillis();
                if (AnalyticsHolder.preferences == null) {
                    AnalyticsHolder.preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this);
                }
                SharedPreferences crashPreferences = AnalyticsHolder.preferences;
                if (crashPreferences != null) {
                    SharedPreferences.Editor editor = crashPreferences.edit();
                    if (editor != null) {
                        // The stored time is the moment this start detects the crash, not the time
                        // of the crash itself. apply writes it asynchronously.
                        SharedPreferences.Editor updated = editor.putLong("LAST_BAD_EVENT_TIME", timeInMillis);
                        if (updated != null) {
                            updated.apply();
                        }
                    }
                }
            }
        }
        if (AnalyticsHolder.preferences == null) {
            AnalyticsHolder.preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this);
        }
        SharedPreferences startPreferences = AnalyticsHolder.preferences;
        // A missing preferences object and a stored 0 both read as 0. The timestamp is written
        // only on a start that finds no value, and later starts leave it unchanged.
        if ((startPreferences == null ? 0L : startPreferences.getLong("APP_START_TIMESTAMP", 0L)) == 0L) {
            long timeInMillis = Calendar.getInstance().getTimeInMillis();
            if (AnalyticsHolder.preferences == null) {
                AnalyticsHolder.preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this);
            }
            SharedPreferences timestampPreferences = AnalyticsHolder.preferences;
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
        // ImageGalleryActivity is excluded from the portrait lock even when the portrait_only
        // resource is true.
        if (!(this instanceof ImageGalleryActivity) && getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Runs on every onCreate of every subclass, with AdsInitListener given this activity.
        MobileAds.initialize(this, new AdsInitListener(this));
    }
}
