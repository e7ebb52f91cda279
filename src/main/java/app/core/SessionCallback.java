/*
 * Binder-facing interface: dispatch takes a wrapped object token and returns a boolean, and the
 * name and session token can be read back.
 */
package app.core;

import android.os.IInterface;

public interface SessionCallback extends IInterface {

    boolean dispatch(com.google.android.gms.dynamic.IObjectWrapper token);

    String getName();

    com.google.android.gms.dynamic.IObjectWrapper getSessionToken();
}
