/*
 * Holds one beat-to-beat interval sample: the device MAC address, a timestamp and the interval
 * value. The defaults are an empty string, LocalDateTime.MIN and 0, and clear() restores them.
 * Instances are filled from an Android Parcel, in the field order writeToParcel uses, or from a
 * database Cursor row through readFromCursor. The serialized names map the fields to the
 * mac_address, timestamp and bbi keys.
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
import java.time.temporal.ChronoUnit
import java.util.Objects

open class LoggedBBIData() : Streamable(), Parcelable {

    /**
     * Reads in the same order writeToParcel writes (string, date-time, int); a null string becomes
     * empty.
     */
    constructor(parcel: Parcel) : this() {
        macAddress = parcel.readString() ?: ""
        timestamp = ParcelValueUtils.readDateTime(parcel)
        bbi = parcel.readInt()
    }

    constructor(macAddress: String, dateTime: LocalDateTime, beatBeatInterval: Int) : this() {
        this.macAddress = macAddress
        this.timestamp = dateTime
        this.bbi = beatBeatInterval
    }

    @SerializedName("mac_address")
    var macAddress: String = ""
        internal set

    @SerializedName("timestamp")
    var timestamp: LocalDateTime = LocalDateTime.MIN
        internal set

    @SerializedName("bbi")
    var bbi: Int = 0
        internal set

    override fun clear() {
        macAddress = ""
        timestamp = LocalDateTime.MIN
        bbi = 0
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(macAddress)
        ParcelValueUtils.writeDateTime(parcel, timestamp)
        parcel.writeInt(bbi)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoggedBBIData) return false
        // Timestamps are compared at millisecond precision, so two values differing only below a
        // millisecond count as equal.
        return (macAddress == other.macAddress &&
                timestamp.truncatedTo(ChronoUnit.MILLIS) ==
                other.timestamp.truncatedTo(ChronoUnit.MILLIS) &&
                bbi == other.bbi)
    }

    override fun hashCode(): Int {
        return Objects.hash(macAddress, timestamp.truncatedTo(ChronoUnit.MILLIS), bbi)
    }

    /**
     * Column 0 is the MAC address, column 1 is epoch milliseconds read as UTC, and column 2 is the
     * interval. Returns false when there are fewer than three columns or when any getter throws;
     * after a throw, fields assigned before the failure keep their new values.
     */
    override fun readFromCursor(cursor: Cursor): Boolean {
        if (cursor.columnCount < 3) {
            return false
        }

        try {
            this.macAddress = cursor.getString(0)
            this.timestamp = LocalDateTime.ofInstant(
                Instant.ofEpochMilli(cursor.getLong(1)),
                ZoneOffset.UTC
            )
            this.bbi = cursor.getInt(2)
        } catch (exception: Exception) {
            return false
        }

        return true
    }

    override fun toString(): String {
        return "LoggedBBIData{" +
                "macAddress='" + macAddress + '\'' +
                ", dateTime=" + timestamp +
                ", beatBeatInterval=" + bbi +
                '}'
    }

    /**
     * Named CREATOR so Android finds it as the static Parcelable creator.
     */
    companion object CREATOR : Parcelable.Creator<LoggedBBIData> {
        override fun createFromParcel(parcel: Parcel): LoggedBBIData {
            return LoggedBBIData(parcel)
        }

        override fun newArray(size: Int): Array<LoggedBBIData?> {
            return arrayOfNulls(size)
        }
    }
}
