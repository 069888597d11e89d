/*
 * Holds one wrist-status event for a wearable and fills it from a cursor row, a Parcel or a raw
 * event number. Every path turns the integer event into a WristStatus through fromEventNumber and
 * falls back to UNKNOWN when no constant matches. The Parcel layout is address, event number, then
 * timestamp, and writeToParcel and the Parcel constructor must keep that order. clear restores the
 * no-argument defaults so the object can be refilled from the next row.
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

/**
 * Logged wrist status data
 *
 *
 * @hide
 */
class LoggedWristStatusData : Streamable, Parcelable {
    /**
     * Wearable MAC address.
     */
    @SerializedName("mac_address")
    var macAddress: String = ""
        internal set

    /**
     * Timestamp as [LocalDateTime].
     */
    @SerializedName("timestamp")
    var timestamp: LocalDateTime = LocalDateTime.MIN
        internal set

    /**
     * Wrist status.
     */
    @SerializedName("status")
    var status: WristStatus = WristStatus.UNKNOWN
        internal set

    /**
     * @hide
     */
    override fun describeContents() = 0

    /**
     * @hide
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(macAddress)
        // The status is written as its event number rather than as an enum, so the Parcel
        // constructor rebuilds it with fromEventNumber; the timestamp comes after it, not after
        // the address.
        parcel.writeInt(status.eventNumber)
        ParcelValueUtils.writeDateTime(parcel, timestamp)
    }

    /**
     * @hide
     */
    companion object CREATOR : Parcelable.Creator<LoggedWristStatusData> {
        override fun createFromParcel(parcel: Parcel): LoggedWristStatusData {
            return LoggedWristStatusData(parcel)
        }

        override fun newArray(size: Int): Array<LoggedWristStatusData?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * @hide
     */
    internal constructor(parcel: Parcel) {
        macAddress = parcel.readString() ?: ""
        // An event number with no matching status reads as UNKNOWN instead of failing.
        status = WristStatus.fromEventNumber(parcel.readInt()) ?: WristStatus.UNKNOWN
        timestamp = ParcelValueUtils.readDateTime(parcel)
    }

    /**
     * @hide
     */
    internal constructor() : super()

    /**
     * @hide
     */
    internal constructor(macAddress: String, timestamp: LocalDateTime, event: Int) : super() {
        this.macAddress = macAddress
        this.status = WristStatus.fromEventNumber(event) ?: WristStatus.UNKNOWN
        this.timestamp = timestamp
    }

    /**
     * @hide
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is LoggedWristStatusData -> false
            macAddress != other.macAddress -> false
            // Timestamps compare as full LocalDateTime values, so fractions of a second count
            // here.
            timestamp != other.timestamp -> false
            status != other.status -> false
            else -> true
        }
    }

    /**
     * @hide
     */
    override fun hashCode(): Int {
        var result = macAddress.hashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + status.hashCode()
        return result
    }

    /**
     * @hide
     */
    override fun readFromCursor(cursor: Cursor): Boolean {
        // Columns 0 to 2 hold address, epoch seconds and event number; the seconds are turned into
        // a UTC LocalDateTime.
        if (cursor.columnCount < 3) return false

        // A failure inside the try returns false and leaves the assignments already made in this
        // call in place.
        return try {
            macAddress = cursor.getString(0)
            timestamp = LocalDateTime.ofInstant(Instant.ofEpochSecond(cursor.getLong(1)), ZoneOffset.UTC)
            status = WristStatus.fromEventNumber(cursor.getInt(2)) ?: WristStatus.UNKNOWN

            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * @hide
     */
    override fun toString(): String {
        return "{\"mac_address\": \"${macAddress}\", \"timestamp\": ${timestamp}, \"status\": ${status}}"
    }

    /**
     * @hide
     */
    override fun clear() {
        macAddress = ""
        timestamp = LocalDateTime.MIN
        status = WristStatus.UNKNOWN
    }
}
