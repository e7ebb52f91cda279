/*
 * builds and starts one ad load per call. Each createLoader call gets a new request builder from
 * the component, gives it a new module carrying this call's context and arguments plus the stored
 * callback, and runs the pipeline from the built graph
 */
package app.core;

import android.os.Bundle;

public final class BundleLoader extends RequestLoader<LoadedAd> {
    public final AppComponent component;
    public final RequestModule bundleHolder;
    public final LoadCallback callback;

    public BundleLoader(AppComponent component, RequestModule bundleHolder, LoadCallback callback) {
        super();
        this.component = component;
        this.bundleHolder = bundleHolder;
        this.callback = callback;
    }

    @Override
    public final ListenableResult<LoadedAd> createLoader(RequestContext context, Bundle args) {
        RequestBuilder localBuilder = component.newRequestBuilder();

        // the builder receives a copy of the module carrying this request's data
        RequestModule moduleCopy = new RequestModule(bundleHolder);
        moduleCopy.requestContext = context;
        moduleCopy.extras = args;
        localBuilder.requestModule = moduleCopy;

        localBuilder.loadCallback = callback;

        LoadPipeline<LoadedAd> pipeline = localBuilder.build().loader();
        // the pipeline creates its own input and runs on it, and that result goes back to the
        // caller as is
        return pipeline.execute(pipeline.createInput());
    }
}
