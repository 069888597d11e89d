/*
 * Holds one actigraphy summary for a device address over a start-to-end interval: an
 * ActigraphyInstance, total energy, zero-crossing count and time above threshold. Instances are
 * filled from a database cursor row by readFromCursor, moved between processes through Parcel, and
 * named for Gson by the SerializedName fields. clear() returns a reused object to the same
 * placeholder state as the no-argument constructor, and setters are internal, so outside code can
 * only read the values.
 */
package com.garmin.health.customlog

import android.database.Cursor
import android.os.Parcel
import android.os.Parcelable
import com.garmin.health.ParcelValueUtils
import com.google.gson.annotations.SerializedName
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset

class LoggedActigraphyData(
    macAddress: String,
    startDateTime: LocalDateTime,
    endDateTime: LocalDateTime,
    instance: Int,
    totalEnergy: Long,
    zeroCrossingCount: Int,
    timeAboveThreshold: Float
) : Streamable(), Parcelable {

    @SerializedName("macAddress")
    var macAddress: String = macAddress
        internal set

    @SerializedName("startTimestamp")
    var startTimestamp: LocalDateTime = startDateTime
        internal set

    @SerializedName("endTimestamp")
    var endTimestamp: LocalDateTime = endDateTime
        internal set

    /**
     * Stored as an ActigraphyInstance converted from the constructor's int; writeToParcel writes
     * its instance int back out, and the Parcel constructor converts it again.
     */
    @SerializedName("instance")
    var instance: ActigraphyInstance = ActigraphyInstance.getInstanceFromInt(instance)
        internal set

    @SerializedName("totalEnergy")
    var totalEnergy: Long = totalEnergy
        internal set

    @SerializedName("zeroCrossingCount")
    var zeroCrossingCount: Int = zeroCrossingCount
        internal set

    @SerializedName("timeAboveThreshold")
    var timeAboveThreshold: Float = timeAboveThreshold
        internal set

    /**
     * Reads in the same order writeToParcel writes: address, start, end, instance int, energy,
     * count, then threshold time; a null address becomes an empty string.
     */
    constructor(parcel: Parcel) : this(
        macAddress = parcel.readString().orEmpty(),
        startDateTime = ParcelValueUtils.readDateTime(parcel),
        endDateTime = ParcelValueUtils.readDateTime(parcel),
        instance = parcel.readInt(),
        totalEnergy = parcel.readLong(),
        zeroCrossingCount = parcel.readInt(),
        timeAboveThreshold = parcel.readFloat()
    )

    /**
     * Placeholder values: MIN timestamps and minimum numbers mark an unfilled record, and instance
     * 1 is converted like any other int. Float.MIN_VALUE is the smallest positive float, not a
     * negative one.
     */
    constructor() : this(
        "",
        LocalDateTime.MIN,
        LocalDateTime.MIN,
        1,
        Long.MIN_VALUE,
        Int.MIN_VALUE,
        Float.MIN_VALUE
    )

    override fun clear() {
        macAddress = ""
        startTimestamp = LocalDateTime.MIN
        endTimestamp = LocalDateTime.MIN
        instance = ActigraphyInstance.getInstanceFromInt(1)
        totalEnergy = Long.MIN_VALUE
        zeroCrossingCount = Int.MIN_VALUE
        timeAboveThreshold = Float.MIN_VALUE
    }

    /**
     * Columns 1 and 2 are epoch milliseconds read in UTC, so 1500 becomes one and a half seconds
     * past the epoch; columns 3 to 6 hold instance, energy, count and threshold time. Any read
     * error returns false, and fields assigned before the error keep their new values.
     */
    override fun readFromCursor(cursor: Cursor): Boolean {
        if (cursor.columnCount < 7) return false
        return try {
            macAddress = cursor.getString(0)
            startTimestamp = LocalDateTime.ofInstant(
                Instant.ofEpochMilli(cursor.getLong(1)),
                ZoneOffset.UTC
            )

            endTimestamp = LocalDateTime.ofInstant(
                Instant.ofEpochMilli(cursor.getLong(2)),
                ZoneOffset.UTC
            )

            instance = ActigraphyInstance.getInstanceFromInt(cursor.getInt(3))
            totalEnergy = cursor.getLong(4)
            zeroCrossingCount = cursor.getInt(5)
            timeAboveThreshold = cursor.getFloat(6)

            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Requires an exact class match, so a subclass instance never equals this one; timestamps are
     * compared at full precision.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as LoggedActigraphyData

        if (macAddress != other.macAddress) return false
        if (startTimestamp != other.startTimestamp) return false
        if (endTimestamp != other.endTimestamp) return false
        if (instance != other.instance) return false
        if (totalEnergy != other.totalEnergy) return false
        if (zeroCrossingCount != other.zeroCrossingCount) return false
        if (timeAboveThreshold != other.timeAboveThreshold) return false

        return true
    }

    /**
     * Combines the same fields as equals using the usual multiply-by-31 pattern, adding the Int
     * count directly.
     */
    override fun hashCode(): Int {
        var result = macAddress.hashCode()
        result = 31 * result + startTimestamp.hashCode()
        result = 31 * result + endTimestamp.hashCode()
        result = 31 * result + instance.hashCode()
        result = 31 * result + totalEnergy.hashCode()
        result = 31 * result + zeroCrossingCount
        result = 31 * result + timeAboveThreshold.hashCode()
        return result
    }

    override fun toString(): String {
        return "LoggedActigraphyData(macAddress='$macAddress', startTimestamp=$startTimestamp, " +
            "endTimestamp=$endTimestamp, instance=$instance, totalEnergy=$totalEnergy, " +
            "zeroCrossingCount=$zeroCrossingCount, timeAboveThreshold=$timeAboveThreshold)"
    }

    /**
     * Write order must match the Parcel constructor's read order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(macAddress)
        ParcelValueUtils.writeDateTime(dest, startTimestamp)
        ParcelValueUtils.writeDateTime(dest, endTimestamp)
        dest.writeInt(instance.instance.toInt())
        dest.writeLong(totalEnergy)
        dest.writeInt(zeroCrossingCount)
        dest.writeFloat(timeAboveThreshold)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<LoggedActigraphyData> {
        override fun createFromParcel(parcel: Parcel) =
            LoggedActigraphyData(parcel)

        override fun newArray(size: Int) = arrayOfNulls<LoggedActigraphyData>(size)

    }
}
