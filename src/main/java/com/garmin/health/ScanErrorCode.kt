/*
 * Maps numeric scan failure codes to named errors and adds discovery-only errors that carry no
 * numeric code. fromCode resolves an integer by searching the coded entries, falling back to
 * SCAN_FAILED_UNKNOWN_OS_CODE.
 */
package com.garmin.health

/**
 * Error codes for the result of a device discovery scan.
 *
 * @property code The error code for the result of a device discovery scan
 * @property isRecoverable True if the error can be recovered, false, otherwise
 * @property isKnownCode True if the error code is known, false, otherwise
 *
 */
enum class ScanErrorCode(
    val code: Int? = null,
    val isRecoverable: Boolean = false,
) {
    /**
     * Fails to start scan as BLE scan with the same settings is already started by the app.
     */
    SCAN_FAILED_ALREADY_STARTED(1),

    /**
     * Fails to start scan as app cannot be registered.
     */
    SCAN_FAILED_APPLICATION_REGISTRATION_FAILED(2),

    /**
     * Fails to start scan due an internal error
     */
    SCAN_FAILED_INTERNAL_ERROR(3),

    /**
     * Fails to start power-optimized scan as this feature is not supported.
     */
    SCAN_FAILED_FEATURE_UNSUPPORTED(4),

    /**
     * Unknown OS error code
     */
    SCAN_FAILED_UNKNOWN_OS_CODE,
    /**
     * These discovery errors have no code, so isKnownCode is false for them, and only these two
     * are recoverable.
     */
    DISCOVERY_PRE_REQS_NOT_MET_BT(isRecoverable = true),
    DISCOVERY_PRE_REQS_NOT_MET_LOCATION(isRecoverable = true),
    DISCOVERY_TIMEOUT;

    fun isKnownCode(): Boolean {
        // Entries with a numeric code, plus the unknown-OS fallback, count as known;
        // DISCOVERY_TIMEOUT does not.
        return code != null || this == SCAN_FAILED_UNKNOWN_OS_CODE
    }

    companion object {
        /**
         * Create a [ScanErrorCode] form int
         */
        fun fromCode(code: Int): ScanErrorCode {
            // Linear scan over coded entries, so fromCode(3) returns SCAN_FAILED_INTERNAL_ERROR
            // and fromCode(7) returns SCAN_FAILED_UNKNOWN_OS_CODE.
            for (scanErrorCode in values()) {
                if (scanErrorCode.code != null) {
                    if (scanErrorCode.code == code) return scanErrorCode
                }
            }
            return SCAN_FAILED_UNKNOWN_OS_CODE
        }
    }
}
