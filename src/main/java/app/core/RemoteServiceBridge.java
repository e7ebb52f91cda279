/*
 * Builds a RemoteLoader from the app options, the loader params and an ad source. The load
 * callback is installed in the callback bundle's listener holder before the loader factory is
 * created. The id getters lock this bridge and then the loader. They return null when the loader
 * has no adapter or the remote call fails. The measurement check reads the loader's engine under
 * the loader's lock. Loads go to the loader, with 1 as the default second argument.
 */
package app.core;

import android.content.Context;
import android.os.RemoteException;

public final class RemoteServiceBridge extends PurchaseStatus {
    public final RemoteLoader delegate;


    public RemoteServiceBridge(Context context, AdComponent appOptions, LoaderParams loaderParams, AdSource source, LoadCallback callback) {
        CallbackBundle delegate = new CallbackBundle(source, appOptions.settings());
        ((ListenerHolder) delegate.listenerHolder).listener.set(callback);
        LoaderFactory e = new LoaderFactory(appOptions, context, delegate, loaderParams);
        this.delegate = new RemoteLoader(e, loaderParams.config);
    }

    @Override
    public final synchronized String getAppInstanceId() {
        RemoteLoader loader;
        loader = this.delegate;
        synchronized (loader) {
            if (loader.adapter == null) {
                return null;
            }
            // A RemoteException is logged and turned into null, so a caller cannot tell a failed
            // call from a missing adapter.
            try {
                return loader.adapter.getId();
            } catch (RemoteException e) {
                adslog.AdLog.warnWithError("#007 Could not call remote method.", e);
                return null;
            }
        }
    }

    @Override
    public final synchronized String getAppId() {
        RemoteLoader loader;
        loader = this.delegate;
        synchronized (loader) {
            if (loader.adapter == null) {
                return null;
            }
            try {
                return loader.adapter.getId();
            } catch (RemoteException e) {
                adslog.AdLog.warnWithError("#007 Could not call remote method.", e);
                return null;
            }
        }
    }

    @Override
    public final synchronized boolean isMeasurementEnabled() {
        RemoteLoader loader;
        loader = this.delegate;
        boolean active;
        synchronized (loader) {
            active = loader.engine.isActive();
        }
        return active;
    }

    @Override
    public final void dispatchResult(AdRequest request) {
        this.delegate.load(request, 1);
    }

    @Override
    public final synchronized void dispatchResultWith(AdRequest request, int i) {
        this.delegate.load(request, i);
    }

}
