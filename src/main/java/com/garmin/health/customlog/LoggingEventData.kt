/*
 * Holds one logging event (device MAC address, UTC timestamp, event type) and fills it from a
 * database cursor row or a Parcel. clear() and the no-arg constructor put the same empty values in
 * place. Parcel reading follows the order that writeToParcel writes: string, date-time, enum.
 */
package com.garmin.health.customlog

import android.database.Cursor
import android.os.Parcel
import android.os.Parcelable
import com.garmin.health.ParcelValueUtils
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneOffset

class LoggingEventData(
   macAddress: String,
   internal var dateTime: OffsetDateTime,
   internal var eventType: LoggingEventType,
) : Streamable(), Parcelable {
   var macAddress: String = macAddress
      internal set

   /**
    * Same values that clear() restores, so a fresh instance and a cleared one look alike.
    */
   constructor() : this("",  OffsetDateTime.MIN, LoggingEventType.UNKNOWN_WRIST)

   override fun clear() {
      macAddress = ""
      dateTime = OffsetDateTime.MIN
      eventType = LoggingEventType.UNKNOWN_WRIST
   }

   override fun describeContents(): Int = 0

   constructor(parcel: Parcel) : this(
      parcel.readString() ?: "",
      dateTime = ParcelValueUtils.readDateTime(parcel).atOffset(ZoneOffset.UTC),
      eventType = ParcelValueUtils.readEnum(parcel, LoggingEventType::class.java)
   )

   override fun readFromCursor(cursor: Cursor): Boolean {
      // Columns: 0 = MAC address, 1 = epoch seconds, 2 = event type ordinal
      return if (cursor.columnCount >= 3) {
         try {
            macAddress = cursor.getString(0)
            // Epoch seconds become a UTC time, for example 86400 gives 1970-01-02T00:00Z.
            dateTime = cursor.getLong(1).let { OffsetDateTime.ofInstant(Instant.ofEpochSecond(it), ZoneOffset.UTC) }
            // The column is an ordinal: 23 gives OFF_WRIST, while 25 or above is out of range and
            // returns false. By then macAddress and dateTime have already been replaced.
            eventType = LoggingEventType.entries.getOrNull(cursor.getInt(2)) ?: return false

            true
         } catch (e: Exception) {
            false
         }
      } else false
   }

   override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeString(macAddress)
      ParcelValueUtils.writeDateTime(
         dest,
         if (dateTime == OffsetDateTime.MIN) dateTime.toLocalDateTime()
         else dateTime.withOffsetSameInstant(ZoneOffset.UTC).toLocalDateTime()
      )
      ParcelValueUtils.writeEnum(dest, eventType)
   }

   companion object CREATOR : Parcelable.Creator<LoggingEventData> {
      const val DATA_KEY = "EVENT_DATA"

      override fun createFromParcel(parcel: Parcel): LoggingEventData = LoggingEventData(parcel)

      override fun newArray(size: Int): Array<LoggingEventData?> = arrayOfNulls(size)
   }
}
