/*
 * Serves ad requests either straight from a preloaded response or by passing them to a queued
 * delegate, remembering the request component that was used. Both methods are synchronized, so
 * getRequestComponent returns the component from the most recent finished enqueue.
 */
package app.core;

public final class DelegatingRequestComponent<RequestComponentT extends RequestComponent<AdT>, AdT> implements AdRequestHandler<RequestComponentT, AdT> {
    public final AdRequestHandler<RequestComponentT, AdT> delegate;
    public RequestComponentT currentComponent;

    public DelegatingRequestComponent(AdRequestHandler<RequestComponentT, AdT> delegate) {
        this.delegate = delegate;
    }


    @Override
    public final synchronized AdFuture<AdT> enqueueRequest(AdRequestParams params, RequestComponentBuilder<RequestComponentT> requestComponentBuilder) {
        // A preloaded response skips the delegate entirely: a fresh component is built from the
        // request config and its client component completes the future.
        if (((PreloadedResponse) params.preloadedResponse) != null) {
            RequestComponentT builtComponent = (RequestComponentT) requestComponentBuilder.buildComponent((RequestConfig) params.requestConfig).build();
            this.currentComponent = builtComponent;
            ClientComponent clientComponent = builtComponent.clientComponent();
            return clientComponent.complete(clientComponent.transform(com.google.android.gms.internal.ads.m0_2.d((PreloadedResponse) params.preloadedResponse)));
        }
        AdFuture<AdT> delegateFuture = this.delegate.enqueueRequest(params, requestComponentBuilder);
        // Requires the delegate to be a QueuedRequestHandler; its component is read under its own
        // lock so the read matches the request just queued.
        QueuedRequestHandler queuedHandler = (QueuedRequestHandler) this.delegate;
        synchronized (queuedHandler) {
            this.currentComponent = (RequestComponentT) queuedHandler.requestComponent;
        }

        return delegateFuture;
    }

    @Override
    public final synchronized RequestComponentT getRequestComponent() {
        return this.currentComponent;
    }

}
