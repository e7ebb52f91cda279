/*
 * Records the lifecycle of one ad request into a Clearcut logger. Construction logs the request
 * and, when prefetch info is given, a prefetch marker. Later callbacks for clicks, impressions,
 * cache activity, loads and failures each log one event. Three cache callbacks also feed the entry
 * details into the logger's builder under the logger's lock before logging, reporting any
 * NullPointerException to the crash reporter instead of throwing.
 */
package app.core;

import com.google.android.gms.internal.ads.q1_2;
import runtime.Services;

public final class AdRequestLogger implements AdEventListener, AdLoadedListener,
    AdClickListener, AdImpressionListener, CacheEventListener, AdRequestListener
{
    public final ClearcutLogger logger;
    /**
     * Set by the first click to tell it apart from later ones; onAdClicked is synchronized so two
     * concurrent clicks cannot both be logged as first.
     */
    public boolean clicked = false;

    public AdRequestLogger(ClearcutLogger logger, PrefetchInfo config)
    {
        this.logger = logger;
        logger.log(q1_2.AD_REQUEST);

        // A null config means a normal request, so only AD_REQUEST is logged.
        if(config != null)
        {
            logger.log(q1_2.REQUEST_IS_PREFETCH);
        }
    }

    @Override
    public final void recordAdResponse(AdResponseInfo response)
    {
        logger.modify(new MultiTypeHandler(response));
    }

    @Override
    public final void recordAdRequest(AdRequestParams request) {}

    @Override
    public final synchronized void onAdClicked()
    {
        if(!clicked)
        {
            logger.log(q1_2.AD_FIRST_CLICK);
            clicked = true;
        }
        else
        {
            logger.log(q1_2.AD_SUBSEQUENT_CLICK);
        }
    }

    @Override
    public final void onCacheHitNotified(boolean success)
    {
        logger.log(success
            ? q1_2.NOTIFIED_CACHE_HIT_TO_SERVICE_SUCCEEDED
            : q1_2.NOTIFIED_CACHE_HIT_TO_SERVICE_FAILED);
    }

    @Override
    public final void onCacheKeyRequested(boolean success)
    {
        logger.log(success
            ? q1_2.REQUESTED_CACHE_KEY_FROM_SERVICE_SUCCEEDED
            : q1_2.REQUESTED_CACHE_KEY_FROM_SERVICE_FAILED);
    }

    @Override
    public final void onCacheLoaded(CacheEntryInfo request)
    {
        // Holds the logger's monitor while touching its builder. The update runs only when logging
        // is enabled, and a NullPointerException from it is reported rather than propagated, so
        // the cache-loaded event below is still logged.
        synchronized(logger)
        {
            if(logger.enabled)
            {
                try
                {
                    logger.builder.update(request);
                }
                catch(NullPointerException e)
                {
                    AppEnvironment environment = Services.INSTANCE.environment;
                    CrashReporter.getInstance(environment.context, environment.versionInfo)
                        .report(e, "AdMobClearcutLogger.modify");
                }
            }
        }
        logger.log(q1_2.REQUEST_LOADED_FROM_CACHE);
    }

    @Override
    public final void onCacheLoadFailed()
    {
        logger.log(q1_2.REQUEST_FAILED_TO_LOAD_FROM_CACHE);
    }

    @Override
    public final void onAdLoaded()
    {
        logger.log(q1_2.AD_LOADED);
    }

    @Override
    public final void onPrefetchIntercepted(CacheEntryInfo request)
    {
        // Same guarded builder update as in onCacheLoaded, followed by the prefetch-interception
        // event.
        synchronized(logger)
        {
            if(logger.enabled)
            {
                try
                {
                    logger.builder.update(request);
                }
                catch(NullPointerException e)
                {
                    AppEnvironment environment = Services.INSTANCE.environment;
                    CrashReporter.getInstance(environment.context, environment.versionInfo)
                        .report(e, "AdMobClearcutLogger.modify");
                }
            }
        }
        logger.log(q1_2.REQUEST_PREFETCH_INTERCEPTED);
    }

    @Override
    public final synchronized void onAdImpression()
    {
        logger.log(q1_2.AD_IMPRESSION);
    }

    @Override
    public final void onSavedToCache(CacheEntryInfo request)
    {
        // Same guarded update; the saved-to-cache event is logged after the lock is released,
        // whether or not the update succeeded.
        synchronized(logger)
        {
            if(logger.enabled)
            {
                try
                {
                    logger.builder.update(request);
                }
                catch(NullPointerException e)
                {
                    AppEnvironment environment = Services.INSTANCE.environment;
                    CrashReporter.getInstance(environment.context, environment.versionInfo)
                        .report(e, "AdMobClearcutLogger.modify");
                }
            }
        }
        logger.log(q1_2.REQUEST_SAVED_TO_CACHE);
    }

    @Override
    public final void onAdFailedToLoad(AdErrorInfo error)
    {
        // Error codes 1 through 7 map to specific failure events; any other code, such as 0 or 9,
        // falls back to the generic AD_FAILED_TO_LOAD.
        switch(error.code)
        {
            case 1:
                logger.log(q1_2.AD_FAILED_TO_LOAD_INVALID_REQUEST);
                break;
            case 2:
                logger.log(q1_2.AD_FAILED_TO_LOAD_NETWORK_ERROR);
                break;
            case 3:
                logger.log(q1_2.AD_FAILED_TO_LOAD_NO_FILL);
                break;
            case 4:
                logger.log(q1_2.AD_FAILED_TO_LOAD_TIMEOUT);
                break;
            case 5:
                logger.log(q1_2.AD_FAILED_TO_LOAD_CANCELLED);
                break;
            case 6:
                logger.log(q1_2.AD_FAILED_TO_LOAD_NO_ERROR);
                break;
            case 7:
                logger.log(q1_2.AD_FAILED_TO_LOAD_NOT_FOUND);
                break;
            default:
                logger.log(q1_2.AD_FAILED_TO_LOAD);
                break;
        }
    }
}
