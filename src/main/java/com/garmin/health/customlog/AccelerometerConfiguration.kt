/*
 * Holds one boolean setting, which Gson writes to JSON as accelerometer_can_sleep and which
 * Android components pass to each other as a Parcelable.
 */
package com.garmin.health.customlog

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * accelerometerCanSleep as retrieved or set by reading/writing a CustomLogConfiguration object
 */
class AccelerometerConfiguration(@SerializedName("accelerometer_can_sleep") val accelerometerCanSleep: Boolean): Parcelable {

    /**
     * Reads back the single byte that writeToParcel writes, 1 for true and 0 for false; any
     * nonzero byte is taken as true.
     */
    constructor(parcel: Parcel) : this(parcel.readByte() != 0.toByte()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (accelerometerCanSleep) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AccelerometerConfiguration> {
        override fun createFromParcel(parcel: Parcel): AccelerometerConfiguration {
            return AccelerometerConfiguration(parcel)
        }

        override fun newArray(size: Int): Array<AccelerometerConfiguration?> {
            return arrayOfNulls(size)
        }
    }
}
