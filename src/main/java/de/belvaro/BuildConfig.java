package de.belvaro;

/**
 * The build constants the Android build would generate (this Maven build does not): the version
 * shown on the profile tab.
 */
public final class BuildConfig {
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.4.8";
}
