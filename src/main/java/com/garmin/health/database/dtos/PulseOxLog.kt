/*
 * Holds one pulse-ox reading and moves it through Parcels, keeping the raw integer as delivered.
 * Readers use pulseOx, which passes values in 0..100 through unchanged and turns anything else,
 * such as 101 or -5, into -1.
 */
package com.garmin.health.database.dtos

import android.os.Parcel
import android.os.Parcelable
import com.garmin.health.DatabaseRecord

/**
 * @property macAddress  The device mac address.
 * @property timestamp   Timestamp of the reading.
 */
class PulseOxLog(val macAddress: String, val timestamp: Long, private val rawPulseOx: Int) : Parcelable,
    DatabaseRecord {

    constructor(src: Parcel) : this(
        src.readString()!!,
        src.readLong(),
        src.readInt()
    )

    override fun describeContents() = 0

    /**
     * Writes the raw value rather than pulseOx, so out-of-range readings survive a round trip and
     * are still mapped to -1 when read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(macAddress)
        dest.writeLong(timestamp)
        dest.writeInt(rawPulseOx)
    }

    /**
     * @return Pulse ox value between 0..100 or -1 if the value was unknown/invalid.
     */
    val pulseOx: Int
        get() = if ((rawPulseOx in 0..100)) rawPulseOx else -1

    class PulseOxLogCreator : Parcelable.Creator<PulseOxLog> {
        override fun createFromParcel(src: Parcel) = PulseOxLog(src)
        override fun newArray(size: Int) = arrayOfNulls<PulseOxLog>(size)
    }

    companion object {
        @JvmField
        val CREATOR = PulseOxLogCreator()
    }
}
