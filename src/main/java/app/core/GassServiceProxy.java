/*
 * Binder proxy that sends calls on the given IBinder under a fixed interface descriptor.
 */
package app.core;

import android.os.IBinder;

public final class GassServiceProxy extends BaseBinderProxy {
    public GassServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.gass.internal.IGassService", 0);
    }
}
