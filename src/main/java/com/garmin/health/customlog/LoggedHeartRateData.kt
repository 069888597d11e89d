/*
 * Holds one heart-rate reading: MAC, a UTC timestamp to the second, beats per minute, and a
 * searching or locked status. It is filled from a cursor, a Parcel or explicit values. Every path
 * maps a missing rate to a null beatsPerMinute, and maps status code 0 to SEARCHING and any other
 * code to LOCKED. writeToParcel writes -1 for a null rate and the enum ordinal for status, which
 * the Parcel constructor reverses, so the read and write orders must stay matched.
 */
package com.garmin.health.customlog

import com.google.gson.annotations.SerializedName
import android.database.Cursor
import android.os.Parcel
import android.os.Parcelable
import com.garmin.health.Constants
import com.garmin.health.ParcelValueUtils
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset

/**
 * A model for reading heart rate data from the device. This class represents a subset of the data for
 * each related row contained in the HR table. It acts as a convenience class for interacting with rows
 * of heart rate data.
 *
 */
class LoggedHeartRateData() : Streamable(), Parcelable {

    // MAC address of device in string format
    @SerializedName("mac_address")
    var macAddress = ""
        internal set

    // Date and time in UTC of heart rate
    @SerializedName("timestamp")
    var timestamp: LocalDateTime = LocalDateTime.MIN
        internal set

    // Heart rate in units of beats per minute
    @SerializedName("beatsPerMinute")
    var beatsPerMinute: Int? = null
        internal set

    // Locked or Searching
    @SerializedName("status")
    var status: HeartRateStatus = HeartRateStatus.SEARCHING
        internal set

    /**
     * Builds a reading from raw values. A rate equal to Constants.INVALID_SHORT_VALUE after
     * narrowing to a short becomes null. Status 0 means SEARCHING and any other number means
     * LOCKED.
     */
    constructor(macAddress: String, dateTime: LocalDateTime, beatsPerMinute: Int, status: Int) : this(
    ) {
        this.macAddress = macAddress
        this.timestamp = dateTime
        this.beatsPerMinute = if (beatsPerMinute != Constants.INVALID_SHORT_VALUE.toShort().toInt()) beatsPerMinute else null
        this.status = if (status == 0) HeartRateStatus.SEARCHING else HeartRateStatus.LOCKED
    }

    /**
     * Reads in writeToParcel's order. Any negative rate, including the -1 written for null,
     * becomes null. The status int is the enum ordinal, which toStatus maps back correctly only
     * because SEARCHING is ordinal 0.
     */
    constructor(parcel: Parcel) : this() {
        macAddress = parcel.readString() ?: ""
        timestamp = ParcelValueUtils.readDateTime(parcel)

        val beatsPerMinuteValue = parcel.readInt()
        beatsPerMinute = if (beatsPerMinuteValue < 0) null else beatsPerMinuteValue
        status = toStatus(parcel.readInt())
    }


    /**
     * Read the values of this class from the given cursor starting at column 0.
     * The order of the columns within the cursor must be:
     * - macAddress
     * - timestamp in epoch seconds
     * - beatsPerMinute
     * - status
     *
     * @param cursor A database cursor to read all required values from
     * @return true if read completed successfully, false if an error occurred
     */
    override fun readFromCursor(cursor: Cursor): Boolean {

        // The status column at index 3 must exist, so fewer than four columns fails without
        // touching any field.
        if (cursor.columnCount < 4) {
            return false
        }

        return try {
            macAddress = cursor.getString(0)
            // Column 1 is epoch seconds, not milliseconds, so the timestamp never carries a
            // fractional second; for example 90 becomes 1970-01-01T00:01:30.
            timestamp = LocalDateTime.ofInstant(Instant.ofEpochSecond(cursor.getLong(1)), ZoneOffset.UTC)
            val beatsPerMinuteValue = cursor.getInt(2)
            // A negative rate from the cursor is treated as missing and stored as null.
            beatsPerMinute = if (beatsPerMinuteValue < 0) null else beatsPerMinuteValue
            // Status is read as a short and widened before mapping, and only whether it is zero
            // matters.
            status = toStatus(cursor.getShort(3).toInt())
            true
        } catch (e: Exception) {

            // Any cursor or conversion exception yields false; fields already assigned keep their
            // new values.
            false
        }
    }

    override fun clear() {
        macAddress = ""
        timestamp = LocalDateTime.MIN
        beatsPerMinute = null
        status = HeartRateStatus.SEARCHING
    }

    /**
     * Generate a string describing the values of this class.
     *
     * @return a string containing all of the variable values separated by commas
     */
    override fun toString(): String {
        return "LoggedHeartRateData(macAddress='$macAddress', timestamp=$timestamp, beatsPerMinute=$beatsPerMinute, status=$status)"
    }


    //----------------------------------------------------------------------------------------------------
    // Parcel methods - allows objects to be passed between Java objects
    //----------------------------------------------------------------------------------------------------

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(macAddress)
        ParcelValueUtils.writeDateTime(parcel, timestamp)
        parcel.writeInt(beatsPerMinute ?: -1)
        // Writing the ordinal relies on SEARCHING being declared first; reordering the enum would
        // invert statuses read back through toStatus.
        parcel.writeInt(status.ordinal)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoggedHeartRateData) return false
        if (macAddress != other.macAddress) return false
        // Timestamps compare at whole-second precision.
        if (timestamp.toEpochSecond(ZoneOffset.UTC) != other.timestamp.toEpochSecond(ZoneOffset.UTC)) return false
        if (beatsPerMinute != other.beatsPerMinute) return false
        if (status != other.status) return false
        return true
    }

    override fun hashCode(): Int {
        var result = macAddress.hashCode()
        result = 31 * result + timestamp.toEpochSecond(ZoneOffset.UTC).hashCode()
        result = 31 * result + (beatsPerMinute?.hashCode() ?: 0)
        result = 31 * result + status.hashCode()
        return result
    }

    companion object CREATOR : Parcelable.Creator<LoggedHeartRateData> {
        override fun createFromParcel(parcel: Parcel): LoggedHeartRateData? {
            return LoggedHeartRateData(parcel)
        }

        override fun newArray(size: Int): Array<LoggedHeartRateData?>? {
            return arrayOfNulls(size)
        }
    }

    /**
     * Declaration order matters, because the ordinal written to a Parcel is decoded by toStatus as
     * 0 for SEARCHING and anything else for LOCKED.
     */
    enum class HeartRateStatus {
        @SerializedName("searching")
        SEARCHING,
        @SerializedName("locked")
        LOCKED
    }

    //----------------------------------------------------------------------------------------------------
    // Private helper methods
    //----------------------------------------------------------------------------------------------------

    private fun toStatus(status: Int): HeartRateStatus {
        // Used by the cursor and Parcel paths; the explicit constructor repeats the same
        // zero-or-other rule inline.
        return if (status == 0) HeartRateStatus.SEARCHING else HeartRateStatus.LOCKED
    }

}
