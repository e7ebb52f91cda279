/*
 * Holds the automatic data-collection setting for one id in its own shared preferences file. The
 * constructor reads the value once into dataCollectionEnabled. A stored preference takes priority,
 * then the application's manifest meta-data, and otherwise it is enabled.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.google.firebase.events.Publisher;

public class DataCollectionSettings
{
	public final Publisher options;

	public final Context context;

	public final SharedPreferences preferences;

	public boolean dataCollectionEnabled;

	public DataCollectionSettings(Context context, String id, Publisher options)
	{
		// On API 24 and above, device-protected storage keeps the file readable before the user
		// unlocks the device.
		if (Build.VERSION.SDK_INT >= 24)
		{
			context = ContextCompat.createDeviceProtectedStorageContext(context);
		}

		this.context = context;
		// Each id gets its own file; mode 0 is private to the app.
		preferences = context.getSharedPreferences("com.google.firebase.common.prefs:" + id, 0);
		this.options = options;
		// Read only here, so later preference or manifest changes reach the field only if it is
		// assigned again.
		dataCollectionEnabled = readAutoDataCollectionEnabled();
	}

	// A stored preference wins over the manifest meta-data; enabled when neither is set
	private boolean readAutoDataCollectionEnabled()
	{
		if (preferences.contains("firebase_data_collection_default_enabled"))
		{
			return preferences.getBoolean("firebase_data_collection_default_enabled", true);
		}

		try
		{
			PackageManager pm = context.getPackageManager();

			if (pm != null)
			{
				ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), 128);

				if (ai != null && ai.metaData != null && ai.metaData.containsKey("firebase_data_collection_default_enabled"))
				{
					return ai.metaData.getBoolean("firebase_data_collection_default_enabled");
				}
			}
		}
		catch (PackageManager.NameNotFoundException ignore)
		{
		}

		return true;
	}
}
