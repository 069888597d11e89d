/*
 * Describes a network connection by its state, type and subtype strings. Gson serializes them
 * under the annotated keys, and writeToParcel flattens them to a Parcel field by field.
 */
package com.garmin.android.lib.garminmobileanalytics.dto

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class NetworkInfo(
        @SerializedName("State")
        var state: String,
        @SerializedName("Type")
        var type: String,
        @SerializedName("SubType")
        var subType: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(state)
        out.writeString(type)
        out.writeString(subType)
    }

    companion object CREATOR : Parcelable.Creator<NetworkInfo> {
        override fun createFromParcel(parcel: Parcel): NetworkInfo {
            // Reads the strings in the order they were written (state, type, subType). Reordering
            // either side would swap fields, and a null read throws from !!.
            return NetworkInfo(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<NetworkInfo?> {
            return arrayOfNulls(size)
        }
    }
}
