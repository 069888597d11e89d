/*
 * How the broker starts itself in the foreground from Android Q on: the foreground service type
 * it declares, connectedDevice by default as in the manifest.
 */
package com.garmin.android.services

import android.content.pm.ServiceInfo
import android.os.Parcel
import android.os.Parcelable

data class ServiceConfiguration(
  val foregroundServiceType: Int = ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE
) : Parcelable {
  override fun describeContents() = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(foregroundServiceType)
  }

  companion object CREATOR : Parcelable.Creator<ServiceConfiguration> {
    override fun createFromParcel(parcel: Parcel) = ServiceConfiguration(parcel.readInt())

    override fun newArray(size: Int): Array<ServiceConfiguration?> = arrayOfNulls(size)
  }
}
