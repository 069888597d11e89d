/*
 * Holds one zero crossing measurement as an immutable Parcelable record with an optional deadband.
 * A Parcel has no nullable Int, so writeToParcel stores a presence marker before the deadband. The
 * Parcel constructor reads that marker to decide whether a deadband value follows.
 */
package com.garmin.health.database.dtos

import android.os.Parcel
import android.os.Parcelable
import com.garmin.health.DatabaseRecord

/**
 * [DatabaseRecord] for storing zero crossing events.
 */
class ZeroCrossingLog : Parcelable, DatabaseRecord {
    val macAddress: String
    val timestamp: Long
    val timeElapsed: Int
    val energyTotal: Long
    val zeroCrossingCount: Int
    val deadband: Int?

    constructor(
        macAddress: String,
        timestamp: Long,
        timeElapsed: Int,
        energyTotal: Long,
        zeroCrossingCount: Int,
        deadband: Int?
    ) {
        this.macAddress = macAddress
        this.timestamp = timestamp
        this.timeElapsed = timeElapsed
        this.energyTotal = energyTotal
        this.zeroCrossingCount = zeroCrossingCount
        this.deadband = deadband
    }

    constructor(parcel: Parcel) {
        macAddress = parcel.readString()!!
        timestamp = parcel.readLong()
        timeElapsed = parcel.readInt()
        energyTotal = parcel.readLong()
        zeroCrossingCount = parcel.readInt()
        // Example: a deadband of 5 is written as 1 then 5 and read back as 5. A null deadband is
        // written as just 0, so no second Int is read and the rest of the Parcel stays aligned.
        deadband = if (parcel.readInt() > 0) parcel.readInt() else null
    }

    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(macAddress);
        dest.writeLong(timestamp);
        dest.writeInt(timeElapsed);
        dest.writeLong(energyTotal)
        dest.writeInt(zeroCrossingCount)
        // The marker must come first and be nonzero only when a value follows, or the reader
        // consumes the wrong number of Ints.
        dest.writeInt(if (deadband == null) 0 else 1)
        deadband?.let { dest.writeInt(it) }
    }

    companion object CREATOR : Parcelable.Creator<ZeroCrossingLog> {
        override fun createFromParcel(parcel: Parcel): ZeroCrossingLog {
            return ZeroCrossingLog(parcel)
        }

        override fun newArray(size: Int): Array<ZeroCrossingLog?> {
            return arrayOfNulls(size)
        }
    }
}
