/*
 * Carries one notification button's label, icon resource and PendingIntent through a Parcel, so
 * that ForegroundServiceBroker can add the button to its notification. writeToParcel and
 * createFromParcel handle the fields in the same order.
 */
package com.garmin.android.services

import android.app.PendingIntent
import android.os.Parcel
import android.os.Parcelable

/**
 * A data class to define a notification action.
 */
data class NotificationAction(
  val actionText: String,
  val iconRes: Int,
  val actionIntent: PendingIntent
) : Parcelable {
  override fun describeContents() = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(actionText)
    parcel.writeInt(iconRes)
    parcel.writeParcelable(actionIntent, flags)
  }

  companion object CREATOR : Parcelable.Creator<NotificationAction> {
    override fun createFromParcel(parcel: Parcel): NotificationAction {
      // The non-null assertions throw if the parcel yields a null label or intent, because the
      // constructor accepts neither as null.
      return NotificationAction(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readParcelable(NotificationAction::class.java.classLoader)!!
    )
  }

    override fun newArray(size: Int): Array<NotificationAction?> {
      return arrayOfNulls(size)
    }
  }
}
