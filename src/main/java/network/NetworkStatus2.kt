/*
 * Reports the device as offline unless the active network declares internet capability.
 */
package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Whether the device has no usable network at the moment.
 */
object NetworkStatus2 {
    fun isOffline(context: Context): Boolean {
        // A missing connectivity service and a missing active network or its capabilities all
        // count as offline.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return true
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return true
        return !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
