/*
 * Binder interface with one call that takes a SessionCallback.
 */
package app.core;

import android.os.IInterface;

public interface EventService extends IInterface {

  void dispatchEvent(SessionCallback callback);

}
