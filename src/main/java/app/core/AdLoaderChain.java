/*
 * Builds an ad-info load as a chain over named loaders. It dispatches a start event and seeds the
 * result with a LoadException of code 3. It then wraps that result once for each loader key listed
 * in a settings value, and finally attaches a callback on the UI executor before returning the
 * result.
 */
package app.core;

import com.google.android.gms.internal.ads.m0_2;
import com.google.android.gms.internal.ads.n0_2;
import concurrent.CallbackRunnable;
import java.util.Map;

public final class AdLoaderChain implements AdInfoLoader
{
    public final Map<String, InstanceSource<AdInfoLoader>> loaders;
    public final TaskExecutor scheduler;
    public final EventDispatcher logger;

    public AdLoaderChain(Map<String, InstanceSource<AdInfoLoader>> loaders_, TaskExecutor scheduler_,
        EventDispatcher logger_)
    {
        loaders = loaders_;
        scheduler = scheduler_;
        logger = logger_;
    }

    @Override
    public final AsyncResult<AdInfo> loadAdInfo(AdInfoRequest request)
    {
        logger.dispatch(new RequestStartedEvent(request));

        AsyncResult<AdInfo> result = new n0_2<AdInfo>(
            new LoadException(3));

        SettingKey<String> order = Settings.LOADER_ORDER;

        // Each configured loader is tried in turn when the previous one fails.
        for(String key : AdsContext.INSTANCE.settingValues.getValue(order).split(","))
        {
            // Keys are trimmed, so a setting of "a, b" finds both "a" and "b"; keys with no
            // registered source are skipped rather than failing.
            InstanceSource<AdInfoLoader> target = loaders.get(key.trim());

            if(target != null)
            {
                result = m0_2.v(result, LoadException.class,
                    new FallbackLoader(target, request), scheduler);
            }
        }

        result.addListener(new CallbackRunnable(result,
            new MultiTypeHandler(this)), ThreadPools.UI_EXECUTOR);
        return result;
    }
}
