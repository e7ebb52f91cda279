/*
 * Serializable set of options for a library list screen. By default it shows license dialogs,
 * authors, license links and descriptions but hides versions, starts with empty name arrays and
 * extras maps, and opens LibsActivity.
 */
package app.library;

import com.mikepenz.aboutlibraries.ui.LibsActivity;

import java.io.Serializable;
import java.util.HashMap;

public final class LibsConfig implements Serializable {
	public String title;
	/**
	 * These start as empty arrays rather than null, so readers can loop over them without a null
	 * check.
	 */
	public String[] autoDetectLibraries = new String[0];
	public String[] includeLibraries = new String[0];
	public String[] excludeLibraries = new String[0];
	public boolean showLicenseDialog = true;
	public boolean showAuthors = true;
	public boolean showLicenseLinks = true;
	public boolean showVersion;
	public boolean showDescriptions = true;
	public final HashMap<String, HashMap<String, String>> libraryExtras = new HashMap<>();
	public final HashMap<String, String> licenseNames = new HashMap<>();
	public Class<?> activityClass = LibsActivity.class;
	public String activityTitle;
	public String aboutTitle;
	public String aboutLinkText;
	public String aboutDescription;
	public String aboutVersion;
	public String aboutAuthor;
	public String aboutLicense;
	public String aboutWebsite;
}
