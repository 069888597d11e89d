/*
 * Holds a single respiration reading, one value at one timestamp from one device, as an immutable
 * Parcelable record. writeToParcel and the Parcel constructor use the same order of address,
 * timestamp and value, and must keep it.
 */
package com.garmin.health.database.dtos

import android.os.Parcel
import android.os.Parcelable
import com.garmin.health.DatabaseRecord

/**
 * [DatabaseRecord] for storing values related to respiration sessions.
 *
 * @property macAddress The MAC address of the device used to capture the metrics.
 * @property timestamp The timestamp.
 * @property respirationValue The respiration value.
 */
class RespirationLog : Parcelable, DatabaseRecord {
    val macAddress: String
    val timestamp: Long
    val respirationValue: Float

    constructor(macAddress: String, timestamp: Long, respirationValue: Float) {
        this.macAddress = macAddress
        this.timestamp = timestamp
        this.respirationValue = respirationValue
    }

    /**
     * @hide
     */
    constructor(parcel: Parcel) {
        // A null address string makes !! throw instead of yielding a log.
        macAddress = parcel.readString()!!
        timestamp = parcel.readLong()
        respirationValue = parcel.readFloat()
    }

    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(macAddress);
        dest.writeLong(timestamp)
        dest.writeFloat(respirationValue)
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit a static CREATOR field on RespirationLog,
     * which is where Android looks for the factory of a Parcelable.
     */
    companion object CREATOR : Parcelable.Creator<RespirationLog> {
        override fun createFromParcel(parcel: Parcel): RespirationLog {
            return RespirationLog(parcel)
        }

        override fun newArray(size: Int): Array<RespirationLog?> {
            return arrayOfNulls(size)
        }
    }
}
