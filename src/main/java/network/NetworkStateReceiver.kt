/*
 * Reports network changes by listening for the connectivity-change broadcast and passing the state
 * read from the system ConnectivityManager to the base receiver's updateState.
 */
package network

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import callback.StateCallback
import logging.Logger

class NetworkStateReceiver(context: Context, mCallback: StateCallback) :
    BaseNetworkReceiver(context, mCallback) {
    val connectivityManager: ConnectivityManager

    override val intentFilter: IntentFilter
        get() = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)

    override val networkState: Any
        get() = NetworkStateUtils.getNetworkState(connectivityManager)


    override fun onReceive(intent: Intent) {
        // Broadcasts with any other action are ignored.
        if (ConnectivityManager.CONNECTIVITY_ACTION == intent.action) {
            Logger.get().debug(
                NetworkStateUtils.TAG,
                "Network broadcast received"
            )
            updateState(NetworkStateUtils.getNetworkState(connectivityManager))
        }
    }

    init {
        // Assigned in init because it needs appContext from the base class; the getters above read
        // it only when called.
        connectivityManager =
            appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }
}
