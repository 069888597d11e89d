/*
 * Holds one wrist wear status reading for a device at a timestamp as an immutable Parcelable
 * record. The Parcel constructor reads back address, timestamp and status in the order
 * writeToParcel writes them.
 */
package com.garmin.health.database.dtos

import android.os.Parcel
import android.os.Parcelable
import com.garmin.health.DatabaseRecord

/**
 * [DatabaseRecord] for storing values related to the user's wrist position sessions.
 *
 * @property timestamp The timestamp.
 * @property macAddress The MAC address of the Garmin device.
 * @property status The wrist wear status.
 */
class WristStatusDto : Parcelable, DatabaseRecord {
    val macAddress: String
    val timestamp: Long
    val status: Int

    /**
     * Constructor for storing values related to wrist status sessions.
     *
     * @param timestamp The timestamp.
     * @param macAddress The MAC address of the Garmin device.
     * @param status The wrist wear status.
     **/
    constructor(macAddress: String, timestamp: Long, status: Int) {
        this.macAddress = macAddress
        this.timestamp = timestamp
        this.status = status
    }

    /**
     * @hide
     */
    constructor(parcel: Parcel) {
        // A null address becomes an empty string instead of throwing, so a restored record always
        // has a non-null macAddress.
        macAddress = parcel.readString() ?: ""
        timestamp = parcel.readLong()
        status = parcel.readInt()
    }

    override fun describeContents(): Int {
        return 0;
    }

    /**
     * The field order here is the one the Parcel constructor depends on, so any new field must be
     * added to both methods at the same position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(macAddress)
        parcel.writeLong(timestamp)
        parcel.writeInt(status)
    }

    companion object : Parcelable.Creator<WristStatusDto> {
        @JvmField
        val CREATOR: Parcelable.Creator<WristStatusDto> = this

        override fun createFromParcel(parcel: Parcel): WristStatusDto {
            return WristStatusDto(parcel)
        }

        override fun newArray(size: Int): Array<WristStatusDto?> {
            return arrayOfNulls(size)
        }
    }
}
