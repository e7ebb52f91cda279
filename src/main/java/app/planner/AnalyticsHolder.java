/*
 * Holds a SharedPreferences reference in a static field, which stays null until it is assigned.
 */
package app.planner;

import android.content.SharedPreferences;

public final class AnalyticsHolder {
    public static SharedPreferences preferences;
}
