/*
 * Holds one shared SharedDefaults instance, built with argument 0.
 */
package app.core;

public final class DefaultsHolder {
    public static final SharedDefaults DEFAULT_INSTANCE = new SharedDefaults(0);
}
