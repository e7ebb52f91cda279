/*
 * Holds one shared Dispatcher, built with the argument 2 when the class loads.
 */
package app.core;

public final class Constants {
    public static final Dispatcher DISPATCHER = new Dispatcher(2);
}
