/*
 * Holds one EnhancedBBI record (device address, time, count, level) and moves it through Parcels.
 * The companion object is itself the Parcelable creator. It also measures how many bytes a probe
 * record takes in a Parcel, and every instance reports that shared figure as its estimated size.
 */
package com.garmin.health.database.dtos

import android.os.Parcel
import android.os.Parcelable
import com.garmin.health.DatabaseRecord

/**
 * Data Transfer Object representing EnhancedBBI data.
 */
class EnhancedBBIDto(val macAddress: String, val timestamp: Long, val count: Int, val level: Int) : Parcelable,
    DatabaseRecord {

    /**
     * Mirrors the order in writeToParcel: string, long, int, int. A null string read back becomes
     * empty.
     */
    constructor(src: Parcel) : this(
        src.readString() ?: "",
        src.readLong(),
        src.readInt(),
        src.readInt()
    )

    companion object CREATOR : Parcelable.Creator<EnhancedBBIDto> {
        // Parcelled size of one sample record, measured once when the class is loaded.
        var parcelSizeEstimate = 0L

        // Fills a temporary Parcel with a probe record, stores its data size plus baseSizeValue(),
        // and then recycles the Parcel so it goes back to the pool.
        init {
            val p = Parcel.obtain()
            writeProbeData(p)
            parcelSizeEstimate = p.dataSize().toLong() + baseSizeValue()
            p.recycle()
        }

        private fun baseSizeValue() = 0L

        private fun writeProbeData(p: Parcel) {
            p.writeString("SHORT_STRING_FOR_SIZE")
            p.writeLong(1L)
            p.writeInt(1)
            p.writeInt(1)
        }

        override fun createFromParcel(src: Parcel) = EnhancedBBIDto(src)
        override fun newArray(size: Int) = arrayOfNulls<EnhancedBBIDto>(size)
    }

    override fun describeContents() = 0

    /**
     * Every instance returns the same value, because it reads the companion's single measurement
     * of the fixed probe record rather than this record's own fields.
     */
    val estimatedSize: Long
        get() = parcelSizeEstimate

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(macAddress)
        dest.writeLong(timestamp)
        dest.writeInt(count)
        dest.writeInt(level)
    }
}
