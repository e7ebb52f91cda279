/*
 * Forwards closed, opened and generic ad events to an optional AdEventListener and skips each one
 * when that listener is null. Loaded events are dropped without any call.
 */
package app.core;

public final class CallbackAdapter extends AdListenerStub {

  public final callbacks.AdEventListener listener;

  public CallbackAdapter(callbacks.AdEventListener adListener) {
    this.listener = adListener;
  }

  @Override
  public final void onAdClosed() {
    callbacks.AdEventListener callback = this.listener;

    if (callback != null) {
      callback.onClosed();
    }
  }

  @Override
  public final void onAdOpened() {
    callbacks.AdEventListener callback = this.listener;

    if (callback != null) {
      callback.onOpened();
    }
  }

  @Override
  public final void onAdEvent(AdEventData event) {
    callbacks.AdEventListener callback = this.listener;

    if (callback != null) {
      // The listener receives the result of event.convert(), not the event itself, so a null event
      // throws here whenever a listener is set.
      callback.onEvent((event.convert()));
    }
  }

  @Override
  public final void onAdLoaded() {

  }
}
