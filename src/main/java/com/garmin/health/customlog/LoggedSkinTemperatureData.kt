/*
 * Holds one logged skin temperature sample: a device address, a time, a temperature and a
 * ValidityState. It can be built from a Parcel or a cursor row, or reset by clear() to the values
 * the no-argument constructor sets. In the parcel, the status travels as the int from getValue()
 * and is rebuilt with ValidityState.fromValue.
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

class LoggedSkinTemperatureData private constructor(
  @SerializedName("mac_address") var macAddress: String,
  @SerializedName("timestamp") var timestamp: LocalDateTime,
  @SerializedName("temperature") var temperature: Float,
  @SerializedName("status") var status: ValidityState
) : Streamable(), Parcelable {
  /**
   * Must read in exactly the order writeToParcel writes: address, time, temperature, then the
   * status int.
   */
  constructor(`in`: Parcel) : this(
      macAddress = `in`.readString() ?: "",
      timestamp = ParcelValueUtils.readDateTime(`in`),
      temperature = `in`.readFloat(),
      status = ValidityState.fromValue(`in`.readInt())
  )

  constructor() : this("", LocalDateTime.MIN, 0f, ValidityState.UNKNOWN)

  override fun clear() {
    macAddress = ""
    timestamp = LocalDateTime.MIN
    temperature = 0f
    status = ValidityState.UNKNOWN
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun equals(other: Any?): Boolean = when {
    this === other -> true
    other !is LoggedSkinTemperatureData -> false
    macAddress != other.macAddress -> false
    // Compares full LocalDateTime values, including parts below one second.
    timestamp != other.timestamp -> false
    temperature != other.temperature -> false
    status != other.status -> false
    else -> true
  }

  override fun hashCode(): Int {
    var result = timestamp.hashCode()
    result = 31 * result + macAddress.hashCode()
    result = 31 * result + temperature.hashCode()
    result = 31 * result + status.hashCode()
    return result
  }

  /**
   * Reads column 0 as the address, column 1 as epoch seconds taken in UTC, column 2 as the
   * temperature and column 3 as the status code. Any exception returns false, and fields read
   * before it stay replaced.
   */
  override fun readFromCursor(cursor: Cursor): Boolean {
    if (cursor.columnCount < 4) return false
    return try {
      macAddress = cursor.getString(0)
      timestamp = cursor.getLong(1)
          .let { Instant.ofEpochSecond(it) }
          .let { LocalDateTime.ofInstant(it, ZoneOffset.UTC)}
      temperature = cursor.getFloat(2)
      status = ValidityState.fromValue(cursor.getInt(3))
      true
    } catch (e: Exception) {
      false
    }
  }

  override fun toString(): String {
    return "LoggedSkinTemperatureData(timestamp=$timestamp, temperature=$temperature, status=$status)"
  }

  /**
   * Field order here defines the layout that the Parcel constructor reads back.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(macAddress)
    ParcelValueUtils.writeDateTime(dest, timestamp)
    dest.writeFloat(temperature)
    dest.writeInt(status.value)
  }

  companion object CREATOR : Parcelable.Creator<LoggedSkinTemperatureData> {
    override fun createFromParcel(parcel: Parcel): LoggedSkinTemperatureData {
      return LoggedSkinTemperatureData(parcel)
    }

    override fun newArray(size: Int): Array<LoggedSkinTemperatureData?> {
      return arrayOfNulls(size)
    }
  }
}
