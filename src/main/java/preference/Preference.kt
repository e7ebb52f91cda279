/*
 * Hands out the default SharedPreferences, so callers going through it share one store.
 */
package preference

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

/** The app's default shared preferences. */
object Preference {
    /**
     * Lets Java call Preference.from without INSTANCE.
     */
    @JvmStatic
    fun from(context: Context): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
}
