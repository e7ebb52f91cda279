/*
 * Gives callers one access point for both a configuration and a cache.
 */
package app.component;

import app.config.Config;

public interface DataComponent
{
	Config getConfig();

	Cache getCache();
}
