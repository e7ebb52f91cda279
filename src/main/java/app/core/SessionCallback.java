package app.core;

import android.os.IInterface;

/**
 * Binder-style callback keyed by session token.
 */
public interface SessionCallback extends IInterface {

    boolean dispatch(wrapper.WrappedObject token);

    String getName();

    wrapper.WrappedObject getSessionToken();
}
