/*
 * Mirrors network availability callbacks into the shared NetworkStatus.networkAvailable flag, with
 * each write synchronized on the NetworkStatus class.
 */
package app.task;

import android.net.ConnectivityManager;
import android.net.Network;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    @Override
    public final void onAvailable(Network network) {
        synchronized (NetworkStatus.class) {
            NetworkStatus.networkAvailable = true;
        }
    }

    @Override
    public final void onLost(Network network) {
        // Any lost network clears the flag, even if another remains.
        synchronized (NetworkStatus.class) {
            NetworkStatus.networkAvailable = false;
        }
    }
}
