/*
 * Fixed-at-construction bundle that carries an adapter, its listener and a slot id together;
 * RewardedAdLoader reads all three from it.
 */
package app.core;

public final class AdapterHolder<AdapterT, ListenerT extends MediationListener> {

  public final AdapterT adapter;

  public final String slotId;

  public final ListenerT listener;

  public AdapterHolder(AdapterT adapter, ListenerT listener, String slotId) {
    this.adapter = adapter;
    this.listener = listener;
    this.slotId = slotId;
  }

}
