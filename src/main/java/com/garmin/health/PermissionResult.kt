/*
 * The outcome of one permission or settings prompt. RESOLVED means every prerequisite is met; the
 * RESOLVE_IN_PROGRESS results mean a further prompt is showing; the user-rejected results carry
 * the scan error that discovery fails with.
 */
package com.garmin.health

enum class PermissionResult(private val errorCode: ScanErrorCode? = null) {
    RESOLVED,
    BLUETOOTH_RESOLVE_IN_PROGRESS,
    LOCATION_RESOLVE_IN_PROGRESS,
    USER_REJECTED_BLUETOOTH_ENABLE(ScanErrorCode.DISCOVERY_PRE_REQS_NOT_MET_BT),
    USER_REJECTED_BLUETOOTH_PERMISSION(ScanErrorCode.DISCOVERY_PRE_REQS_NOT_MET_BT),
    USER_REJECTED_LOCATION_ENABLE(ScanErrorCode.DISCOVERY_PRE_REQS_NOT_MET_LOCATION),
    USER_REJECTED_LOCATION_PERMISSION(ScanErrorCode.DISCOVERY_PRE_REQS_NOT_MET_LOCATION),
    USER_DID_NOT_ENABLE_LOCATION_PERMISSION(ScanErrorCode.DISCOVERY_PRE_REQS_NOT_MET_LOCATION);

    fun hasErrorCode(): Boolean = errorCode != null

    fun getErrorCode(): ScanErrorCode? = errorCode

    companion object {
        /**
         * The state after a prompt answered: no missing prerequisite is RESOLVED; a missing one
         * has had its own prompt started by PrereqResolver.resolveStatus, so it is in progress.
         */
        @JvmStatic
        fun fromErrorCode(errorCode: ScanErrorCode?): PermissionResult = when (errorCode) {
            null -> RESOLVED
            ScanErrorCode.DISCOVERY_PRE_REQS_NOT_MET_LOCATION -> LOCATION_RESOLVE_IN_PROGRESS
            else -> BLUETOOTH_RESOLVE_IN_PROGRESS
        }
    }
}
