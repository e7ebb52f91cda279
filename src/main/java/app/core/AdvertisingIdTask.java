/*
 * Fetches advertising id info on whichever thread runs it and passes either the info or the
 * failure to the given SettableResult.
 */
package app.core;

import android.content.Context;

import java.io.IOException;

import identifier.AdIdClient;
import logging.AdLog;
import services.ServiceErrorException;
import services.ServiceUnavailableException;

public final class AdvertisingIdTask implements Runnable {

    public final Context context;
    public final SettableResult listener;

    public AdvertisingIdTask(Context context, SettableResult listener) {
        this.context = context;
        this.listener = listener;
    }


    @Override
    public final void run() {
        try {
            AdIdClient.Info advertisingIdInfo = AdIdClient.getInfo(this.context);
            this.listener.set(advertisingIdInfo);
        } catch (ServiceErrorException | ServiceUnavailableException | IOException | IllegalStateException e) {
            // The failure is set on the listener so anyone waiting on the result finishes instead
            // of waiting; other exception types escape run without setting it.
            this.listener.setException(e);
            AdLog.warn("Exception while getting advertising Id info", e);
        }
    }
}
