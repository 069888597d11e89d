/*
 * Defines the errors that custom logging operations can report, and lets them cross process
 * boundaries as Parcelable values. Parceling in both directions goes through ParcelHelper's enum
 * helpers, so writing and reading stay symmetric. The companion is both the Parcelable creator and
 * home to getLoggingError, which converts a LegacyLoggingStatus state into one of these constants,
 * or null when the state is not an error.
 */
package com.garmin.health.customlog

import android.os.Parcel
import android.os.Parcelable
import com.garmin.health.ParcelHelper

enum class LoggingError : Parcelable {

    NOT_LICENSED,
    TYPE_UNAVAILABLE,
    BAD_PARAMETERS,
    DEVICE_DISCONNECTED,
    INVALID_IDENTIFIER,
    INVALID_INTERVAL,
    LOGGING_NOT_READY_RESETTING,
    BUSY_SETUP,
    BUSY_SYNCING,
    UNKNOWN,
    UNKNOWN_WITH_EXCEPTION,
    UNKNOWN_NULL_RESPONSE,
    SERVICE_DISCONNECTED,
    LOGGING_TYPE_NOT_LICENSE,
    TIMEOUT;

    override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelHelper.writeEnum(dest, this)
    }

    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android's
     * Parcelable lookup expects.
     */
    companion object CREATOR : Parcelable.Creator<LoggingError> {
        override fun createFromParcel(parcel: Parcel): LoggingError {
            return ParcelHelper.readEnum(parcel, LoggingError::class.java)
        }

        override fun newArray(size: Int): Array<LoggingError?> = arrayOfNulls(size)

        /** Maps a legacy logging state to its error; non-error states map to null. */
        fun getLoggingError(legacyLoggingStatus: LegacyLoggingStatus): LoggingError? {
             // This when is an expression with no else, so it must cover every State; adding a
             // State constant breaks compilation until a branch is added here. NOT_LICENSED,
             // INVALID_IDENTIFIER and INVALID_INTERVAL are never returned by this mapping.
             return when (legacyLoggingStatus.state) {
                 null -> null
                 LegacyLoggingStatus.State.LOGGING_ON -> null
                 LegacyLoggingStatus.State.LOGGING_OFF -> null
                 // ERROR_DEVICE_UNKNOWN is an error state and yields UNKNOWN.
                 LegacyLoggingStatus.State.ERROR_DEVICE_UNKNOWN -> UNKNOWN
                 LegacyLoggingStatus.State.LOGGING_TYPE_UNAVAILABLE -> TYPE_UNAVAILABLE
                 LegacyLoggingStatus.State.ERROR_DEVICE_DISCONNECTED -> DEVICE_DISCONNECTED
                 LegacyLoggingStatus.State.ERROR_BAD_PARAMETERS -> BAD_PARAMETERS
                 LegacyLoggingStatus.State.ERROR_LOGGING_NOT_READY_RESETTING -> LOGGING_NOT_READY_RESETTING
                 LegacyLoggingStatus.State.BUSY_SETUP -> BUSY_SETUP
                 LegacyLoggingStatus.State.BUSY_SYNCING -> BUSY_SYNCING
                 LegacyLoggingStatus.State.ERROR_UNKNOWN -> UNKNOWN
                 LegacyLoggingStatus.State.ERROR_UNKNOWN_WITH_EXCEPTION -> UNKNOWN_WITH_EXCEPTION
                 LegacyLoggingStatus.State.ERROR_UNKNOWN_NULL_RESPONSE -> UNKNOWN_NULL_RESPONSE
                 LegacyLoggingStatus.State.ERROR_SERVICE_DISCONNECTED -> SERVICE_DISCONNECTED
                 LegacyLoggingStatus.State.ERROR_LOGGING_TYPE_NOT_LICENSE -> LOGGING_TYPE_NOT_LICENSE
                 LegacyLoggingStatus.State.ERROR_TIMEOUT -> TIMEOUT
             }
        }
    }
}
