/*
 * Holds one logged step interval for a device address: start and end times, the steps in the
 * interval and a running total. Both the empty constructor and clear() set the counts to
 * Int.MIN_VALUE, so an empty instance differs from one with a zero count. A cursor row gives a
 * start time plus a duration, and the end time is derived from them. The parcel stores both times
 * directly, in a fixed order.
 */
package com.garmin.health.customlog

import com.google.gson.annotations.SerializedName
import android.database.Cursor
import android.os.Parcel
import android.os.Parcelable
import com.garmin.health.ParcelValueUtils
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset

class LoggedStepData(
  macAddress: String,
  startDateTime: LocalDateTime,
  endDateTime: LocalDateTime,
  stepCount: Int,
  totalSteps: Int
) : Streamable(), Parcelable {
  @SerializedName("mac_address")
  var macAddress: String = macAddress
    internal set

  @SerializedName("startTimestamp")
  var startTimestamp: LocalDateTime = startDateTime
    internal set

  @SerializedName("endTimestamp")
  var endTimestamp: LocalDateTime = endDateTime
    internal set

  @SerializedName("stepCount")
  var stepCount: Int = stepCount
    internal set

  @SerializedName("totalSteps")
  var totalSteps: Int = totalSteps
    internal set

  /**
   * Reads in writeToParcel's order: address, start, end, stepCount, totalSteps.
   */
  constructor(`in`: Parcel) : this(
    macAddress = `in`.readString() ?: "",
    startDateTime = ParcelValueUtils.readDateTime(`in`),
    endDateTime = ParcelValueUtils.readDateTime(`in`),
    stepCount = `in`.readInt(),
    totalSteps = `in`.readInt()
  )

  constructor() : this("", LocalDateTime.MIN, LocalDateTime.MIN, Int.MIN_VALUE, Int.MIN_VALUE)

  override fun clear() {
    macAddress = ""
    startTimestamp = LocalDateTime.MIN
    endTimestamp = LocalDateTime.MIN
    stepCount = Int.MIN_VALUE
    totalSteps = Int.MIN_VALUE
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun equals(other: Any?): Boolean = when {
    this === other -> true
    other !is LoggedStepData -> false
    macAddress != other.macAddress -> false
    // Both times are compared at whole-second precision in UTC.
    startTimestamp.toEpochSecond(ZoneOffset.UTC) != other.startTimestamp.toEpochSecond(ZoneOffset.UTC) -> false
    endTimestamp.toEpochSecond(ZoneOffset.UTC) != other.endTimestamp.toEpochSecond(ZoneOffset.UTC) -> false
    stepCount != other.stepCount -> false
    totalSteps != other.totalSteps -> false
    else -> true
  }

  override fun hashCode(): Int {
    var result = macAddress.hashCode()
    result = 31 * result + startTimestamp.toEpochSecond(ZoneOffset.UTC).hashCode()
    result = 31 * result + endTimestamp.toEpochSecond(ZoneOffset.UTC).hashCode()
    result = 31 * result + stepCount
    result = 31 * result + totalSteps
    return result
  }

  /**
   * Column order is 0 address, 1 start in epoch seconds, 2 step count, 3 total steps, 4 duration.
   * With fewer than five columns it returns false and changes nothing. An exception returns false
   * after some fields may already be updated.
   */
  override fun readFromCursor(cursor: Cursor): Boolean {
    if (cursor.columnCount < 5) return false
    return try {
      macAddress = cursor.getString(0)
      var startTimestampLong = cursor.getLong(1)
      // The raw seconds are kept in startTimestampLong so the end time can be computed from them
      // below.
      startTimestamp = startTimestampLong
        .let { Instant.ofEpochSecond(it) }
        .let { LocalDateTime.ofInstant(it, ZoneOffset.UTC) }
      // Counts are read as longs and narrowed to Int.
      stepCount = cursor.getLong(2).toInt()
      totalSteps = cursor.getLong(3).toInt()
      // Column 4 holds the duration in seconds from the start timestamp
      var endTimestampLong = startTimestampLong + cursor.getInt(4)
      endTimestamp = endTimestampLong
        .let { Instant.ofEpochSecond(it) }
        .let { LocalDateTime.ofInstant(it, ZoneOffset.UTC) }
      true
    } catch (e: Exception) {
      false
    }
  }

  override fun toString(): String {
    return "LoggedStepData(macAddress='$macAddress', startTimestamp=$startTimestamp, endTimestamp=$endTimestamp, stepCount=$stepCount, totalSteps=$totalSteps)"
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(macAddress)
    ParcelValueUtils.writeDateTime(dest, startTimestamp)
    ParcelValueUtils.writeDateTime(dest, endTimestamp)
    dest.writeInt(stepCount)
    dest.writeInt(totalSteps)
  }

  companion object CREATOR : Parcelable.Creator<LoggedStepData> {
    override fun createFromParcel(parcel: Parcel): LoggedStepData {
      return LoggedStepData(parcel)
    }

    override fun newArray(size: Int): Array<LoggedStepData?> {
      return arrayOfNulls(size)
    }
  }
}
