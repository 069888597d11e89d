/*
 * Holds one beat-to-beat interval reading from a device and moves it through Parcels. Two logs are
 * equal when address, timestamp and interval all match. hashCode uses the same three fields, so
 * duplicates collapse in hash-based sets and maps.
 */
package com.garmin.health.database.dtos

import android.os.Parcel
import android.os.Parcelable
import com.garmin.health.DatabaseRecord
import java.util.Objects

class HeartRateVariabilityLog : Parcelable, DatabaseRecord {
    val macAddress: String
    val timestampMs: Long
    val beatBeatInterval: Int

    /**
     * Constructor
     *
     * @param macAddress      The device mac address.
     * @param timestampMs     Timestamp of the reading.
     * @param beatBeatInterval Inter beat interval value.
     */
    constructor(macAddress: String, timestampMs: Long, beatBeatInterval: Int) {
        this.macAddress = macAddress
        this.timestampMs = timestampMs
        this.beatBeatInterval = beatBeatInterval
    }

    /**
     * Private, so Parcel input reaches it only through HeartRateVariabilityLogCreator. It reads in
     * the order writeToParcel writes, and a null address string fails the non-null assertion.
     */
    private constructor(src: Parcel) {
        macAddress = src.readString()!!
        timestampMs = src.readLong()
        beatBeatInterval = src.readInt()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(macAddress)
        dest.writeLong(timestampMs)
        dest.writeInt(beatBeatInterval)
    }

    class HeartRateVariabilityLogCreator : Parcelable.Creator<HeartRateVariabilityLog> {
        override fun createFromParcel(src: Parcel) = HeartRateVariabilityLog(src)
        override fun newArray(size: Int) = arrayOfNulls<HeartRateVariabilityLog>(size)
    }

    /**
     * A same-instance check comes first. Otherwise the runtime classes must match before the three
     * fields are compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as HeartRateVariabilityLog?
        return timestampMs == that!!.timestampMs && beatBeatInterval == that.beatBeatInterval && macAddress == that.macAddress
    }

    /**
     * Hashes exactly the fields that equals compares, which keeps equal logs in the same bucket.
     */
    override fun hashCode(): Int {
        return Objects.hash(macAddress, timestampMs, beatBeatInterval)
    }

    override fun toString() =
        "HeartRateVariabilityLog{mMacAddress='" + macAddress + '\'' + ", mTimestampMs=" + timestampMs + ", mBeatBeatInterval=" + beatBeatInterval + '}'

    companion object {
        @JvmField
        val CREATOR = HeartRateVariabilityLogCreator()
    }
}
