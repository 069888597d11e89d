/*
 * What the broker shows in its foreground notification. Every field is optional; mergeWith fills
 * the fields an update leaves unset from the notification currently shown, so an update can carry
 * just the text or just the progress, and keeps that notification's id.
 */
package com.garmin.android.services

import android.app.PendingIntent
import android.os.Parcel
import android.os.Parcelable

data class NotificationData(
  val id: Int = DEFAULT_ID,
  val title: String? = null,
  val text: String? = null,
  val color: Int? = null,
  val contentIntent: PendingIntent? = null,
  val primaryAction: NotificationAction? = null,
  val secondaryAction: NotificationAction? = null,
  val tertiaryAction: NotificationAction? = null,
  val progressMax: Int? = null,
  val progress: Int? = null,
  val indeterminate: Boolean? = null,
  val smallIconRes: Int? = null,
  val largeIconRes: Int? = null
) : Parcelable {

  fun mergeWith(current: NotificationData): NotificationData = NotificationData(
    current.id,
    title ?: current.title,
    text ?: current.text,
    color ?: current.color,
    contentIntent ?: current.contentIntent,
    primaryAction ?: current.primaryAction,
    secondaryAction ?: current.secondaryAction,
    tertiaryAction ?: current.tertiaryAction,
    progressMax ?: current.progressMax,
    progress ?: current.progress,
    indeterminate ?: current.indeterminate,
    smallIconRes ?: current.smallIconRes,
    largeIconRes ?: current.largeIconRes
  )

  override fun describeContents() = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(id)
    parcel.writeString(title)
    parcel.writeString(text)
    parcel.writeValue(color)
    parcel.writeParcelable(contentIntent, flags)
    parcel.writeParcelable(primaryAction, flags)
    parcel.writeParcelable(secondaryAction, flags)
    parcel.writeParcelable(tertiaryAction, flags)
    parcel.writeValue(progressMax)
    parcel.writeValue(progress)
    parcel.writeValue(indeterminate)
    parcel.writeValue(smallIconRes)
    parcel.writeValue(largeIconRes)
  }

  companion object CREATOR : Parcelable.Creator<NotificationData> {
    /** The id the broker posts its notification under when none is given. */
    const val DEFAULT_ID = 10717

    /** The first notification the service shows: its id, title, text and small icon. */
    fun initialNotification(id: Int = DEFAULT_ID, title: String? = null, text: String? = null, smallIconRes: Int? = null) =
      NotificationData(id = id, title = title, text = text, smallIconRes = smallIconRes)

    override fun createFromParcel(parcel: Parcel): NotificationData {
      val loader = NotificationData::class.java.classLoader
      return NotificationData(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(loader) as Int?,
        parcel.readParcelable(loader),
        parcel.readParcelable(loader),
        parcel.readParcelable(loader),
        parcel.readParcelable(loader),
        parcel.readValue(loader) as Int?,
        parcel.readValue(loader) as Int?,
        parcel.readValue(loader) as Boolean?,
        parcel.readValue(loader) as Int?,
        parcel.readValue(loader) as Int?
      )
    }

    override fun newArray(size: Int): Array<NotificationData?> = arrayOfNulls(size)
  }
}
