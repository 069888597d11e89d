/*
 * Holds one gyroscope sample: MAC, a UTC timestamp with sub-millisecond precision, and x, y and z
 * readings. Samples move between database cursors and Parcels. descaleCursor expands one stored
 * packet row, whose column 3 holds a sample string that JsonSampleParser splits into per-axis
 * values, into PACKET_SIZE rows of a ListCursor. Those rows are laid out as MAC, whole epoch
 * milliseconds, fractional millisecond, x, y, z, which is the column order readFromCursor then
 * reads one row at a time. writeToParcel and the Parcel constructor must keep the same field
 * order.
 */
package com.garmin.health.customlog

import com.google.gson.annotations.SerializedName
import android.database.Cursor
import android.os.Parcel
import android.os.Parcelable
import com.garmin.health.JsonSampleParser
import com.garmin.health.ListCursor
import com.garmin.health.ParcelValueUtils
import java.io.IOException
import java.time.LocalDateTime
import java.time.ZoneOffset

/**
 * A model for reading gyroscope data from the device. This class represents a subset of the data for
 * each related row contained in the gyroscope table. It acts as a convenience class for interacting
 * with rows of gyroscope data.
 *
 */
class LoggedGyroscopeData() : Streamable(), Parcelable {

    // MAC address of device in string format
    @SerializedName("mac_address")
    var macAddress = ""
        internal set

    // Date and time in UTC of gyro motion detection event
    @SerializedName("timestamp")
    var timestamp: LocalDateTime = LocalDateTime.now()
        internal set

    // X gyroscope value
    @SerializedName("xValue")
    var xValue = Float.MIN_VALUE
        internal set

    // Y gyroscope value
    @SerializedName("yValue")
    var yValue = Float.MIN_VALUE
        internal set

    // Z gyroscope value
    @SerializedName("zValue")
    var zValue = Float.MIN_VALUE
        internal set

    /**
     * Reads in the same order writeToParcel writes: MAC, timestamp, then x, y, z.
     */
    constructor(parcel: Parcel) : this() {
        macAddress = parcel.readString() ?: ""
        timestamp = ParcelValueUtils.readDateTime(parcel)
        xValue = parcel.readFloat()
        yValue = parcel.readFloat()
        zValue = parcel.readFloat()
    }

    /**
     * Read the values of this class from the given cursor starting at column 0.
     * The order of the columns within the cursor must be:
     * - macAddress
     * - timestamp in epoch milliseconds
     * - fractional millisecond offset of the timestamp
     * - xValue
     * - yValue
     * - zValue
     *
     * @param cursor A database cursor to read all required values from
     * @return true if read completed successfully, false if an error occurred
     */
    override fun readFromCursor(cursor: Cursor): Boolean {
        // Six columns are required because zValue sits at index 5.
        if (cursor.columnCount < 6) {
            return false
        }

        return try {
            macAddress = cursor.getString(0)
            val startTimeMillis = cursor.getLong(1)
            // Rebuilds the sub-second part in milliseconds as the remainder of column 1 plus the
            // fraction in column 2. For example, 1000062 ms with fraction 0.25 gives 62.25 ms,
            // which becomes 62,250,000 nanoseconds on top of epoch second 1000.
            val deltaTimeMillis = cursor.getFloat(2) + startTimeMillis % 1000
            val deltaTimeNano = (deltaTimeMillis * 1000000).toInt()
            // Integer division drops the sub-second part here because deltaTimeNano already
            // carries it; a nanosecond value outside 0 to 999,999,999 makes ofEpochSecond throw,
            // and the read then returns false.
            timestamp = LocalDateTime.ofEpochSecond(startTimeMillis / 1000, deltaTimeNano, ZoneOffset.UTC)
            xValue = cursor.getFloat(3)
            yValue = cursor.getFloat(4)
            zValue = cursor.getFloat(5)
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Generate a string describing the values of this class.
     *
     * @return a string containing all of the variable values separated by commas
     */
    override fun toString(): String {
        return "LoggedGyroscopeData(macAddress='$macAddress', timestamp=$timestamp, xValue=$xValue, yValue=$yValue, zValue=$zValue)"
    }

    /**
     * Creates a gyroscope sample with the given values.
     */
    constructor(macAddress: String, dateTime: LocalDateTime, xValue: Float, yValue: Float, zValue: Float) : this() {
        this.macAddress = macAddress
        this.timestamp = dateTime
        this.xValue = xValue
        this.yValue = yValue
        this.zValue = zValue
    }

    /**
     * Clear the values of this class. Set all floats to Float.MIN_VALUE, macAddress to "",
     * and timestamp to the current time
     */
    override fun clear() {
        macAddress = ""
        // Unlike the other fields, the timestamp does not reset to a fixed value but to the
        // current time.
        timestamp = LocalDateTime.now()
        xValue = Float.MIN_VALUE
        yValue = Float.MIN_VALUE
        zValue = Float.MIN_VALUE
    }

    @Throws(IOException::class)
    override fun descaleCursor(scaledCursor: Cursor, destinationListCursor: ListCursor?): Cursor {
        // Uses the caller's ListCursor when one is given, otherwise creates one sized PACKET_SIZE,
        // and calls clearValues() on it before filling.
        val listCursor = destinationListCursor ?: ListCursor(PACKET_SIZE)
        listCursor.clearValues()

        // The source row supplies the MAC in column 0 and the packet start time in epoch
        // milliseconds in column 1.
        val macAddress = scaledCursor.getString(0)
        val startTimeMillis = scaledCursor.getLong(1)
        scaledCursor.getInt(2)

        // Each parsed value goes into the row for its sample index, at column axisIndex + 3, so
        // axes 0, 1 and 2 land in columns 3, 4 and 5, the x, y and z columns readFromCursor reads;
        // a sample index must be below PACKET_SIZE to address a row.
        JsonSampleParser.parseSamples(scaledCursor.getString(3)!!) {
                axisIndex: Int, sampleIndex: Int, axisValue: Float ->
            val row = listCursor.rows[sampleIndex]
            row[axisIndex + 3] = axisValue
        }

        // Samples are spaced 31.25 ms apart, so the times can all be computed at once
        for (i in 0 until PACKET_SIZE) {
            // Sample i lies i times 31.25 ms after the start, so 32 samples span exactly 1000 ms.
            // For i = 3 the offset is 93.75 ms, so column 1 gets start + 93 and column 2 gets
            // 0.75, which readFromCursor recombines into the timestamp.
            val timeStamp = startTimeMillis + 31.25 * i
            val intTimeStamp = timeStamp.toLong()
            val deltaTime = timeStamp - intTimeStamp

            listCursor.rows[i][0] = macAddress
            listCursor.rows[i][1] = intTimeStamp
            listCursor.rows[i][2] = deltaTime
        }

        return listCursor
    }


    //----------------------------------------------------------------------------------------------------
    // Parcel methods - allows objects to be passed between Java objects
    //----------------------------------------------------------------------------------------------------

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(macAddress)
        ParcelValueUtils.writeDateTime(parcel, timestamp)
        parcel.writeFloat(xValue)
        parcel.writeFloat(yValue)
        parcel.writeFloat(zValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoggedGyroscopeData) return false
        if (macAddress != other.macAddress) return false
        // Timestamps are compared at millisecond precision, so samples that differ only below one
        // millisecond are equal.
        if (timestamp.toInstant(ZoneOffset.UTC).toEpochMilli() != other.timestamp.toInstant(ZoneOffset.UTC).toEpochMilli()) return false
        if (xValue != other.xValue) return false
        if (yValue != other.yValue) return false
        if (zValue != other.zValue) return false
        return true
    }

    override fun hashCode(): Int {
        var result = macAddress.hashCode()
        result = 31 * result + timestamp.toInstant(ZoneOffset.UTC).toEpochMilli().hashCode()
        result = 31 * result + xValue.hashCode()
        result = 31 * result + yValue.hashCode()
        result = 31 * result + zValue.hashCode()
        return result
    }

    /**
     * Parcelable factory. PACKET_SIZE sets both the row count of a new ListCursor and the number
     * of rows whose time columns descaleCursor fills.
     */
    companion object CREATOR : Parcelable.Creator<LoggedGyroscopeData> {
        override fun createFromParcel(parcel: Parcel): LoggedGyroscopeData {
            return LoggedGyroscopeData(parcel)
        }

        override fun newArray(size: Int): Array<LoggedGyroscopeData?> {
            return arrayOfNulls(size)
        }

        const val CLOCK_TICKS_32K = 32768.0
        const val PACKET_SIZE = 32
    }


}
