/*
 * Lists the kinds of logging events, such as file open and close reasons and wrist state, and
 * makes each constant Parcelable through ParcelValueUtils's enum helpers. The nested EventTypeCreator
 * reads values back, and the companion exposes it as the static CREATOR field.
 */
package com.garmin.health.customlog

import android.os.Parcel
import android.os.Parcelable
import com.garmin.health.ParcelValueUtils

/**
 * LoggingEventData.readFromCursor maps stored integers to constants by position in entries, so
 * reordering or inserting constants changes how stored rows decode.
 */
enum class LoggingEventType : Parcelable {
   SENSOR_HUB_RESET,
   STATIONARY,
   FILE_CLOSED_MIDNIGHT,
   FILE_CLOSED_FILE_FULL,
   FILE_CLOSED_VOLUME_FULL,
   FILE_CLOSED_POWER_DOWN,
   FILE_CLOSED_USB_MOUNT,
   FILE_CLOSED_TRANSFER_REQUEST,
   FILE_CLOSED_STOPPED,
   FILE_OPENED_FILE_FULL,
   FILE_OPENED_TRANSFER_REQUEST,
   FILE_OPENED_MIDNIGHT,
   FILE_OPENED_POWER_UP,
   FILE_OPENED_STARTED,
   FILE_OPENED_USB_UNMOUNTED,
   FILE_OPENED_VOLUME_FULL,
   FILE_CLOSED_COMPRESSION_CHANGE,
   FILE_OPENED_COMPRESSION_CHANGE,
   COMPRESSION_ALLOCATION_FAILED,
   FILE_CLOSED_CONFIGURATION_CHANGE,
   FILE_OPENED_CONFIGURATION_CHANGE,
   FILE_CLOSED_ERROR,
   ON_WRIST,
   OFF_WRIST,
   /**
    * Used as the empty default event type in LoggingEventData.
    */
   UNKNOWN_WRIST;

   class EventTypeCreator : Parcelable.Creator<LoggingEventType> {
      override fun createFromParcel(parcel: Parcel): LoggingEventType = ParcelValueUtils.readEnum(parcel, LoggingEventType::class.java)

      override fun newArray(size: Int): Array<LoggingEventType?> = arrayOfNulls(size)
   }

   override fun describeContents() = 0

   override fun writeToParcel(dest: Parcel, flags: Int) {
      ParcelValueUtils.writeEnum(dest, this)
   }

   companion object {
      @JvmField
      val CREATOR = EventTypeCreator()
   }
}
