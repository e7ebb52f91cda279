/*
 * Runs one of two follow-ups for an InitializationManager, chosen by mode. Mode 0 finishes
 * initialization: it may log an init_finished event and flush the event log, then has the callback
 * queue notify completion and marks the manager initialized. Any other mode acts as a timeout: if
 * the manager has not finished, it records a failed adapter state with the elapsed clock time and
 * fails the init result.
 */
package app.core;

import java.util.List;
import java.util.Map;

public final class InitTimeoutTask implements Runnable {
    public final int mode;
    public final InitializationManager owner;

    public InitTimeoutTask(InitializationManager owner, int mode) {
        this.mode = mode;
        if (mode != 1) {
            this.owner = owner;
            return;
        }
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Only mode 0 reaches the empty case and falls out of the switch into the completion path
        // below; every other mode runs the default block and returns.
        switch (this.mode) {
            default: {
                synchronized (this.owner) {
                    // Holding the manager's lock keeps this check and the failure writes from
                    // interleaving with other code that synchronizes on the manager.
                    if (!this.owner.finished) {
                        String adapterName = "com.google.android.gms.ads.MobileAds";
                        int elapsed = (int)(runtime.AdsRuntime.INSTANCE.clock.now() - this.owner.startTime);
                        String description = "Timeout.";
                        this.owner.adapterStates.put(adapterName, new AdapterState(adapterName, false, elapsed, description));
                        this.owner.initResult.fail(new Exception());
                    }
                    return;
                }
            }
            case 0: 
        }
        InitializationManager manager = this.owner;
        synchronized (manager.eventLog) {
            FlagDef<Boolean> loggingFlag = FlagDefs.LOG_INIT_EVENTS;
            AdsEnvironment environment = AdsEnvironment.INSTANCE;
            Boolean loggingEnabled = environment.flags.get(loggingFlag);
            boolean isLoggingEnabled = loggingEnabled;
            if (isLoggingEnabled) {
                FlagDef<Boolean> deferFlag = FlagDefs.DEFER_INIT_EVENTS;
                Boolean deferred = environment.flags.get(deferFlag);
                // Logging happens at most once: finishLogged blocks a second send, and the defer
                // flag leaves the events unsent here.
                if (!deferred && !manager.eventLog.finishLogged) {
                    InitEventLog eventLog = manager.eventLog;
                    Map<String, String> event = (Map<String, String>)eventLog.newEvent();
                    String action = "init_finished";
                    event.put("action", action);
                    List<Map<String, String>> events = eventLog.events;
                    Map<String, String> pendingEvent = event;
                    events.add(pendingEvent);
                    for (Map<String, String> map : eventLog.events) {
                        eventLog.sink.send(map);
                    }
                    eventLog.finishLogged = true;
                }
            }
        }
        // Callbacks run after the event-log lock is released, and initialized is set only after
        // they have been dispatched.
        manager.callbackQueue.forEachCallback(InitStatusCallback::notifyComplete);
        manager.initialized = true;
    }
}
