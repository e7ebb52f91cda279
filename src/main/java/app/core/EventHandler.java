/*
 * Handles messages from a WebViewHost in one of two modes chosen by kind. Kind 0 handles CSI
 * actions. A tick reports its time against a start tick and then stores itself as a new tick,
 * while experiment and extra set reporter parameters and log any missing field. Any other kind
 * raises or lowers the host client's delayed-load counter, or cancels the load, and follows each
 * change with updateLoadState.
 */
package app.core;

import android.text.TextUtils;

import java.util.Map;

public final class EventHandler implements MessageHandler {

    /**
     * 0 selects the CSI branch; every other value selects the delayed-load branch.
     */
    public final int kind;

    public EventHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final void handleEvent(Object thiz, Map map) {

        switch (this.kind) {
            case 0: {
                WebViewHost me = (WebViewHost) thiz;
                String action = (String) map.get("action");
                String str;
                if ("tick".equals(action)) {
                    String label = (String) map.get("label");
                    String startLabel = (String) map.get("start_label");
                    String strTimestamp = (String) map.get("timestamp");
                    // The label is checked before the timestamp, so a message missing both logs
                    // only the label error.
                    if (TextUtils.isEmpty(label)) {
                        str = "No label given for CSI tick.";
                    } else if (TextUtils.isEmpty(strTimestamp)) {
                        str = "No timestamp given for CSI tick.";
                    } else {
                        long jTimestamp;
                        long wallTime;
                        long elapsedTime;
                        // Example: timestamp 11500, wall time 12000 and elapsed 2000 give loadTime
                        // 11500 − 12000 + 2000 = 1500, still 500 before the current elapsed time.
                        try {
                            jTimestamp = Long.parseLong(strTimestamp);
                            services.ServiceRegistry displayup = services.ServiceRegistry.INSTANCE;
                            wallTime = displayup.clock.currentTime();
                            elapsedTime = displayup.clock.elapsedTime();
                        } catch (NumberFormatException e) {
                            logging.AdLog.reportFailure("Malformed timestamp for CSI tick.", e);
                            return;
                        }
                        // Moves the given timestamp onto the elapsed-time base.
                        long loadTime = jTimestamp - wallTime + elapsedTime;
                        // A missing or empty start_label falls back to "native:view_load".
                        String startKey = true == TextUtils.isEmpty(startLabel) ? "native:view_load" : startLabel;
                        ObjectPair session = me.getCsiData();
                        CsiReporter callback = (CsiReporter) session.second;
                        TickEntry startTicks = (TickEntry) ((Map) session.first).get(startKey);
                        String[] labels = {label};
                        // With no stored start tick, nothing is reported, but the tick below is
                        // still recorded.
                        if (startTicks != null) {
                            callback.tick(startTicks, loadTime, labels);
                        }
                        ((Map) session.first).put(label, new TickEntry(loadTime, null, null));
                        return;
                    }
                } else if ("experiment".equals(action)) {
                    String value = (String) map.get("value");
                    if (TextUtils.isEmpty(value)) {
                        str = "No value given for CSI experiment.";
                    } else {
                        CsiReporter callback = (CsiReporter) me.getCsiData().second;
                        // Experiment values are always stored under the fixed key "e".
                        String key = "e";
                        callback.setParam(key, value);
                        return;
                    }
                } else {
                    // Actions other than tick, experiment and extra return without logging
                    // anything.
                    if (!"extra".equals(action)) {
                        return;
                    }
                    String name = (String) map.get("name");
                    String value = (String) map.get("value");
                    if (TextUtils.isEmpty(value)) {
                        str = "No value given for CSI extra.";
                    } else {
                        // The value is checked before the name, so when both are missing only the
                        // value error is logged.
                        if (!TextUtils.isEmpty(name)) {
                            CsiReporter callback = (CsiReporter) me.getCsiData().second;
                            String key = name;
                            callback.setParam(key, value);
                            return;
                        }
                        str = "No name given for CSI extra.";
                    }
                }
                // Only validation failures reach this line, because every successful path returns
                // early.
                logging.AdLog.report(str);
                break;
            }

            default: {
                WebViewHost me = (WebViewHost) thiz;
                // The keys are checked in the order start, stop, cancel, and only the first one
                // present is acted on.
                if (map.keySet().contains("start")) {
                    AdWebViewClient remote = (AdWebViewClient) me.getClient();
                    // Only the counter change is inside the lock; updateLoadState runs after the
                    // lock is released.
                    synchronized (remote.lock) {
                        remote.delayCount++;
                    }
                    remote.updateLoadState();
                } else if (map.keySet().contains("stop")) {
                    AdWebViewClient remote = (AdWebViewClient) me.getClient();
                    synchronized (remote.lock) {
                        remote.delayCount--;
                    }
                    remote.updateLoadState();
                } else if (map.keySet().contains("cancel")) {
                    AdWebViewClient remote = (AdWebViewClient) me.getClient();
                    EventLogger callback = remote.eventLogger;
                    if (callback != null) {
                        callback.log(com.google.android.gms.internal.ads.q1_2.DELAY_PAGE_LOAD_CANCELLED_AD);
                    }
                    // The cancelled flag is set before updateLoadState so that call sees it, and
                    // the web view is destroyed last.
                    remote.cancelled = true;
                    remote.updateLoadState();
                    remote.webView.destroy();
                }
                break;
            }
        }
    }

}
