/*
 * Decides whether a Bluetooth scan should start and whether location services are on, based on the
 * runtime permissions the running Android API level requires. shouldScan checks, when a device is
 * given and the bond permissions are granted, whether it is already bonded, then checks the scan
 * permissions and the device type. checkPermissions picks a permission list from permissionsByApi
 * by Build.VERSION.SDK_INT. checkAll walks that list, and its location entries also require
 * location mode to be on. Messages go through log, which adds the operation recorded by shouldScan
 * and is silenced by isLoggingEnabled.
 */
package com.garmin.health

import android.Manifest
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat.checkSelfPermission
import org.slf4j.Logger

/**
 * Utility class for checking necessary Bluetooth and location permissions based on the Android version.
 * It handles various scenarios for checking the required permissions for Bluetooth operations like scanning
 * and bonding, as well as location services.
 */
internal class PermissionChecker(private val ctx: Context,
                                 val bluetoothDevice: BluetoothDevice?,
                                 val logger: Logger?,
                                 private val isLoggingEnabled: Boolean = true) {

    /**
     * Only shouldScan sets this, and only log reads it, to tag its messages. The other public
     * checks leave it unchanged.
     */
    private var currentOperation: String? = null

    /**
     * Checks if the device can scan for Bluetooth devices based on the required permissions and device state.
     *
     * @return `true` if scanning is allowed, `false` otherwise.
     */
    fun shouldScan(): Boolean {
        // This is recorded first, so everything logged during this call is tagged. Because &&
        // short-circuits, the bond state is read only when the bond permissions pass. If they are
        // denied, the bonded check is skipped rather than refusing the scan, and the scan check
        // below decides.
        currentOperation = "shouldScan"
        // An already bonded device is not scanned for.
        if (bluetoothDevice != null &&
            checkPermissions(Operation.GET_BOND_STATE) &&
            BluetoothDevice.BOND_BONDED == bluetoothDevice.bondState
        ) {
            return false
        }
        // Scan permissions are checked even when there is no device. For example, on API 29 this
        // needs BLUETOOTH_ADMIN, fine location and location mode on.
        val shouldScan = checkPermissions(Operation.SCAN)
        // Permissions are evaluated before the device type, so a missing permission is logged even
        // when the type alone would rule the scan out.
        return shouldScan &&
                // only scan when there is no device or its type is not known yet
                (bluetoothDevice == null || bluetoothDevice.type == BluetoothDevice.DEVICE_TYPE_UNKNOWN)
    }


    /**
     * Determines if the location mode is enabled on the device.
     *
     * @return `true` if location services are on, `false` otherwise.
     */
    fun isLocationModeOn(): Boolean {
        return try {
            // Any value other than LOCATION_MODE_OFF counts as on, whatever the accuracy mode.
            val locationMode = Settings.Secure.getInt(ctx.contentResolver, Settings.Secure.LOCATION_MODE)
            locationMode != Settings.Secure.LOCATION_MODE_OFF
        } catch (e: Settings.SettingNotFoundException) {
            // A missing setting is treated as location off. The exception goes to the logger when
            // there is one, otherwise to standard error.
            if (logger != null) {
                logger.error("isLocationModeOn", e)
            } else {
                e.printStackTrace()
            }
            false
        }.also {
            // This runs after either branch, so a missing setting also produces this info message
            // when logging is enabled.
            if (!it) {
                log("location not enabled")
            }
        }
    }

    /**
     * Checks if the necessary permissions are granted for the specified [Operation].
     *
     * @param operation The specific operation being checked (scan or bond state).
     * @return `true` if the required permissions are granted, `false` otherwise.
     */
    private fun checkPermissions(operation: Operation): Boolean {
        // The when is used as an expression and must cover every Operation, so a new enum constant
        // needs a branch here.
        return when (operation) {
            Operation.GET_BOND_STATE -> {
                checkAll(operation, bondPermissions)
            }

            Operation.SCAN -> {
                checkAll(operation, scanPermissions)
            }
        }
    }

    /**
     * Logs a message with the current operation and the Android API level.
     *
     * @param message The message to log.
     */
    private fun log(message: String) {
        // Only these info messages are gated. A null logger drops them without any output.
        if (isLoggingEnabled) {
            logger?.info("$currentOperation: Android API ${Build.VERSION.SDK_INT}, $message")
        }
    }

    /**
     * Checks if all required permissions for the specified operation are granted.
     *
     * @param operation The operation being checked.
     * @param permissions The required permissions for the operation.
     * @return `true` if all required permissions are granted, `false` otherwise.
     */
    private fun checkAll(operation: Operation, permissions: Array<String>): Boolean {
        // Entries are checked in array order, and the first denial returns false. An empty array
        // returns true.
        var granted: Boolean
        for (permission in permissions) {
            granted = true
            // This entry is not a real permission. checkLocation satisfies it with either coarse
            // or fine location, plus location mode on.
            if (LOCATION_PERMISSION_MARKER == permission) {
                granted = checkLocation()
            } else {
                // Fine location settles the result by itself and returns at once, so entries after
                // it are not checked. In permissionsByApi it is always the last scan entry, for
                // API 29 and 30, and coarse location does not satisfy it here.
                if (Manifest.permission.ACCESS_FINE_LOCATION == permission) {
                    if (!isFineLocationGranted()) {
                        log("not granted [$permission] to perform $operation")
                        return false
                    }
                    return isLocationModeOn()
                }
                // Every other entry is checked as an ordinary runtime permission through
                // ContextCompat.
                if (checkSelfPermission(
                        ctx,
                        permission
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    granted = false
                }
                if (!granted) {
                    log("not granted [$permission] to perform $operation")
                }
            }
            if (!granted) {
                return false
            }
        }
        return true
    }

    /**
     * Retrieves the appropriate set of Bluetooth permissions based on the current Android API level.
     * It first tries to find the corresponding permissions for the current API level,
     * and if not found, it defaults to the API 31 permissions above API 31, otherwise to the minimum API level permissions.
     *
     * @return An array of required Bluetooth permissions.
     */
    private val bondPermissions: Array<String>
        get() {
            // An SDK level above API 31 takes the API 31 pair. Any other level missing from the map
            // takes the first entry, the API 21 pair, because mapOf keeps insertion order. Bond
            // permissions are the first element of the pair.
            val map = permissionsByApi
            val value =
                map[Build.VERSION.SDK_INT] ?: if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S) {
                    map.getValue(Build.VERSION_CODES.S) // newer API level: using the latest listed permissions
                } else {
                    map.entries.first().value // unknown API level: using min api permissions
                }
            return value.first
        }

    /**
     * Checks if coarse location access is granted by the user.
     *
     * @return `true` if coarse location permission is granted, `false` otherwise.
     */
    fun isCoarseLocationGranted(): Boolean {
        return checkSelfPermission(
            ctx,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Checks if either fine or coarse location permissions are granted by the user.
     *
     * @return `true` if either fine or coarse location permission is granted, `false` otherwise.
     */
    fun hasLocationPermission(): Boolean {
        // Either permission is enough here. This is what LOCATION_PERMISSION_MARKER accepts,
        // through checkLocation.
        return isFineLocationGranted() || isCoarseLocationGranted()
    }

    /**
     * Checks if fine location permission is granted by the user.
     *
     * @return `true` if fine location permission is granted, `false` otherwise.
     */
    fun isFineLocationGranted(): Boolean {
        return checkSelfPermission(
            ctx,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Checks whether any location permission (fine or coarse) is granted and the location mode is on.
     *
     * @return `true` if location permission is granted and location mode is on, `false` otherwise.
     */
    private fun checkLocation(): Boolean {
        // Permission is checked first, so a denial is logged without reading the location setting.
        if (!hasLocationPermission()) {
            log("not granted, at least one of [${Manifest.permission.ACCESS_COARSE_LOCATION}], [${Manifest.permission.ACCESS_FINE_LOCATION}]")
            return false
        }
        return isLocationModeOn()
    }

    /**
     * Retrieves the appropriate set of scan permissions based on the current Android API level.
     * It first tries to find the corresponding permissions for the current API level,
     * and if not found, it defaults to the API 31 permissions above API 31, otherwise to the minimum API level permissions.
     *
     * @return An array of required scan permissions.
     */
    val scanPermissions: Array<String>
        get() {
            // This is the same lookup as bondPermissions, but it takes the second element of the
            // pair.
            val map = permissionsByApi
            val value =
                map[Build.VERSION.SDK_INT] ?: if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S) {
                    map.getValue(Build.VERSION_CODES.S) // newer API level: using the latest listed permissions
                } else {
                    map.entries.first().value // unknown API level: using min api permissions
                }
            return value.second
        }

    companion object {
        /**
         * checkAll compares this by value, so it must not equal a real permission name. The scan
         * lists for API 23 to 28 use it, so coarse or fine location is accepted there. API 29 and
         * 30 require fine location itself, and API 31 lists no location permission at all.
         */
        const val LOCATION_PERMISSION_MARKER = "LOCATION_COARSE_OR_FINE"

        /**
         * A map that associates Android API levels 21 through 31 with the necessary Bluetooth and
         * location permissions (bond permissions first, scan permissions second).
         */
        val permissionsByApi: Map<Int, Pair<Array<String>, Array<String>>> =
            mapOf(
                21 to Pair(
                    arrayOf(Manifest.permission.BLUETOOTH), // bond permissions
                    arrayOf(
                        Manifest.permission.BLUETOOTH_ADMIN,
                    )
                ), // scan permissions
                22 to Pair(
                    arrayOf(Manifest.permission.BLUETOOTH), // bond permissions
                    arrayOf(
                        Manifest.permission.BLUETOOTH_ADMIN,
                    )
                ), // scan permissions
                23 to Pair(
                    arrayOf(Manifest.permission.BLUETOOTH), // bond permissions
                    arrayOf(
                        Manifest.permission.BLUETOOTH_ADMIN,
                        LOCATION_PERMISSION_MARKER
                    )
                ), // scan permissions
                24 to Pair(
                    arrayOf(Manifest.permission.BLUETOOTH), // bond permissions
                    arrayOf(
                        Manifest.permission.BLUETOOTH_ADMIN,
                        LOCATION_PERMISSION_MARKER
                    )
                ), // scan permissions
                25 to Pair(
                    arrayOf(Manifest.permission.BLUETOOTH), // bond permissions
                    arrayOf(
                        Manifest.permission.BLUETOOTH_ADMIN,
                        LOCATION_PERMISSION_MARKER
                    )
                ), // scan permissions
                26 to Pair(
                    arrayOf(Manifest.permission.BLUETOOTH), // bond permissions
                    arrayOf(
                        Manifest.permission.BLUETOOTH_ADMIN,
                        LOCATION_PERMISSION_MARKER
                    )
                ), // scan permissions
                27 to Pair(
                    arrayOf(Manifest.permission.BLUETOOTH), // bond permissions
                    arrayOf(
                        Manifest.permission.BLUETOOTH_ADMIN,
                        LOCATION_PERMISSION_MARKER
                    )
                ), // scan permissions
                28 to Pair(
                    arrayOf(Manifest.permission.BLUETOOTH), // bond permissions
                    arrayOf(
                        Manifest.permission.BLUETOOTH_ADMIN,
                        LOCATION_PERMISSION_MARKER
                    )
                ), // scan permissions
                29 to Pair(
                    arrayOf(Manifest.permission.BLUETOOTH), // bond permissions
                    arrayOf(
                        Manifest.permission.BLUETOOTH_ADMIN,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                ), // scan permissions
                30 to Pair(
                    arrayOf(Manifest.permission.BLUETOOTH), // bond permissions
                    arrayOf(
                        Manifest.permission.BLUETOOTH_ADMIN,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                ), // scan permissions
                31 to Pair(
                    arrayOf(Manifest.permission.BLUETOOTH_CONNECT), // bond permissions
                    arrayOf(
                        Manifest.permission.BLUETOOTH_SCAN,
                    )
                ) // scan permissions
            )

        /**
         * Picks which half of a permissionsByApi pair is used: GET_BOND_STATE takes the first,
         * SCAN the second.
         */
        enum class Operation {
            GET_BOND_STATE, SCAN
        }
    }
}
