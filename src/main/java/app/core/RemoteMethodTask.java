/*
 * Notifies a banner listener of an event for an ad view, logging a RemoteException instead of
 * throwing it.
 */
package app.core;

import android.os.RemoteException;

import logging.AdLog;

public final class RemoteMethodTask extends ListenerTask {

    public final BannerListener callback;
    public final AdViewHost adView;

    public RemoteMethodTask(AdViewHost adView, BannerListener callback) {
        this.adView = adView;
        this.callback = callback;
    }

    @Override
    public final void execute() {
        // No event is sent while the view has no current ad.
        if (this.adView.currentAd == null) {
            return;
        }
        try {
            this.callback.notifyEvent();
        } catch (RemoteException e) {
            AdLog.error("#007 Could not call remote method.", e);
        }
    }
}
