/*
 * Holds a boolean feature flag for separate URL generation, off by default.
 */
package app.core;

public final class GadsFlags
{
    public static final FeatureFlag<Boolean> SEPARATE_URL_GENERATION_ENABLED = FeatureFlag.forBoolean("gads:separate_url_generation:enabled", false);
}
