/*
 * Immutable holder pairing a key and its value with the source the entry came from.
 */
package app.core;

public final class ConfigEntry extends EntryBase
{
    public final runtime.EntrySource source;
    public final String key;
    public final String value;

    public ConfigEntry(runtime.EntrySource source, String key, String value)
    {
        this.source = source;
        this.key = key;
        this.value = value;
    }
}
