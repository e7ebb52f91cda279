/*
 * Collects listeners of many event kinds into per-kind hash sets, each listener paired with the
 * Executor it should run on. Callers read the sets directly through the public fields. Each add
 * method wraps the listener and executor in a ListenerEntry and returns the builder, so calls can
 * be chained. Six sets, including clickListeners, openListeners and metadataListeners, have no add
 * method and can be filled only through their fields.
 */
package app.core;

import events.MetadataListener;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;

public final class ListenerBuilder{

    public AdController controller;

    /**
     * Each set is final but mutable. The add methods never replace a set, so a reference handed
     * out earlier also sees later additions.
     */
    public final Set<ListenerEntry<ClickListener>> clickListeners = new HashSet<>();
    public final Set<ListenerEntry<LoadListener>> loadListeners = new HashSet<>();
    public final Set<ListenerEntry<AppEventListener>> appEventListeners = new HashSet<>();
    public final Set<ListenerEntry<ImpressionListener>> impressionListeners = new HashSet<>();
    public final Set<ListenerEntry<OpenListener>> openListeners = new HashSet<>();
    public final Set<ListenerEntry<CloseListener>> closeListeners = new HashSet<>();
    public final Set<ListenerEntry<LeaveApplicationListener>> leaveApplicationListeners = new HashSet<>();
    public final Set<ListenerEntry<AdEventReceiver>> adEventReceivers = new HashSet<>();
    public final Set<ListenerEntry<FailureListener>> failureListeners = new HashSet<>();
    public final Set<ListenerEntry<NetworkEventListener>> networkEventListeners = new HashSet<>();
    public final Set<ListenerEntry<ShowListener>> showListeners = new HashSet<>();
    public final Set<ListenerEntry<VisibilityListener>> visibilityListeners = new HashSet<>();
    public final Set<ListenerEntry<MetadataListener>> metadataListeners = new HashSet<>();

    public final ListenerBuilder addImpressionListener(ImpressionListener listener, Executor executor) {
        // HashSet keeps no duplicates, so adding an entry equal to one already present leaves the
        // set unchanged.
        impressionListeners.add(new ListenerEntry<>(listener, executor));
        return this;
    }

    public final ListenerBuilder addLeaveApplicationListener(LeaveApplicationListener listener, Executor executor) {
        leaveApplicationListeners.add(new ListenerEntry<>(listener, executor));
        return this;
    }

    public final ListenerBuilder addAdEventReceiver(AdEventReceiver listener, Executor executor) {
        adEventReceivers.add(new ListenerEntry<>(listener, executor));
        return this;
    }

    public final ListenerBuilder addNetworkEventListener(NetworkEventListener listener, Executor executor) {
        networkEventListeners.add(new ListenerEntry<>(listener, executor));
        return this;
    }

    public final ListenerBuilder addAppEventListener(AppEventListener listener, Executor executor) {
        appEventListeners.add(new ListenerEntry<>(listener, executor));
        return this;
    }

    public final ListenerBuilder addVisibilityListener(VisibilityListener listener, Executor executor) {
        visibilityListeners.add(new ListenerEntry<>(listener, executor));
        return this;
    }

    public final ListenerBuilder addLoadListener(LoadListener listener, Executor executor) {
        loadListeners.add(new ListenerEntry<>(listener, executor));
        return this;
    }

}
