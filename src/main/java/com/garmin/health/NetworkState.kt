/*
 * Whether the device currently has a connected network, read from the ConnectivityManager.
 */
package com.garmin.health

import android.content.Context
import android.net.ConnectivityManager

object NetworkState {
    /**
     * A missing ConnectivityManager or no active connected network counts as offline.
     */
    @JvmStatic
    fun isAvailable(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val activeNetwork = cm.activeNetworkInfo
        return activeNetwork != null && activeNetwork.isConnected
    }
}
