/*
 * Records one heart-rate reading together with the sensor's lock state and moves it through
 * Parcels. The main constructor normalizes its inputs, while the Parcel constructor keeps the
 * stored values as they are. The state is kept as a Short ordinal and turned back into the enum on
 * read.
 */
package com.garmin.health.database.dtos

import android.os.Parcel
import android.os.Parcelable
import com.garmin.health.Constants
import com.garmin.health.DatabaseRecord

class HeartRateLog : Parcelable, DatabaseRecord {
    val macAddress: String
    val timestamp: Long
    val heartRate: Int

    /**
     * `ordinal` value of [HeartRateState].
     */
    val stateOrdinal: Short

    /**
     * Constructor
     *
     * @param macAddress  The device mac address.
     * @param timestamp   Timestamp of the reading.
     * @param heartRate   Heart rate of the reading.
     * @param heartRateStateSrc Technical state of the heart rate sensor during this log.
     */
    constructor(macAddress: String, timestamp: Long, heartRate: Int, heartRateStateSrc: Short) {
        this.macAddress = macAddress
        this.timestamp = timestamp
        // The invalid marker from Constants is replaced by -1, and any other value is kept
        // unchanged.
        this.heartRate = if (heartRate == Constants.INVALID_HEART_RATE.toInt()) -1 else heartRate
        // A source state of 1 stores the ordinal of LOCKED (1), and every other value stores the
        // ordinal of SEARCHING (0).
        this.stateOrdinal =
            (if ((heartRateStateSrc.toInt() == 1)) HeartRateState.LOCKED else HeartRateState.SEARCHING).ordinal.toShort()
    }

    constructor(src: Parcel) {
        macAddress = src.readString()!!
        timestamp = src.readLong()
        heartRate = src.readInt()
        // writeToParcel writes this as an Int, and it is narrowed back to a Short here.
        stateOrdinal = src.readInt().toShort()
    }

    override fun describeContents() = 0

    /**
     * Looks the enum up by the stored ordinal. A value outside 0..1 would throw, but the main
     * constructor never stores one.
     */
    val state: HeartRateState
        get() = HeartRateState.entries[stateOrdinal.toInt()]

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(macAddress)
        dest.writeLong(timestamp)
        dest.writeInt(heartRate)
        dest.writeInt(stateOrdinal.toInt())
    }

    class HeartRateLogCreator : Parcelable.Creator<HeartRateLog> {
        override fun createFromParcel(src: Parcel) = HeartRateLog(src)
        override fun newArray(size: Int) = arrayOfNulls<HeartRateLog>(size)
    }

    /**
     * Technical state of the heart rate sensor during this log.
     */
    enum class HeartRateState {
        SEARCHING,
        LOCKED
    }

    companion object {
        @JvmField
        val CREATOR = HeartRateLogCreator()
    }
}
