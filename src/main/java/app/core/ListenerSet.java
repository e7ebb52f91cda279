/*
 * Dispatches one AdEvent by passing an AdEventCallback carrying it to the inherited
 * forEachListener, over the entry set given at construction.
 */
package app.core;

import java.util.Set;

@SuppressWarnings("all")
public final class ListenerSet extends ListenerComposite<AdEventReceiver> implements AdEventReceiver {

    public ListenerSet(Set<ListenerEntry<AdEventReceiver>> set) {
        super(set);
    }

    @Override
    public final void dispatch(final AdEvent event) {
        forEachListener(new AdEventCallback(event,0));
    }

}
