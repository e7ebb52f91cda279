/*
 * Holds one shared AdsDefaultValue constructed with 0.
 */
package app.core;

public final class AdsDefaults {
    public static final AdsDefaultValue DEFAULT = new AdsDefaultValue(0);
}
