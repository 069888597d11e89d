/*
 * Carries one error report, made of its tag, type, message, stack trace and optional priority, as
 * a Parcelable value. It is written as five strings in a fixed order that ErrorInfoCreator reads
 * back in the same order.
 */
package com.garmin.android.lib.garminmobileanalytics.dto

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class ErrorInfo(
    @SerializedName("ErrorTag") var errorGroupName: String,
    @SerializedName("Type") var errorType: String,
    @SerializedName("Message") var errorMessage: String,
    @SerializedName("StackTrace") var errorStackTrace: String,
    @SerializedName("ErrorPriority") var errorPriority: String? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        out.writeString(errorGroupName)
        out.writeString(errorType)
        out.writeString(errorMessage)
        out.writeString(errorStackTrace)
        // Priority may be null: writeString records that and readString returns null, so no
        // separate presence flag is needed.
        out.writeString(errorPriority)
    }

    class ErrorInfoCreator : Parcelable.Creator<ErrorInfo> {
        override fun createFromParcel(parcel: Parcel): ErrorInfo {
            // The first four reads use !!, so a parcel holding a null in any of those slots throws
            // instead of building an ErrorInfo.
            return ErrorInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ErrorInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ErrorInfo> = ErrorInfoCreator()
    }
}
