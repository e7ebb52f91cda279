/*
 * Keeps the chosen language under "language_key" in the default shared preferences and builds
 * Contexts configured for it. getStoredLanguage falls back to the device's first locale, reduced
 * to "de" or "en". wrapWithStoredLocale and setStoredLanguage both finish in createLocaleContext,
 * which also changes the JVM default locale.
 */
package app.planner;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

public final class LocaleUtilsKt {
    public static final String getStoredLanguage(Context context) {
        String stored = androidx.preference.PreferenceManager.getDefaultSharedPreferences(context).getString("language_key", null);
        if (stored == null) {
            Locale locale;
            // API 24 and above read the first entry of the locale list. Older versions use the
            // single configuration locale. The fallback is not written back to preferences.
            if (Build.VERSION.SDK_INT >= 24) {
                locale = context.getResources().getConfiguration().getLocales().get(0);
            } else {
                locale = context.getResources().getConfiguration().locale;
            }
            String language = locale.getLanguage();
            stored = "de";
            // Any device language other than German maps to "en". For example, a device set to
            // "fr" yields "en".
            if (!"de".equals(language)) {
                stored = "en";
            }
        }
        return stored;
    }

    public static final Context wrapWithStoredLocale(Context context) {
        String language = getStoredLanguage(context);
        return createLocaleContext(context, language);
    }

    public static final Context setStoredLanguage(Context context, String language) {
        // commit() writes synchronously, so a getStoredLanguage call right after sees the new
        // value. Its boolean result is ignored.
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString("language_key", language)
                .commit();

        Context wrapped = createLocaleContext(context, language);
        return wrapped;
    }

    public static final Context createLocaleContext(Context context, String language) {
        Locale locale = new Locale(language);
        // This changes the process-wide default locale, which affects formatting everywhere, not
        // just the returned Context.
        Locale.setDefault(locale);

        Resources resources = context.getResources();
        // The configuration is copied so the passed context's resources keep their own
        // configuration. The caller must use the returned Context.
        Configuration config = new Configuration(
                resources.getConfiguration()
        );
        config.setLocale(locale);

        Context localizedContext = context.createConfigurationContext(config);
        return localizedContext;
    }
}
