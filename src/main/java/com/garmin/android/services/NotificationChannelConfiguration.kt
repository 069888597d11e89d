/*
 * Holds the channel name, description and id that ForegroundServiceBroker uses to create its
 * notification channel, and parcels them as three strings in a fixed order. A null name or
 * description makes the broker use its resource defaults.
 */
package com.garmin.android.services

import android.os.Parcelable

/**
 * A data class to configure the notification channel.
 */
data class NotificationChannelConfiguration @JvmOverloads constructor(
  val name: String? = null,
  val description: String? = null,
  val channelId: String = "ForegroundServiceChannel"
) : Parcelable {

  companion object CREATOR : Parcelable.Creator<NotificationChannelConfiguration> {
    override fun createFromParcel(parcel: android.os.Parcel): NotificationChannelConfiguration {
      // The reads follow the write order, and channelId is never null on the write side, so the
      // third read's assertion holds for parcels written by writeToParcel.
      return NotificationChannelConfiguration(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!
      )
    }

    override fun newArray(size: Int): Array<NotificationChannelConfiguration?> {
      return arrayOfNulls(size)
    }
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
    parcel.writeString(name)
    parcel.writeString(description)
    parcel.writeString(channelId)
  }
}
