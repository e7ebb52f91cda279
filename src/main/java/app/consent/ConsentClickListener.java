/*
 * Saves the crash-reporting and analytics consent flags when a consent button is clicked, then
 * leaves the screen. Mode 0 turns both flags on. Any other mode stores the choices held in the
 * fragment's crashlyticsEnabled and analyticsEnabled fields. Both paths write through the static
 * AnalyticsHolder.preferences, creating it from the activity's default shared preferences on first
 * use. They then call the fragment's saveConsentState and the activity's back handling.
 */
package app.consent;

import android.content.SharedPreferences;
import android.view.View;

import androidx.activity.ComponentActivity;

import androidx.preference.PreferenceManager;

import app.planner.AnalyticsHolder;

import kotlin.jvm.internal.Intrinsics;

public final class ConsentClickListener implements View.OnClickListener
{
	/**
	 * Picks the branch in onClick: 0 accepts both flags, and every other value stores the
	 * fragment's current toggles.
	 */
	public final int mode;

	public final ConsentFragment fragment;

	public ConsentClickListener(ConsentFragment fragment, int mode)
	{
		this.mode = mode;
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view)
	{
		switch (mode)
		{
			case 0:
			{
				ConsentFragment fragment = this.fragment;
				int defaultState = ConsentFragment.DEFAULT_STATE;
				Intrinsics.checkNotNullParameter(fragment, "this$0");
				ComponentActivity activity = fragment.getActivity();

				// Without an activity there is neither a context for the preferences nor a screen
				// to leave, so the click writes no flag and no consent state.
				if (activity != null)
				{
					// The preferences handle is static and created lazily. Whichever caller runs
					// first, this listener or a screen such as FeedFragment, fills it, and later
					// callers reuse it.
					if (AnalyticsHolder.preferences == null)
					{
						AnalyticsHolder.preferences = PreferenceManager.getDefaultSharedPreferences(activity);
					}

					SharedPreferences crashlyticsPreferences = AnalyticsHolder.preferences;
					if (crashlyticsPreferences != null)
					{
						SharedPreferences.Editor editor = crashlyticsPreferences.edit();
						if (editor != null)
						{
							SharedPreferences.Editor updated = editor.putBoolean("CRASHLYTICS_ENABLED", true);
							if (updated != null)
							{
								// apply updates the in-memory values at once and writes to disk in
								// the background, so the next read already sees the new flag.
								updated.apply();
							}
						}
					}

					if (AnalyticsHolder.preferences == null)
					{
						AnalyticsHolder.preferences = PreferenceManager.getDefaultSharedPreferences(activity);
					}

					SharedPreferences analyticsPreferences = AnalyticsHolder.preferences;
					if (analyticsPreferences != null)
					{
						SharedPreferences.Editor editor = analyticsPreferences.edit();
						if (editor != null)
						{
							SharedPreferences.Editor updated = editor.putBoolean("ANALYTICS_ENABLED", true);
							if (updated != null)
							{
								updated.apply();
							}
						}
					}

					// The flags are written before saveConsentState and before leaving, so
					// anything those calls read through the same preferences sees the new values.
					fragment.saveConsentState();
					activity.onBackPressed();
				}
				return;
			}
			default:
			{
				ConsentFragment fragment = this.fragment;
				int defaultState = ConsentFragment.DEFAULT_STATE;
				Intrinsics.checkNotNullParameter(fragment, "this$0");
				ComponentActivity activity = fragment.getActivity();

				if (activity != null)
				{
					// The toggles are read at click time, so the stored values are whatever the
					// user last set on the screen.
					boolean crashlyticsEnabled = fragment.crashlyticsEnabled;

					if (AnalyticsHolder.preferences == null)
					{
						AnalyticsHolder.preferences = PreferenceManager.getDefaultSharedPreferences(activity);
					}

					SharedPreferences crashlyticsPreferences = AnalyticsHolder.preferences;
					if (crashlyticsPreferences != null)
					{
						SharedPreferences.Editor editor = crashlyticsPreferences.edit();
						if (editor != null)
						{
							SharedPreferences.Editor updated = editor.putBoolean("CRASHLYTICS_ENABLED", crashlyticsEnabled);
							if (updated != null)
							{
								updated.apply();
							}
						}
					}

					boolean analyticsEnabled = fragment.analyticsEnabled;

					if (AnalyticsHolder.preferences == null)
					{
						AnalyticsHolder.preferences = PreferenceManager.getDefaultSharedPreferences(activity);
					}

					SharedPreferences analyticsPreferences = AnalyticsHolder.preferences;
					if (analyticsPreferences != null)
					{
						SharedPreferences.Editor editor = analyticsPreferences.edit();
						if (editor != null)
						{
							SharedPreferences.Editor updated = editor.putBoolean("ANALYTICS_ENABLED", analyticsEnabled);
							if (updated != null)
							{
								updated.apply();
							}
						}
					}

					fragment.saveConsentState();
					activity.onBackPressed();
				}
				return;
			}
		}
	}

}
