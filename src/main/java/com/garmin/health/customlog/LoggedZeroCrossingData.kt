/*
 * Holds one span of movement intensity, a total energy and a zero-crossing count between two
 * timestamps, with an optional deadband. readFromCursor builds the end time from a start in epoch
 * seconds plus a duration column, while the Parcel and constructor paths take both ends directly.
 * The Parcel layout writes deadband behind a presence flag (0 for null, 1 followed by the value),
 * and the Parcel constructor reads that flag before the value. Int.MIN_VALUE and LocalDateTime.MIN
 * are the unset defaults that clear restores.
 */
package com.garmin.health.customlog

import android.database.Cursor
import android.os.Parcel
import android.os.Parcelable
import com.garmin.health.ParcelValueUtils
import com.google.gson.annotations.SerializedName
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset

/**
 * Raw movement intensity: total energy and zero crossing count over a time span.
 */
class LoggedZeroCrossingData : Streamable, Parcelable {
    /**
     * Wearable MAC address
     */
    @SerializedName("mac_address")
    var macAddress: String = ""
        internal set

    /**
     * Start timestamp as [LocalDateTime]
     */
    @SerializedName("startTimestamp")
    var startTimestamp: LocalDateTime = LocalDateTime.MIN
        internal set

    /**
     * End timestamp as [LocalDateTime]
     */
    @SerializedName("endTimestamp")
    var endTimestamp: LocalDateTime = LocalDateTime.MIN
        internal set

    /**
     * Total energy
     */
    @SerializedName("totalEnergy")
    var totalEnergy: Int = Int.MIN_VALUE
        internal set

    /**
     * Total zero crossings.
     */
    @SerializedName("zeroCrossingCount")
    var zeroCrossingCount: Int = Int.MIN_VALUE
        internal set

    /**
     * Deadband
     */
    @SerializedName("deadband")
    var deadband: Int? = Int.MIN_VALUE
        internal set

    /**
     * @hide
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * @hide
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(macAddress)
        ParcelValueUtils.writeDateTime(dest, startTimestamp)
        ParcelValueUtils.writeDateTime(dest, endTimestamp)
        dest.writeInt(totalEnergy)
        dest.writeInt(zeroCrossingCount)
        // The presence flag lets a null deadband be told apart from any real integer; the Parcel
        // constructor treats any flag above 0 as present.
        deadband?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: run {
            dest.writeInt(0)
        }
    }

    /**
        Parcelable Constructor
     *
     * @hide
     */
    companion object CREATOR : Parcelable.Creator<LoggedZeroCrossingData> {
        override fun createFromParcel(parcel: Parcel): LoggedZeroCrossingData {
            return LoggedZeroCrossingData(parcel)
        }

        override fun newArray(size: Int): Array<LoggedZeroCrossingData?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * @hide
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is LoggedZeroCrossingData -> false
            macAddress != other.macAddress -> false
            // Both ends compare by whole UTC epoch seconds; deadband compares as a nullable Int,
            // so null equals only null.
            startTimestamp.toEpochSecond(ZoneOffset.UTC) != other.startTimestamp.toEpochSecond(ZoneOffset.UTC) -> false
            endTimestamp.toEpochSecond(ZoneOffset.UTC) != other.endTimestamp.toEpochSecond(ZoneOffset.UTC) -> false
            totalEnergy != other.totalEnergy -> false
            zeroCrossingCount != other.zeroCrossingCount -> false
            deadband != other.deadband -> false
            else -> true
        }
    }

    /**
     * @hide
     */
    override fun hashCode(): Int {
        var result = macAddress.hashCode()
        result = 31 * result + startTimestamp.toEpochSecond(ZoneOffset.UTC).hashCode()
        result = 31 * result + endTimestamp.toEpochSecond(ZoneOffset.UTC).hashCode()
        result = 31 * result + totalEnergy
        result = 31 * result + zeroCrossingCount
        // A null deadband contributes -1 to the hash.
        result = 31 * result + (deadband ?: -1)
        return result
    }

    /**
     * @hide
     */
    override fun readFromCursor(cursor: Cursor): Boolean {
        // Six columns are needed: address, start epoch seconds, duration in seconds, energy,
        // crossing count and deadband.
        if (cursor.columnCount < 6) return false

        return try {
            macAddress = cursor.getString(0)
            val startTimestampSecond = cursor.getLong(1)
            startTimestamp = LocalDateTime.ofInstant(Instant.ofEpochSecond(startTimestampSecond), ZoneOffset.UTC)
            // The end is the start plus the column 2 seconds: a start of 1000 and a duration of 60
            // give an end at epoch second 1060.
            endTimestamp = LocalDateTime.ofInstant(Instant.ofEpochSecond(startTimestampSecond + cursor.getInt(2)), ZoneOffset.UTC)
            // Energy is read as a Long and narrowed with toInt, so a value beyond the Int range
            // keeps only its low 32 bits.
            totalEnergy = cursor.getLong(3).toInt()
            zeroCrossingCount = cursor.getInt(4)
            // SQL NULL is checked first so a missing deadband is stored as null rather than read
            // through getInt.
            if (cursor.isNull(5)) {
                deadband = null
            } else {
                deadband = cursor.getInt(5)
            }

            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * @hide
     */
    override fun toString(): String {
        return "LoggedZeroCrossingData(" +
            "macAddress='$macAddress', " +
            "startTimestamp=$startTimestamp, " +
            "endTimestamp=$endTimestamp, " +
            "totalEnergy=$totalEnergy, " +
            "zeroCrossingCount=$zeroCrossingCount, " +
            "deadband=$deadband" +
            ")"
    }

    override fun clear() {
        macAddress = ""
        startTimestamp = LocalDateTime.MIN
        endTimestamp = LocalDateTime.MIN
        totalEnergy = Int.MIN_VALUE
        zeroCrossingCount = Int.MIN_VALUE
        // clear sets deadband to Int.MIN_VALUE, its declared default, not to null.
        deadband = Int.MIN_VALUE
    }

    /**
     * @hide
     */
    internal constructor(parcel: Parcel) {
        macAddress = parcel.readString() ?: ""
        startTimestamp = ParcelValueUtils.readDateTime(parcel)
        endTimestamp = ParcelValueUtils.readDateTime(parcel)
        totalEnergy = parcel.readInt()
        zeroCrossingCount = parcel.readInt()
        // The flag is read first; when it is 0 or less no value follows and deadband becomes null.
        deadband = if (parcel.readInt() > 0) parcel.readInt() else null
    }

    /**
     * @hide
     */
    internal constructor()

    /**
     * @hide
     */
    internal constructor(
        macAddress: String,
        startDateTime: LocalDateTime,
        endDateTime: LocalDateTime,
        totalEnergy: Int,
        zeroCrossingCount: Int,
        deadband: Int?
    ) : super() {
        this.macAddress = macAddress
        this.startTimestamp = startDateTime
        this.endTimestamp = endDateTime
        this.totalEnergy = totalEnergy
        this.zeroCrossingCount = zeroCrossingCount
        // Both ends are stored as given, unlike readFromCursor, which derives the end from a
        // duration.
        this.deadband = deadband
    }
}
