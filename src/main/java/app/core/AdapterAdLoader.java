package app.core;

/**
 * Loads ads through an adapter.
 *
 * @param <AdT> the ad type
 * @param <AdapterT> the adapter type
 * @param <ListenerT> the adapter listener type
 */

public interface AdapterAdLoader<AdT, AdapterT, ListenerT extends AdapterListener>
{
    /**
     * Prepares an ad load through the adapter.
     *
     * @param recipe the ad response data
     * @param params the ad source configuration
     * @param adapterCompat the {@link AdapterHolder}
     *
     * @throws AdLoadFailure if the ad load cannot be prepared
     */

    void prepareAd(AdResponseInfo recipe, AdSourceConfig params,
        AdapterHolder<AdapterT, ListenerT> adapterCompat) throws AdLoadFailure;

    /**
     * Loads an ad through the adapter.
     *
     * @param recipe the ad response data
     * @param params the ad source configuration
     * @param adapterCompat the {@link AdapterHolder}
     * @return the loaded ad
     *
     * @throws AdLoadFailure if the ad cannot be loaded
     * @throws AdapterStateException if the adapter cannot provide the ad
     */

    AdT loadAd(AdResponseInfo recipe, AdSourceConfig params,
        AdapterHolder<AdapterT, ListenerT> adapterCompat)
            throws AdLoadFailure, AdapterStateException;
}
