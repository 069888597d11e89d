/*
 * Pairs a name with a version string, serialized by Gson as "Name" and "Version" and copied across
 * a Parcel in that field order.
 */
package com.garmin.android.lib.garminmobileanalytics.dto

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class VersionInfo(
        @SerializedName("Name")
        var name: String,

        @SerializedName("Version")
        var version: String
) : Parcelable {
    /**
     * Zero means no flag, such as a file descriptor, applies to the parcelled fields.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(version)
    }

    companion object CREATOR : Parcelable.Creator<VersionInfo> {
        override fun createFromParcel(parcel: Parcel): VersionInfo {
            // Reads name and then version to match writeToParcel, and a null read throws from !!.
            return VersionInfo(
                    parcel.readString()!!,
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<VersionInfo?> {
            return arrayOfNulls(size)
        }
    }
}
