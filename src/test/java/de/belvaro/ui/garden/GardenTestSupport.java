package de.belvaro.ui.garden;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

/** What the garden tests share: the consent that lets MainActivity start, the texts a screen shows. */
final class GardenTestSupport {
    private GardenTestSupport() {
    }

    /** The consent MainActivity checks, so the garden tab shows instead of the consent screen. */
    static void storeConsent(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt("PREF_LAST_CONSENT_VERSION", context.getResources().getInteger(de.belvaro.R.integer.current_consent_year))
                .putLong("PREF_LAST_CONSENT_SEEN", System.currentTimeMillis())
                .commit();
    }

    static <T> T offMain(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    /** Lets the database, Firestore replacement and main looper finish their work. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every text shown under view (nested lists included). */
    static List<String> texts(View view) {
        List<String> result = new ArrayList<>();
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
