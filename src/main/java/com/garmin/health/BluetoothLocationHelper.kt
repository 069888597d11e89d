/*
 * Platform facts that the Bluetooth and location checks of discovery depend on.
 */
package com.garmin.health

import android.os.Build

object BluetoothLocationHelper {
    @JvmStatic
    fun getSdkVersion(): Int = Build.VERSION.SDK_INT
}
