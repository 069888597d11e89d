/*
 * Identifies a unit by numeric ID, model, part number and software version, sent as JSON through
 * Gson and between components as a Parcel. In JSON, productNumber is keyed "SoftwarePartNumber".
 */
package com.garmin.android.lib.garminmobileanalytics.dto

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class UnitInfo(
        @SerializedName("UnitID")
        var unitId: Long,
        @SerializedName("Model")
        var model: String,
        @SerializedName("SoftwarePartNumber")
        var productNumber: String,
        @SerializedName("SoftwareVersion")
        var softwareVersion: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The Long is written first, so createFromParcel must call readLong before reading the
        // three strings.
        out.writeLong(unitId)
        out.writeString(model)
        out.writeString(productNumber)
        out.writeString(softwareVersion)
    }

    companion object CREATOR : Parcelable.Creator<UnitInfo> {
        override fun createFromParcel(parcel: Parcel): UnitInfo {
            // A null string in the parcel makes !! throw.
            return UnitInfo(parcel.readLong(), parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<UnitInfo?> {
            return arrayOfNulls(size)
        }
    }
}
