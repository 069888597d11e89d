/*
 * Whether a device that the Garmin Connect app reports as already claimed is taken as bonded
 * with the phone. That app paired it, and Android keeps one bond per device for every app on the
 * phone, so it is.
 */
package com.garmin.health

internal object BluetoothBondPolicy {
    @JvmStatic
    fun assumeBonded(): Boolean = true
}
