/*
 * Holds one logged respiration sample for a device address: a time, a breaths-per-minute reading
 * and a status. Raw float values from the public constructor or a cursor row are split the same
 * way, so codes 252 to 255 leave the reading null and set a matching status. writeToParcel and the
 * Parcel constructor must keep the same field order. clear() restores the no-argument
 * constructor's values, so one instance can be refilled by readFromCursor.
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

class LoggedRespirationData private constructor(
  macAddress: String,
  timestamp: LocalDateTime,
  breathsPerMinute: Float?,
  respirationStatus: RespirationStatus
) : Streamable(), Parcelable {
  @SerializedName("mac_address")
  var macAddress: String = macAddress
    internal set

  @SerializedName("timestamp")
  var timestamp: LocalDateTime = timestamp
    internal set

  @SerializedName("breathsPerMinute")
  var breathsPerMinute: Float? = breathsPerMinute
    internal set

  @SerializedName("status")
  var respirationStatus: RespirationStatus = respirationStatus
    internal set

  /**
   * Reads fields in the order writeToParcel writes them. The -1f that writeToParcel uses for a
   * null reading maps back to null here, and the status is restored from its own field.
   */
  constructor(`in`: Parcel) : this(
    macAddress = `in`.readString() ?: "",
    timestamp = ParcelValueUtils.readDateTime(`in`),
    breathsPerMinute = `in`.readFloat().let {
      if (it == -1f) null else it
    },
    respirationStatus = ParcelValueUtils.readEnum(`in`, RespirationStatus::class.java) as RespirationStatus
  )

  // Values from 252 upwards are status codes rather than readings
  constructor(macAddress: String, dateTime: LocalDateTime, breathsPerMinute: Float) : this(
    macAddress = macAddress,
    timestamp = dateTime,
    breathsPerMinute = breathsPerMinute.let {
      // Only readings in [0, 252) are kept: for example, 16.5f stays 16.5 and 254f becomes null.
      if (it >= 252f || it < 0f) null else it
    },
    respirationStatus = when (breathsPerMinute) {
      // Example: 254f gives status LARGE_MOTION. Any value that matches none of the four codes
      // gives VALID.
      255f -> RespirationStatus.INVALID
      254f -> RespirationStatus.LARGE_MOTION
      253f -> RespirationStatus.OFF_WRIST
      252f -> RespirationStatus.UNAVAILABLE
      else -> RespirationStatus.VALID
    }
  )

  constructor(): this("", LocalDateTime.MIN, null, RespirationStatus.INVALID)

  enum class RespirationStatus {
    @SerializedName("valid")
    VALID,

    @SerializedName("offWrist")
    OFF_WRIST,

    @SerializedName("largeMotion")
    LARGE_MOTION,

    @SerializedName("invalid")
    INVALID,

    @SerializedName("unavailable")
    UNAVAILABLE
  }

  override fun clear() {
    macAddress = ""
    timestamp = LocalDateTime.MIN
    breathsPerMinute = null
    respirationStatus = RespirationStatus.INVALID
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun equals(other: Any?): Boolean {
    return when {
      this === other -> true
      other !is LoggedRespirationData -> false
      macAddress != other.macAddress -> false
      // Compares times at whole-second precision in UTC, so values that differ only in nanoseconds
      // count as equal.
      timestamp.toEpochSecond(ZoneOffset.UTC) != other.timestamp.toEpochSecond(ZoneOffset.UTC) -> false
      breathsPerMinute != other.breathsPerMinute -> false
      respirationStatus != other.respirationStatus -> false
      else -> true
    }
  }

  override fun hashCode(): Int {
    var result = macAddress.hashCode()
    result = 31 * result + timestamp.toEpochSecond(ZoneOffset.UTC).hashCode()
    result = 31 * result + (breathsPerMinute?.hashCode() ?: 0)
    return result
  }

  /**
   * Expects column 0 as the address, column 1 as epoch seconds and column 2 as the raw float. With
   * fewer than three columns it returns false and changes nothing. An exception also returns
   * false, but fields read before it have already been replaced.
   */
  override fun readFromCursor(cursor: Cursor): Boolean {
    if (cursor.columnCount < 3) return false
    return try {
      macAddress = cursor.getString(0)
      timestamp = cursor.getLong(1)
        .let { Instant.ofEpochSecond(it) }
        .let { LocalDateTime.ofInstant(it, ZoneOffset.UTC) }
      // Applies the constructor's split: 253f stores null with OFF_WRIST, and 12f stores 12 with
      // VALID.
      cursor.getFloat(2).let {
        breathsPerMinute = if (it >= 252f || it < 0f) {
          null
        } else it;
        respirationStatus = when (it) {
          255f -> RespirationStatus.INVALID
          254f -> RespirationStatus.LARGE_MOTION
          253f -> RespirationStatus.OFF_WRIST
          252f -> RespirationStatus.UNAVAILABLE
          else -> RespirationStatus.VALID
        }
      }
      true
    } catch (e: Exception) {
      false
    }
  }

  override fun toString(): String {
    return "LoggedRespirationData(macAddress='$macAddress', timestamp=$timestamp, breathsPerMinute=$breathsPerMinute, respirationStatus=$respirationStatus)"
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(macAddress)
    ParcelValueUtils.writeDateTime(dest, timestamp)
    // A null reading is written as -1f, which the Parcel constructor turns back into null.
    dest.writeFloat(breathsPerMinute ?: -1f)
    ParcelValueUtils.writeEnum(dest, respirationStatus)
  }

  companion object CREATOR : Parcelable.Creator<LoggedRespirationData> {
    override fun createFromParcel(parcel: Parcel): LoggedRespirationData {
      return LoggedRespirationData(parcel)
    }

    override fun newArray(size: Int): Array<LoggedRespirationData?> {
      return arrayOfNulls(size)
    }
  }
}
