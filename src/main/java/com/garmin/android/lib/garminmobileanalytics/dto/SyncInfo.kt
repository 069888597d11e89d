/*
 * Wraps a single sync type string, which Gson writes under the "SyncType" key and which can be
 * passed between components as a Parcel.
 */
package com.garmin.android.lib.garminmobileanalytics.dto

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class SyncInfo(@SerializedName("SyncType")
                    var syncType: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(syncType)
    }

    companion object CREATOR : Parcelable.Creator<SyncInfo> {
        override fun createFromParcel(parcel: Parcel): SyncInfo {
            // Reads back the one string writeToParcel stored, and a null value makes !! throw a
            // NullPointerException.
            return SyncInfo(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SyncInfo?> {
            return arrayOfNulls(size)
        }
    }
}
