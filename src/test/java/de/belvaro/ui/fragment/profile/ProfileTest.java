/*
 * Walks through the profile tab of MainActivity and the screens it leads to. openProfile launches
 * the activity, selects the profile tab, checks the destination and clears the recorded started
 * activities, so later checks see only intents started by the test's own clicks. row lays out the
 * current screen's list and finds a row by a TextView showing the given text at any depth, and
 * click taps that row and idles. The scenario opened here is closed after each test.
 */
package de.belvaro.ui.fragment.profile;

import static de.belvaro.TestSupport.freshStart;
import static de.belvaro.TestSupport.idle;
import static de.belvaro.TestSupport.screen;
import static de.belvaro.TestSupport.laidOutTexts;
import static de.belvaro.TestSupport.texts;
import static de.belvaro.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.test.core.app.ActivityScenario;
import androidx.test.core.app.ApplicationProvider;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mikepenz.aboutlibraries.LibsBuilder;
import com.mikepenz.aboutlibraries.ui.LibsActivity;

import de.belvaro.R;
import items.TextItem;
import de.belvaro.data.database.GardenDatabase;
import de.belvaro.ui.activity.MainActivity;
import de.belvaro.ui.activity.WebviewActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** The profile tab: its rows, settings, help and legal pages, the ad-free row, backup and restore. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * This is held in a field so close() can end it after each test; it stays null when a test
     * never opens the profile.
     */
    private ActivityScenario<MainActivity> scenario;
    private final Application app = ApplicationProvider.getApplicationContext();

    @org.junit.Before
    public void freshPreferences() {
        freshStart();
    }

    @After
    public void close() {
        if (scenario != null) scenario.close();
    }

    private MainActivity openProfile() {
        scenario = ActivityScenario.launch(MainActivity.class);
        MainActivity[] holder = new MainActivity[1];
        // onActivity runs the lambda on the main thread, and the one-element array carries the
        // activity out of it.
        scenario.onActivity(a -> holder[0] = a);
        BottomNavigationView tabs = holder[0].findViewById(R.id.home_nav);
        tabs.setSelectedItemId(R.id.fragmentProfile);
        idle();
        // This confirms that the tab switch reached the profile destination before any row is
        // looked up.
        assertEquals(R.id.fragmentProfile, nav(holder[0]).getCurrentDestination().getId());
        shadowOf(app).clearNextStartedActivities();
        return holder[0];
    }

    private static NavController nav(MainActivity activity) {
        return Navigation.findNavController(activity, R.id.homeNavFragment);
    }

    private static Fragment current(MainActivity activity) {
        return screen(activity);
    }

    /** The row of the current screen's list that shows text. */
    private static View row(MainActivity activity, String text) {
        // The list is taken from the current destination's view, so row finds only rows of the
        // screen that is showing now.
        RecyclerView list = current(activity).requireView().findViewById(R.id.list_recycler);
        // An exact 1080 by 8000 pixel measure and layout makes the RecyclerView bind rows as
        // children; a row beyond that height would not be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    private static boolean shows(View view, String text) {
        // Only an exact text match counts, and the method recurses into view groups so a label
        // nested anywhere inside a row still matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private void click(MainActivity activity, int label) {
        row(activity, app.getString(label)).performClick();
        idle();
    }

    @Test
    public void rowsOpenTheirScreens() {
        MainActivity activity = openProfile();
        // Each pair holds a row label and the destination id that its click must reach.
        int[][] rows = {
                {R.string.profile_settings, R.id.fragmentSettings},
                {R.string.profile_help, R.id.fragmentHelp},
                {R.string.profile_ads, R.id.fragmentAds},
                {R.string.profile_backup, R.id.fragmentBackup},
                {R.string.profile_legal, R.id.fragmentLegal}};
        for (int[] entry : rows) {
            click(activity, entry[0]);
            assertEquals(entry[1], nav(activity).getCurrentDestination().getId());
            // Popping back after each row returns to the profile list before the next row is
            // clicked.
            nav(activity).popBackStack();
            idle();
        }
        click(activity, R.string.profile_rate_app);
        // The rate and share rows start activities instead of navigating, so they are read from
        // the recorded started intents.
        Intent rate = shadowOf(app).getNextStartedActivity();
        assertEquals("market://details?id=de.belvaro", rate.getDataString());
        click(activity, R.string.profile_share_app);
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser wraps the actual share intent in EXTRA_INTENT, and that intent's text must
        // contain the package name.
        Intent shared = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains("de.belvaro"));
    }

    @Test
    public void languageIsStoredAndApplied() {
        MainActivity activity = openProfile();
        click(activity, R.string.profile_settings);
        click(activity, R.string.settings_gardentips);
        // The read uses true as its default, so a missing key would fail too; only a stored false
        // passes.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("GARDENTIPS_ENABLED", true));

        Spinner spinner = current(activity).requireView().findViewById(R.id.list_recycler)
                .findViewById(2131362236);
        spinner.setSelection(1);
        idle();
        // The spinner entry at index 1 must store "de" as the language preference.
        assertEquals("de", PreferenceManager.getDefaultSharedPreferences(app).getString("language_key", null));
        // The language change recreates the activity, so the scenario now holds a new instance
        // whose configuration carries the stored locale.
        scenario.onActivity(recreated -> {
            assertTrue(recreated != activity);
            assertEquals("de", recreated.getResources().getConfiguration().getLocales().get(0).getLanguage());
        });
    }

    @Test
    public void helpAndLegalPages() throws Exception {
        MainActivity activity = openProfile();
        click(activity, R.string.profile_help);
        click(activity, R.string.help_FAQ);
        assertEquals(R.id.consentDetailsFragment, nav(activity).getCurrentDestination().getId());
        WebView page = current(activity).requireView().findViewById(R.id.grow_webview);
        // In-app pages load their URL with ?inApp=true appended.
        assertEquals(app.getString(R.string.help_faq_url) + "?inApp=true", shadowOf(page).getLastLoadedUrl());

        // Popping back to the profile with inclusive false keeps the profile screen and drops both
        // help screens above it.
        nav(activity).popBackStack(R.id.fragmentProfile, false);
        idle();
        click(activity, R.string.profile_legal);
        click(activity, R.string.legal_opensource);
        // The open-source row starts the licence activity and passes its LibsBuilder as the
        // serializable "data" extra.
        Intent licences = shadowOf(app).getNextStartedActivity();
        assertEquals(LibsActivity.class.getName(), licences.getComponent().getClassName());
        assertTrue(licences.getSerializableExtra("data") instanceof LibsBuilder);
        click(activity, R.string.legal_privacy);
        page = current(activity).requireView().findViewById(R.id.grow_webview);
        assertEquals(app.getString(R.string.legal_privacy_url) + "?inApp=true", shadowOf(page).getLastLoadedUrl());

        Intent web = new Intent(app, WebviewActivity.class)
                .putExtra("ARGS_URL", "https://example.org/page/").putExtra("ARGS_TITLE", "Page");
        try (ActivityScenario<WebviewActivity> pageScenario = ActivityScenario.launch(web)) {
            pageScenario.onActivity(a -> {
                WebView view = a.findViewById(R.id.grow_webview);
                // The slash at the end of the passed URL is dropped before ?inApp=true is added.
                assertEquals("https://example.org/page?inApp=true", shadowOf(view).getLastLoadedUrl());
            });
        }
    }

    private static boolean showsAdFree(AdSettingsFragment screen) {
        for (int i = 0; i < screen.items.size(); i++) {
            if (screen.items.get(i) instanceof TextItem
                    && screen.getString(R.string.profile_ad_settings_free_copy).equals(((TextItem) screen.items.get(i)).text)) return true;
        }
        return false;
    }

    @Test
    public void adFreeRowShowsUnpaidUntilTheStoreReportsThePurchase() throws Exception {
        MainActivity activity = openProfile();
        click(activity, R.string.profile_ads);
        assertNotNull(row(activity, app.getString(R.string.profile_ad_settings_copy)));
        // With {price} replaced by nothing, the purchase row must still be found while no price
        // has been filled in.
        assertNotNull(row(activity, app.getString(R.string.profile_ad_settings_purchase).replace("{price}", "")));
        AdSettingsFragment screen = (AdSettingsFragment) current(activity);
        // Before any purchase is reported, no ad-free product is set and the ad-free text is not
        // among the items.
        assertEquals(null, screen.adFreeProduct);
        assertFalse(showsAdFree(screen));

        // the store reports the ad-free purchase to the app's billing listener
        Purchase purchase = new Purchase("{\"productId\":\"ad_banner_free\",\"purchaseToken\":\"token\",\"acknowledged\":true}", "");
        // The update goes straight to the view model's listener with an OK response; the item list
        // changes afterwards, hence the waitUntil.
        screen.billingViewModel.onPurchasesUpdated(
                BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), List.of(purchase));
        waitUntil(() -> showsAdFree(screen));
        // The row check also needs the ad-free text to be laid out in the list, not just present
        // in items.
        assertNotNull(row(activity, app.getString(R.string.profile_ad_settings_free_copy)));
    }

    /**
     * This joins all plant names with no separator, so an empty table gives the empty string and a
     * single plant gives exactly its name.
     */
    private static String plantNames(SupportSQLiteDatabase db) {
        StringBuilder names = new StringBuilder();
        try (Cursor cursor = db.query("SELECT name FROM plants_table")) {
            while (cursor.moveToNext()) names.append(cursor.getString(0));
        }
        return names.toString();
    }

    @Test
    public void backupAndRestoreBringAPlantBack() throws Exception {
        Context context = app;
        // Rows are written through the writable SQLite handle, bypassing the DAOs, so the backup
        // starts from one plant that points to an image file.
        SupportSQLiteDatabase db = GardenDatabase.getDatabase(context).getOpenHelper().getWritableDatabase();
        File photo = new File(context.getFilesDir(), "1700000000000plantImage.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Three bytes are enough, because only the file's existence is checked after the
            // restore.
            out.write(new byte[]{1, 2, 3});
        }
        db.execSQL("INSERT INTO plants_table (name, imagePath) VALUES (?, ?)", new Object[]{"Tomato", photo.getAbsolutePath()});

        MainActivity activity = openProfile();
        click(activity, R.string.profile_backup);
        // The backup target is a file URI in the cache dir, handed back as the result of the
        // document request.
        File backup = new File(context.getCacheDir(), "garden-backup.zip");
        click(activity, R.string.profile_backup_write);
        // Writing a backup starts an ACTION_CREATE_DOCUMENT request for a result, and
        // receiveResult then feeds back the chosen URI as if the user had picked it.
        ShadowActivity.IntentForResult create = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(10001, create.requestCode);
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.intent.getAction());
        shadowOf(activity).receiveResult(create.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(backup)));
        // Success shows as the snackbar's text somewhere among the window's views.
        waitUntil(() -> texts(activity.getWindow().getDecorView()).contains(app.getString(R.string.snackbar_backup_successful)));
        assertTrue(backup.length() > 0);
        // The last-backup row starts with the format string filled with an empty argument, so any
        // date after that prefix matches.
        assertTrue(laidOutTexts(current(activity).requireView().findViewById(R.id.list_recycler)).stream()
                .anyMatch(text -> text.startsWith(app.getString(R.string.profile_backup_lastdate, ""))));
        // The table and the photo are both removed, so the restore has to bring back both of them.
        db.execSQL("DELETE FROM plants_table");
        assertTrue(photo.delete());
        assertEquals("", plantNames(db));

        click(activity, R.string.profile_backup_read);
        ShadowActivity.IntentForResult open = shadowOf(activity).getNextStartedActivityForResult();
        // Reading uses its own request code and is handed the same backup file.
        assertEquals(10002, open.requestCode);
        shadowOf(activity).receiveResult(open.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(backup)));
        idle();
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The restore starts only after the positive button of the confirm dialog is clicked.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The restore runs in the background, so the test polls until the plant row is back.
        waitUntil(() -> !plantNames(db).isEmpty());
        assertEquals("Tomato", plantNames(db));
        assertTrue(photo.exists());
        // the data reloads through the dialog telling of the restore
        waitUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != confirm);
        android.app.Dialog reload = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The reload dialog is recognised by its title text among its views.
        assertTrue(texts(reload.getWindow().getDecorView()).contains(app.getString(R.string.confirm_global_delete_title)));
        reload.dismiss();
        idle();
        // Dismissing that dialog recreates the activity, so the scenario now holds a different
        // instance.
        scenario.onActivity(recreated -> assertTrue(recreated != activity));
    }
}
