/*
 * Holds the phone's locale code and its upper-cased brand and model. Gson writes these under the
 * annotated JSON keys, and Android copies them between components as a Parcel.
 */
package com.garmin.android.lib.garminmobileanalytics.dto

import com.google.gson.annotations.SerializedName
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import java.util.Locale

data class MobileDeviceInfo(
        @SerializedName("LocaleCode")
        var localeCode: String = Locale.getDefault().language + "_" + Locale.getDefault().country.uppercase(),

        @SerializedName("Model")
        var model: String = Build.BRAND.uppercase() + " " + Build.MODEL.uppercase()
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(localeCode)
        out.writeString(model)
    }

    companion object CREATOR : Parcelable.Creator<MobileDeviceInfo> {
        override fun createFromParcel(parcel: Parcel): MobileDeviceInfo {
            // Reads the fields in the same order writeToParcel wrote them, and a null string makes
            // !! throw.
            return MobileDeviceInfo(
                    parcel.readString()!!,
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<MobileDeviceInfo?> {
            return arrayOfNulls(size)
        }
    }
}
