/*
 * Wraps a possibly null int array as a Parcelable value and overrides the data-class members so
 * that equality, hashing and printing use the array's elements.
 */
package com.garmin.android.lib.garminmobileanalytics.dto

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class LogsInfo(
    @SerializedName("Data") var data: IntArray?
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LogsInfo) return false

        // Arrays are compared by content, not by reference
        if (!data.contentEquals(other.data)) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash is built from the element contents and is 0 for a null array.
        return data?.contentHashCode() ?: 0
    }

    override fun toString(): String {
        // Prints the elements, for example data=[1, 2], or data=null when the array is absent.
        return "LogsInfo(data=${data?.contentToString()})"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        // writeIntArray stores a length before the elements, and a null array comes back as null
        // through createIntArray.
        out.writeIntArray(data)
    }

    class LogsInfoCreator : Parcelable.Creator<LogsInfo> {
        override fun createFromParcel(parcel: Parcel): LogsInfo {
            return LogsInfo(
                parcel.createIntArray()
            )
        }

        override fun newArray(size: Int): Array<LogsInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LogsInfo> = LogsInfoCreator()
    }
}
