/*
 * Holds one row of enhanced beat-by-beat interval events. The row is filled from a database cursor
 * or from a Parcel, and written back to a Parcel in the same field order. readFromCursor stores
 * the raw time column and the status code. It then copies the time into gapDuration for GAP rows,
 * or into bbi for HIGH_CONFIDENCE and LOW_CONFIDENCE rows, so those two fields depend on status
 * being set first. clear() is what resets bbi and gapDuration between uses of one instance,
 * because readFromCursor sets at most one of them and never nulls the other.
 */
package com.garmin.health.customlog

import com.google.gson.annotations.SerializedName
import android.database.Cursor
import android.os.Parcel
import android.os.Parcelable
import com.garmin.health.ParcelValueUtils
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset

/**
 * A model for reading enhanced beat-by-beat interval event data from the device.
 * This class represents a subset of the data for each related row contained in the enhanced
 * beat-by-beat interval event table. It acts as a convenience class for interacting with rows
 * of event data.
 *
 */
class LoggedEnhancedBBIData() : Streamable(), Parcelable {

    // MAC address of device in string format
    @SerializedName("mac_address")
    var macAddress = ""
        internal set

    // Date and time in UTC of event logging time
    @SerializedName("timestamp")
    var timestamp: LocalDateTime = LocalDateTime.MIN
        internal set

    /**
     * Raw value of the time column, and Int.MIN_VALUE until a row is read or after clear();
     * readFromCursor copies it into gapDuration or bbi according to status.
     */
    @SerializedName("time")
    internal var time: Int = Int.MIN_VALUE

    // Value of the status column
    @SerializedName("status")
    var status : EnhancedBBIStatus? = EnhancedBBIStatus.intTOBBIQuality(null)
        internal set

    // Populated if status is GAP
    var gapDuration: Int? = null
        internal set

    // Populated if status is HIGH_CONFIDENCE or LOW_CONFIDENCE, representing a beat-by-beat interval
    var bbi: Int? = null
        internal set

    /**
     * Reads fields in exactly the order writeToParcel writes them: MAC, timestamp, time, status
     * code, bbi, gapDuration; changing one side without the other shifts every later field. A
     * stored -1 for bbi or gapDuration comes back as null, so a real value of -1 does not survive
     * the round trip.
     */
    constructor(parcel: Parcel) : this() {
        macAddress = parcel.readString() ?: ""
        timestamp = ParcelValueUtils.readDateTime(parcel)
        time = parcel.readInt()
        status = EnhancedBBIStatus.intTOBBIQuality(parcel.readInt())
        val bbiValue = parcel.readInt()
        val gapDurationValue = parcel.readInt()
        bbi = if (bbiValue == NULL_VALUE) null else bbiValue
        gapDuration = if (gapDurationValue == NULL_VALUE) null else gapDurationValue
    }

    /**
     * Read the values of this class from the given cursor.
     * The order of the columns within the cursor must be:
     * - MAC address (not read)
     * - timestamp in epoch milliseconds
     * - time
     * - status
     *
     * @param cursor A database cursor to read all required values from
     * @return true if read completed successfully, false if an error occurred
     */
    override fun readFromCursor(cursor: Cursor): Boolean {
        // With fewer than four columns the status column at index 3 cannot exist, so the read
        // fails before any field is touched.
        if (cursor.columnCount < 4) {
            return false
        }

        return try {
            // Column 1 holds epoch milliseconds, converted at UTC; for example 1500 becomes
            // 1970-01-01T00:00:01.500.
            timestamp = LocalDateTime.ofInstant(Instant.ofEpochMilli(cursor.getLong(1)), ZoneOffset.UTC)
            val timeValue = cursor.getInt(2)
            val statusValue = cursor.getInt(3)
            time = timeValue
            status = EnhancedBBIStatus.intTOBBIQuality(statusValue)
            // For example, a GAP row with time 850 sets gapDuration to 850 and leaves bbi as it
            // was. Any other status leaves both bbi and gapDuration untouched, so values from an
            // earlier row remain unless clear() ran first.
            when (status) {
                EnhancedBBIStatus.GAP -> {
                    gapDuration = time
                }
                EnhancedBBIStatus.HIGH_CONFIDENCE, EnhancedBBIStatus.LOW_CONFIDENCE -> {
                    bbi = time
                }
                else -> {}
            }
            true
        } catch (e: Exception) {

            // Any exception from the cursor getters or the conversions becomes false; fields
            // assigned before the failure keep their new values.
            false
        }
    }

    /**
     * Clear the values of this class. Set time to Int.MIN_VALUE, macAddress to "", timestamp to
     * LocalDateTime.MIN, status to its default and gapDuration and bbi to null
     */
    override fun clear() {
        macAddress = ""
        time = Int.MIN_VALUE
        status = EnhancedBBIStatus.intTOBBIQuality(null)
        timestamp = LocalDateTime.MIN
        gapDuration = null
        bbi = null
    }

    /**
     * Generate a string describing the values of this class.
     *
     * @return a string containing all of the variable values separated by commas
     */
    override fun toString(): String {
        // macAddress and the raw time are left out of the text.
        return "LoggedEnhancedBBIData(timestamp=$timestamp, bbi=$bbi, gapDuration=$gapDuration, status=$status)"
    }

    //----------------------------------------------------------------------------------------------------
    // Parcel methods - allows objects to be passed between Java objects
    //----------------------------------------------------------------------------------------------------

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(macAddress)
        ParcelValueUtils.writeDateTime(parcel, timestamp)
        parcel.writeInt(time)
        // Status is stored as the integer from bbiQualityToInt, which the Parcel constructor turns
        // back into a status through intTOBBIQuality.
        parcel.writeInt(status?.let { EnhancedBBIStatus.bbiQualityToInt(it) }!!)
        parcel.writeInt(bbi ?: NULL_VALUE)
        parcel.writeInt(gapDuration ?: NULL_VALUE)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares timestamp, time, bbi, gapDuration and status; macAddress is not part of equality,
     * so rows from different devices with the same values are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoggedEnhancedBBIData) return false
        if (timestamp != other.timestamp) return false
        if (time != other.time) return false
        if (bbi != other.bbi) return false
        if (gapDuration != other.gapDuration) return false
        if (status != other.status) return false
        return true
    }

    /**
     * Hashes only timestamp, time and status, all of which equals also compares, so equal objects
     * always share a hash.
     */
    override fun hashCode(): Int {
        var result = timestamp.hashCode()
        result = 31 * result + time.hashCode()
        result = 31 * result + status.hashCode()
        return result
    }

    /**
     * Parcelable factory that rebuilds instances through the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<LoggedEnhancedBBIData> {
        override fun createFromParcel(parcel: Parcel): LoggedEnhancedBBIData {
            return LoggedEnhancedBBIData(parcel)
        }

        override fun newArray(size: Int): Array<LoggedEnhancedBBIData?> {
            return arrayOfNulls(size)
        }

        // Note: Use reasonable value for null values so that it can be differentiated from valid data
        private const val NULL_VALUE: Int = -1
    }


}
