/*
 * Reports a failed connection by device address and failure type, and derives the recoverable and
 * fatal flags from that type each time they are read.
 */
package com.garmin.health

/**
 * Event class that represents connection failures
 *
 * @param macAddress The address of the device for which the connection failed
 * @param failureCode The reason for the failure
 */
public data class ConnectionFailureEvent(
        val macAddress: String,
        val failureCode: FailureType
) {
    /**
     * Whether the failure could be recovered
     */
    public val isRecoverable: Boolean
        get() = ConnectionManager.isRecoverableFailure(failureCode)
    /**
     * Whether the failure was fatal
     */
    public val isFatal: Boolean
        get() = ConnectionManager.isTimeoutFailure(failureCode)

    /**
     * Replaces the data class default with a bracketed form holding both fields.
     */
    override fun toString(): String = "ConnectionFailureEvent[macAddress:$macAddress, failureCode:$failureCode]"
}
