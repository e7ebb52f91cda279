package app.core;

/**
 * Provides all adapters.
 */

public interface AdapterProvider
{
    /**
     * Gets adapters.
     *
     * @return the adapters
     */

    Adapter[] getAdapters();
}
