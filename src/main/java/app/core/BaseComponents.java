package app.core;

import client.ClientCallback;

/** Abstract holder of a tracker, collector, session, logger and callback. */
public abstract class BaseComponents extends ComponentBase {

    public BaseComponents(int kind) {
        super(0);
    }

    public abstract Tracker getTracker();

    public abstract Collector getCollector();

    public abstract Session getSession();

    public abstract EventLogger getLogger();

    public abstract ClientCallback getCallback();
}
