/*
 * Checks with Robolectric how MainActivity handles data consent. With nothing stored, a first
 * start shows the bottom tabs, including the garden tab, and opens DataConsentActivity. Tapping
 * that screen's privacy button finishes it, stores the current consent version and turns analytics
 * on. After that, a new MainActivity opens no other activity.
 */
package de.belvaro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.preference.PreferenceManager;
import androidx.test.core.app.ActivityScenario;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import de.belvaro.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void freshPreferences() {
        // Runs before each test, so the static holders start empty, as they would in a new
        // process.
        de.belvaro.TestSupport.freshStart();
    }

    @Test
    public void startShowsTheTabsAndAsksForConsentFirst() {
        try (ActivityScenario<MainActivity> scenario = ActivityScenario.launch(MainActivity.class)) {
            scenario.onActivity(activity -> {
                BottomNavigationView nav = activity.findViewById(R.id.home_nav);
                assertTrue(nav.getMenu().size() >= 1);
                assertNotNull(nav.getMenu().findItem(R.id.fragmentGarden));
                // getNextStartedActivity gives the intent of the next activity that was launched.
                // With no consent saved, launching MainActivity must itself have opened the
                // consent screen.
                Intent next = shadowOf(app).getNextStartedActivity();
                assertEquals(DataConsentActivity.class.getName(), next.getComponent().getClassName());
            });
        }
    }

    @Test
    public void acceptingConsentStoresTheVersionAndClosesForGood() {
        try (ActivityScenario<DataConsentActivity> scenario = ActivityScenario.launch(DataConsentActivity.class)) {
            scenario.onActivity(activity -> {
                // Runs the work the activity posted while starting, so the button is ready before
                // the click.
                shadowOf(Looper.getMainLooper()).idle();
                activity.findViewById(R.id.privacy_button).performClick();
                assertTrue(activity.isFinishing());
            });
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        assertEquals(app.getResources().getInteger(R.integer.i_current_consent_version),
                prefs.getInt("PREF_LAST_CONSENT_VERSION", 0));
        assertTrue(prefs.getBoolean("ANALYTICS_ENABLED", false));
        // Drops intents queued by earlier launches, so the null check below sees only what this
        // MainActivity starts.
        shadowOf(app).clearNextStartedActivities();
        try (ActivityScenario<MainActivity> scenario = ActivityScenario.launch(MainActivity.class)) {
            // Null means MainActivity started no activity, so the stored consent kept the consent
            // screen from opening again.
            assertNull(shadowOf(app).getNextStartedActivity());
        }
    }
}
