/*
 * Holds a timestamp, settings, configuration and cache, all fixed in the constructor. The
 * interface getters return only the configuration and the cache. The timestamp and settings are
 * read through the public fields.
 */
package app.component;

import app.config.Config;

public class DataComponentImpl implements DataComponent
{
	public final Config config;

	public final Cache cache;

	public final long timestamp;

	public final Settings settings;

	public DataComponentImpl(long timestamp, Settings settings, Config config, Cache cache, int mode, int flags)
	{
		this.timestamp = timestamp;
		this.settings = settings;
		this.config = config;
		this.cache = cache;
	}

	@Override
	public Config getConfig()
	{
		return config;
	}

	@Override
	public Cache getCache()
	{
		return cache;
	}
}
