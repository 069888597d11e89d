/*
 * Tells whether the phone has a connected network, from the ConnectivityManager's active network.
 */
package com.garmin.health

import android.content.Context
import android.net.ConnectivityManager

object NetworkConnectionUtil {
    @JvmStatic
    fun isNetworkConnected(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        return cm?.activeNetworkInfo?.isConnected == true
    }
}
