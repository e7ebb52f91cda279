/*
 * Binder interface exposing a callback wrapped as an IObjectWrapper.
 */
package app.core;

import android.os.IInterface;

public interface CallbackService extends IInterface {

  com.google.android.gms.dynamic.IObjectWrapper getCallback();

}
