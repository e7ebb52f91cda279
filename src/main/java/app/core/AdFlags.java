/*
 * Holds two static flags, each with a key and a default: a long update interval and a boolean
 * switch.
 */
package app.core;

public final class AdFlags {

  /**
   * The default 43200000 equals 12 × 60 × 60 × 1000.
   */
  public static final Flag<Long> updateInterval =
      Flag.ofLong("gads:js_flags:update_interval", 43200000L);

  public static final Flag<Boolean> mfEnabled = Flag.ofBoolean("gads:js_flags:mf", false);

}
