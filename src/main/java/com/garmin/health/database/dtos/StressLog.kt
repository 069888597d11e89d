/*
 * Holds a single stress score for one device and timestamp as an immutable Parcelable record. It
 * is written and read in the same order: address, timestamp, then score.
 */
package com.garmin.health.database.dtos

import android.os.Parcel
import android.os.Parcelable
import com.garmin.health.DatabaseRecord

/**
 * [DatabaseRecord] for storing stress values
 */
class StressLog : Parcelable, DatabaseRecord {
    val macAddress: String
    val timestamp: Long
    val stressScore: Int

    constructor(macAddress: String, timestamp: Long, stressScore: Int) {
        this.macAddress = macAddress
        this.timestamp = timestamp
        this.stressScore = stressScore
    }

    /**
     * A null address string makes !! throw instead of producing a log.
     */
    constructor(parcel: Parcel) {
        this.macAddress = parcel.readString()!!
        this.timestamp = parcel.readLong()
        this.stressScore = parcel.readInt()
    }

    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(macAddress);
        dest.writeLong(timestamp);
        dest.writeInt(stressScore);
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit a static CREATOR field, which Android uses to
     * rebuild StressLog objects from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<StressLog> {
        override fun createFromParcel(parcel: Parcel): StressLog {
            return StressLog(parcel)
        }

        override fun newArray(size: Int): Array<StressLog?> {
            return arrayOfNulls(size)
        }
    }
}
