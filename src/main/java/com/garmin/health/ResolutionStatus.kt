/*
 * The discovery prerequisite that BluetoothPermissionChecker found missing, and the scan error
 * that it amounts to.
 */
package com.garmin.health

enum class ResolutionStatus(private val errorCode: ScanErrorCode) {
    BLUETOOTH_NOT_ENABLED(ScanErrorCode.DISCOVERY_PRE_REQS_NOT_MET_BT),
    BLUETOOTH_NO_PERMISSION(ScanErrorCode.DISCOVERY_PRE_REQS_NOT_MET_BT),
    LOCATION_NOT_ENABLED(ScanErrorCode.DISCOVERY_PRE_REQS_NOT_MET_LOCATION),
    LOCATION_NO_PERMISSION(ScanErrorCode.DISCOVERY_PRE_REQS_NOT_MET_LOCATION);

    fun toErrorCode(): ScanErrorCode = errorCode
}
