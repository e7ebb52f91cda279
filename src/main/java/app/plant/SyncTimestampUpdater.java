/*
 * Writes the current time under "PREF_LAST_DB_SYNC", the key that
 * PlantSearchFragment.shouldSyncDatabase reads, so that check returns false for the next 24 hours
 * unless the clock moves back. Each step is skipped without error when the fragment has no
 * activity, or when the context, preferences or editor is null.
 */
package app.plant;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import app.planner.AnalyticsHolder;

import androidx.preference.PreferenceManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Stores the current time as the last database sync.
public final class SyncTimestampUpdater extends Lambda<Unit> implements Function0<Unit> {
    public final PlantSearchFragment fragment;

    public SyncTimestampUpdater(final PlantSearchFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override 
    public final Unit invoke() {
        final Activity activity = this.fragment.getActivity();
        if (activity != null) {
            final Context applicationContext = activity.getApplicationContext();
            if (applicationContext != null) {
                final long currentTimeMillis = System.currentTimeMillis();
                // Uses the same static preferences field as shouldSyncDatabase, and creates it
                // from the application context if it is unset.
                if (AnalyticsHolder.preferences == null) {
                    AnalyticsHolder.preferences = PreferenceManager.getDefaultSharedPreferences(applicationContext);
                }
                final SharedPreferences sharedPreferences = AnalyticsHolder.preferences;
                if (sharedPreferences != null) {
                    final SharedPreferences.Editor edit = sharedPreferences.edit();
                    if (edit != null) {
                        final SharedPreferences.Editor putLong = ((SharedPreferences.Editor)edit).putLong("PREF_LAST_DB_SYNC", currentTimeMillis);
                        if (putLong != null) {
                            // apply updates the in-memory values at once and writes them to disk
                            // in the background.
                            putLong.apply();
                        }
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
