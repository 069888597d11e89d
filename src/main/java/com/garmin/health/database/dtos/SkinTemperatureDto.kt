/*
 * Holds one skin temperature reading, together with its data flags, as an immutable Parcelable
 * record. The private Parcel constructor reads back, in order, what writeToParcel writes, and only
 * the companion's createFromParcel can call it.
 */
package com.garmin.health.database.dtos

import android.os.Parcel
import android.os.Parcelable
import com.garmin.health.DatabaseRecord

/**
 * [DatabaseRecord] for storing values related to skin temperature sessions.
 *
 * @property timestamp The timestamp.
 * @property macAddress The MAC address of the Garmin device.
 * @property temperature The temperature value.
 * @property flags Additional data flags during reading.
 */
class SkinTemperatureDto : Parcelable, DatabaseRecord {
    val macAddress: String
    val timestamp: Long
    val temperature: Float
    val flags: Int

    /**
     * Constructor for storing values related to skin temperature sessions.
     * @param timestamp The timestamp.
     * @param macAddress The MAC address of the Garmin device.
     * @param temperature The temperature value.
     **/
    constructor(macAddress: String, timestamp: Long, temperature: Float, flags: Int) {
        this.timestamp = timestamp
        this.macAddress = macAddress
        this.temperature = temperature
        this.flags = flags
    }

    /**
     * @hide
     */
    private constructor(parcel: Parcel) {
        // A null address is read as an empty string rather than failing, so a restored record
        // always has a non-null macAddress.
        macAddress = parcel.readString() ?: ""
        timestamp = parcel.readLong()
        temperature = parcel.readFloat()
        flags = parcel.readInt();
    }

    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(macAddress);
        dest.writeLong(timestamp);
        dest.writeFloat(temperature);
        // The flags parameter hides the property of the same name, so this. is needed to write the
        // stored flags rather than the Parcelable write flags passed in.
        dest.writeInt(this.flags);
    }

    companion object : Parcelable.Creator<SkinTemperatureDto> {
        @JvmField
        val CREATOR: Parcelable.Creator<SkinTemperatureDto> = this

        override fun createFromParcel(parcel: Parcel): SkinTemperatureDto {
            return SkinTemperatureDto(parcel)
        }

        override fun newArray(size: Int): Array<SkinTemperatureDto?> {
            return arrayOfNulls(size)
        }
    }
}
