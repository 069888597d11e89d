/*
 * Holds one logged SpO2 sample: a device address, a time and a percentage reading that is null
 * unless it lies in 0..100. The primary constructor, the Parcel constructor and the cursor reader
 * all apply the same range check, so out-of-range values are dropped instead of stored.
 * writeToParcel encodes null as -1, which fails that check and comes back as null.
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

class LoggedSpo2Data(
    macAddress: String,
    dateTime: LocalDateTime,
    spO2Reading: Int?
) : Streamable(), Parcelable {

    @SerializedName("mac_address")
    var macAddress: String = macAddress
        internal set

    @SerializedName("timestamp")
    var timestamp: LocalDateTime = dateTime
        internal set

    @SerializedName("spo2Reading")
    var spO2Reading: Int? = spO2Reading.takeIf { it != null && it in 0..100 }
        internal set

    /**
     * Reads in writeToParcel's order: address, time, then the int reading.
     */
    constructor(parcel: Parcel) : this(
            macAddress = parcel.readString() ?: "",
            dateTime = ParcelValueUtils.readDateTime(parcel),
            spO2Reading = parcel.readInt()
                    .takeIf { it in 0..100 }
    )

    constructor() : this("", LocalDateTime.MIN, null)

    override fun clear() {
        macAddress = ""
        timestamp = LocalDateTime.MIN
        spO2Reading = null
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoggedSpo2Data) return false

        if (macAddress != other.macAddress) return false
        // Times are compared at whole-second precision in UTC, so differences below one second are
        // ignored.
        if (timestamp.toEpochSecond(ZoneOffset.UTC) != other.timestamp.toEpochSecond(ZoneOffset.UTC)) return false
        if (spO2Reading != other.spO2Reading) return false

        return true
    }

    override fun hashCode(): Int {
        var result = macAddress.hashCode()
        result = 31 * result + timestamp.toEpochSecond(ZoneOffset.UTC).hashCode()
        result = 31 * result + (spO2Reading?.hashCode() ?: 0)
        return result
    }

    /**
     * Reads column 0 as the address, column 1 as epoch seconds taken in UTC, and column 2 as the
     * integer reading. With fewer than three columns it returns false and changes nothing. An
     * exception returns false, and fields read before it stay replaced.
     */
    override fun readFromCursor(cursor: Cursor): Boolean {
        if (cursor.columnCount < 3) return false
        return try {
            macAddress = cursor.getString(0)
            timestamp = cursor.getLong(1)
                    .let { Instant.ofEpochSecond(it) }
                    .let { LocalDateTime.ofInstant(it, ZoneOffset.UTC) }
            // Example: a stored 255 becomes null, and 0 is kept.
            spO2Reading = cursor.getInt(2).takeIf { it in 0..100 }
            true
        } catch (e: Exception) {
            false
        }
    }

    override fun toString(): String {
        return "LoggedSpo2Data(macAddress='$macAddress', timestamp=$timestamp, spO2Reading=$spO2Reading)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(macAddress)
        ParcelValueUtils.writeDateTime(dest, timestamp)
        dest.writeInt(spO2Reading ?: -1)
    }

    companion object CREATOR : Parcelable.Creator<LoggedSpo2Data> {
        override fun createFromParcel(parcel: Parcel): LoggedSpo2Data {
            return LoggedSpo2Data(parcel)
        }

        override fun newArray(size: Int): Array<LoggedSpo2Data?> {
            return arrayOfNulls(size)
        }
    }
}
