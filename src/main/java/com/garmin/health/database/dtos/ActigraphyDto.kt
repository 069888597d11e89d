/*
 * Carries one actigraphy summary for a device between processes through Android's Parcel mechanism
 * and marks it as a DatabaseRecord. Instances are built directly or rebuilt from a Parcel through
 * CREATOR, which reads the fields in the order writeToParcel writes them.
 */
package com.garmin.health.database.dtos

import android.os.Parcel
import android.os.Parcelable
import com.garmin.health.DatabaseRecord

/**
 * Data Transfer Object representing actigraphy data.
 */
class ActigraphyDto(
    val macAddress: String,
    val startTimestamp: Long,
    val endTimestamp: Long,
    val sampleCount: Int,
    val durationMs: Long,
    val activityType: Int,
    val intensity: Float
) : Parcelable, DatabaseRecord {

    /**
     * Reads fields in exactly the sequence writeToParcel writes them. Reordering either side
     * shifts every later value. A null address string comes back as an empty string.
     */
    constructor(src: Parcel) : this(
        src.readString() ?: "",
        src.readLong(),
        src.readLong(),
        src.readInt(),
        src.readLong(),
        src.readInt(),
        src.readFloat()
    )

    companion object {
        // @JvmField exposes CREATOR as a static field of ActigraphyDto, which is where Android's
        // Parcel unmarshalling looks for it.
        @JvmField
        val CREATOR = object : Parcelable.Creator<ActigraphyDto> {
            override fun createFromParcel(src: Parcel) = ActigraphyDto(src)
            override fun newArray(size: Int) = arrayOfNulls<ActigraphyDto>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(macAddress)
        dest.writeLong(startTimestamp)
        dest.writeLong(endTimestamp)
        dest.writeInt(sampleCount)
        dest.writeLong(durationMs)
        dest.writeInt(activityType)
        dest.writeFloat(intensity)
    }
}
