/*
 * Holds a zero-crossing deadband setting that can be sent through a Parcel or serialized by Gson
 * under the field names given.
 */
package com.garmin.health.customlog

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ZeroCrossingConfiguration(
    @SerializedName("deadbandValue") val deadbandValue: Short,
    @SerializedName("deadbandEnabled") val deadbandEnabled: Boolean
) : Parcelable {
    /**
     * Reads back in the same order writeToParcel writes: the value first, then the flag. The Short
     * travels widened to an Int and is narrowed here, and any nonzero byte reads as true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().toShort(),
        parcel.readByte() != 0.toByte()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(deadbandValue.toInt())
        // The flag is written as 1 or 0 because Parcel has no boolean write here.
        parcel.writeByte(if (deadbandEnabled) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ZeroCrossingConfiguration> {
        override fun createFromParcel(parcel: Parcel): ZeroCrossingConfiguration {
            return ZeroCrossingConfiguration(parcel)
        }

        override fun newArray(size: Int): Array<ZeroCrossingConfiguration?> {
            return arrayOfNulls(size)
        }
    }
}
