package de.belvaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.robolectric.Robolectric;

import app.planner.AnalyticsHolder;
import de.belvaro.data.database.GardenDatabase;
import de.belvaro.service.ReminderService;
import kotlinx.coroutines.Job;

/** What the tests share: a new process's first start, the main looper, waits, work off the main thread. */
public final class TestSupport {
    private TestSupport() {
    }

    /** The app keeps the database and the default preferences in static holders, which Robolectric keeps between tests. */
    public static void freshStart() {
        // Only dropped, not closed; closeDatabase closes it first.
        GardenDatabase.instance = null;
        AnalyticsHolder.preferences = null;
        // lifecycle's AndroidViewModelFactory keeps the first Application it is given, so a later
        // test's view models would work (and schedule their jobs) on an earlier test's.
        try {
            Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
            factory.setAccessible(true);
            // A static field, so the receiver is null; the lifecycle library builds a new factory
            // afterwards.
            factory.set(null, null);
        } catch (ReflectiveOperationException e) {
            // If the field is renamed, every test fails here rather than quietly reusing the old
            // factory.
            throw new IllegalStateException(e);
        }
    }

    /** Closes the database a test opened, so that the next one starts with its own. */
    public static void closeDatabase() {
        if (GardenDatabase.instance != null) {
            GardenDatabase.instance.close();
            GardenDatabase.instance = null;
        }
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the database threads, the Firestore replacement and the main looper finish their work. */
    public static void settle() {
        // 50 rounds of 20 ms give background threads about one second of real time, then a last
        // idle.
        for (int i = 0; i < 50; i++) {
            idle();
            pause(20);
        }
        idle();
    }

    public static void waitUntil(BooleanSupplier done) {
        // At most 500 rounds of 10 ms, about five seconds; the assert after the loop fails on
        // timeout.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            pause(10);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    public static <T> T waitFor(LiveData<T> live, Predicate<T> done) {
        // Without an observer the LiveData stays inactive and never loads its value.
        live.observeForever(value -> { });
        // Null means not loaded yet, so the predicate only sees real values.
        waitUntil(() -> live.getValue() != null && done.test(live.getValue()));
        return live.getValue();
    }

    /** The first value the LiveData holds. */
    public static <T> T await(LiveData<T> live) {
        // A LiveData that only ever holds null never ends this wait.
        return waitFor(live, value -> true);
    }

    public static void finish(Job job) {
        // isCompleted is also true for a cancelled job.
        waitUntil(job::isCompleted);
    }

    /** JobScheduler's shadow runs no jobs: once count jobs are pending, run them the way the system would. */
    public static void runReminderJobs(int count) {
        JobScheduler scheduler = (JobScheduler) ApplicationProvider.getApplicationContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Exactly count pending jobs; more or fewer fails after the timeout.
        waitUntil(() -> scheduler.getAllPendingJobs().size() == count);
        for (JobInfo job : scheduler.getAllPendingJobs()) {
            // Every pending job must target ReminderService, or the test fails here.
            assertEquals(ReminderService.class.getName(), job.getService().getClassName());
            Robolectric.setupService(ReminderService.class).onStartJob(new JobParameters(null, null, job.getId(),
                    job.getExtras(), null, null, 0, false, false, false, null, null, null));
            // Cancelled after running, so the next call counts from zero.
            scheduler.cancel(job.getId());
        }
    }

    /** Room refuses queries on the main thread: run them on another one, as the app does. */
    public static <T> T offMain(Callable<T> work) throws Exception {
        // get blocks until the work ends and rethrows its failure wrapped in an
        // ExecutionException.
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    public static void offMain(Runnable work) throws Exception {
        Executors.newSingleThreadExecutor().submit(work).get();
    }

    /** The consent MainActivity checks, so the garden tab shows instead of the consent screen. */
    public static void storeConsent(Context context) {
        // The current version comes from the app's own resource, and commit writes it before the
        // activity reads it.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt("PREF_LAST_CONSENT_VERSION", context.getResources().getInteger(R.integer.current_consent_year))
                .putLong("PREF_LAST_CONSENT_SEEN", System.currentTimeMillis())
                .commit();
    }

    /** The screen that the activity's main nav host shows. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T screen(FragmentActivity activity) {
        // The primary navigation fragment is the screen the nav host shows now.
        return (T) activity.getSupportFragmentManager().findFragmentById(R.id.homeNavFragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Every text a list shows once laid out on a phone-sized screen. */
    public static List<String> laidOutTexts(View list) {
        // An exact 1080 by 4000 size lets a list lay out its rows; a list only makes the rows that
        // fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return texts(list);
    }

    /** Every text shown under view (nested lists included). */
    public static List<String> texts(View view) {
        List<String> result = new ArrayList<>();
        // Hidden text views are skipped, but the children of a hidden group are still visited.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            result.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                result.addAll(texts(group.getChildAt(i)));
            }
        }
        return result;
    }
}
