/*
 * Holds the client's device GUID, application version, mobile device details and OS version as a
 * Parcelable value, with annotations that set the key names used when it is serialized. The
 * secondary constructor wraps an app name and version into a VersionInfo and leaves the other
 * parts at their defaults. writeToParcel and ClientInfoCreator must agree on field order.
 */
package com.garmin.android.lib.garminmobileanalytics.dto

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import com.garmin.health.PlatformInfo

/**
 * The OS default is read from PlatformInfo when the object is built, while an unparcelled copy
 * keeps the values that were written and does not read them again.
 */
data class ClientInfo(
    @SerializedName("DeviceGuid") var androidDeviceGuid: String,
    @SerializedName("ApplicationInfo") var applicationInfo: VersionInfo,
    @SerializedName("MobileDeviceInfo") var mobileDeviceInfo: MobileDeviceInfo = MobileDeviceInfo(),
    @SerializedName("OperatingSystemInfo") var operatingSystemInfo: VersionInfo = VersionInfo(
        PlatformInfo.osName,
        PlatformInfo.osVersion
    )
) : Parcelable {

    constructor(
        androidDeviceGuid: String,
        appName: String,
        appVersion: String
    ) : this(
        androidDeviceGuid,
        VersionInfo(
            appName,
            appVersion
        )
    )

    fun getApplicationName(): String = applicationInfo.name

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        out.writeString(androidDeviceGuid)
        // Nested objects are written with no null flag, so each must be present, and
        // createFromParcel must read them back in exactly this order.
        applicationInfo.writeToParcel(
            out,
            flags
        )
        mobileDeviceInfo.writeToParcel(
            out,
            flags
        )
        operatingSystemInfo.writeToParcel(
            out,
            flags
        )
    }

    class ClientInfoCreator : Parcelable.Creator<ClientInfo> {
        override fun createFromParcel(parcel: Parcel): ClientInfo {
            return ClientInfo(
                parcel.readString()!!,
                VersionInfo.CREATOR.createFromParcel(parcel),
                MobileDeviceInfo.CREATOR.createFromParcel(parcel),
                VersionInfo.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ClientInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClientInfo> = ClientInfoCreator()
    }
}
