/*
 * Holds one step interval as an immutable Parcelable record: its start time, its duration, the
 * steps within it and a running total. endTimestamp is computed on each read and is never stored
 * or parcelled.
 */
package com.garmin.health.database.dtos

import android.os.Parcel
import android.os.Parcelable
import com.garmin.health.DatabaseRecord

/**
 * [DatabaseRecord] for storing step event results.
 *
 * Stores [startTimestamp], [duration] from start, [stepCount] and [totalSteps].
 */
class StepLog : Parcelable, DatabaseRecord {
    val macAddress: String
    val startTimestamp: Long
    /**
     * Example: a startTimestamp of 5000 with a duration of 60 gives 5060. The Int duration is
     * widened to Long before the addition, so the sum is done in Long arithmetic.
     */
    val endTimestamp: Long
        get() = startTimestamp + duration
    val stepCount: Long
    val totalSteps: Long
    val duration: Int

    constructor(
        macAddress: String,
        startTimestamp: Long,
        stepCount: Long,
        totalSteps: Long,
        duration: Int
    ) {
        this.macAddress = macAddress
        this.startTimestamp = startTimestamp
        this.stepCount = stepCount
        this.totalSteps = totalSteps
        this.duration = duration
    }

    /**
     * Reads in writeToParcel's order. endTimestamp needs no field because it follows from the
     * start and duration read here.
     */
    constructor(parcel: Parcel) {
        macAddress = parcel.readString()!!
        startTimestamp = parcel.readLong()
        stepCount = parcel.readLong()
        totalSteps = parcel.readLong()
        duration = parcel.readInt()
    }

    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(macAddress);
        dest.writeLong(startTimestamp);
        dest.writeLong(stepCount);
        dest.writeLong(totalSteps);
        dest.writeInt(duration);
    }

    companion object CREATOR : Parcelable.Creator<StepLog> {
        override fun createFromParcel(parcel: Parcel): StepLog {
            return StepLog(parcel)
        }

        override fun newArray(size: Int): Array<StepLog?> {
            return arrayOfNulls(size)
        }
    }
}
