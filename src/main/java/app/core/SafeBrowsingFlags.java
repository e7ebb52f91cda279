/*
 * Declares the safe browsing debug flag, a boolean that defaults to false.
 */
package app.core;

public final class SafeBrowsingFlags {
    public static final MultiTypeHolder<Boolean> SAFE_BROWSING_DEBUG = MultiTypeHolder.ofBoolean("gads:safe_browsing:debug", false);
}
