/*
 * Checks in a fixed order whether the app can use Bluetooth. Runtime permissions come first, then
 * location services on older Android versions, then whether the Bluetooth adapter is on. The first
 * failing check logs its reason with the SDK level and returns the matching ResolutionStatus; null
 * means every check passed.
 */
package com.garmin.health

import android.content.Context
import android.os.Build
import org.slf4j.Logger

internal object BluetoothPermissionChecker {
    /**
     * Read once through SdkVersionSupplier on first use and cached for the object's lifetime.
     */
    private val sdkVersion by lazy(SdkVersionSupplier)

    /**
     * Check the Bluetooth and location permissions and state, only logging when errors are encountered.
     * Returns null when no error is found.
     */
    fun checkBluetoothState(logger: Logger?, context: Context): ResolutionStatus? {

        when {
            BluetoothLocationHelper.isAndroid12OrLater() -> {
                if (!BluetoothLocationHelper.hasBluetoothPermissions(context)) {
                    logger?.info("one or both of permissions 'BLUETOOTH_SCAN', 'BLUETOOTH_CONNECT' not granted. Android: $sdkVersion")
                    return ResolutionStatus.BLUETOOTH_NO_PERMISSION
                }
            }
            else -> {
                if (!BluetoothLocationHelper.hasLocationPermission(context)) {
                    // This only picks the permission name for the log message; the check itself
                    // happens inside hasLocationPermission.
                    val perm = if (sdkVersion >= Build.VERSION_CODES.Q) "ACCESS_FINE_LOCATION" else "ACCESS_COARSE_LOCATION"
                    logger?.info("permission $perm not granted. Android: $sdkVersion")
                    return ResolutionStatus.LOCATION_NO_PERMISSION
                }

                if (sdkVersion >= Build.VERSION_CODES.M && !BluetoothLocationHelper.isLocationEnabled(context)) {
                    logger?.info("location not enabled. Android: $sdkVersion")
                    return ResolutionStatus.LOCATION_NOT_ENABLED
                }
            }
        }

        if (!BluetoothLocationHelper.isBluetoothEnabled()) {
            logger?.info("BT not enabled. Android: $sdkVersion")
            return ResolutionStatus.BLUETOOTH_NOT_ENABLED
        }

        return null
    }
}
