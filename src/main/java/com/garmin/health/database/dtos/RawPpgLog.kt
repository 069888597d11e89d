/*
 * Holds one PPG log as a Parcelable record that carries the readings both as a two-dimensional
 * Long array and as its ppgArrayJson text. Each constructor derives the missing form through the
 * shared mapper. The two internal constructors let only code in the same module create logs from
 * text or from an array. The Parcel constructor restores the text and rebuilds the array from it.
 */
package com.garmin.health.database.dtos

import android.os.Parcel
import android.os.Parcelable
import com.garmin.health.DatabaseRecord
import com.garmin.health.MetricSample
import com.garmin.health.KeepOriginalName
import com.google.gson.Gson

class RawPpgLog : Parcelable, DatabaseRecord {
    /**
     * These properties are var, but readings is set only during construction, so assigning
     * ppgArrayJson later leaves readings describing the earlier data.
     */
    var macAddress: String
    var timestamp: Long
    var intervalValue: Int

    var ppgArrayJson: String

    /**
     * Log of Raw PPG data from the device.
     *
     * @param macAddress The MAC address of the Garmin device.
     * @param timestamp The timestamp.
     * @param intervalValue The interval value.
     * @param ppgArrayJson The readings array converted to json
     **/
    internal constructor(
        macAddress: String,
        timestamp: Long,
        intervalValue: Int,
        ppgArrayJson: String
    ) {
        this.macAddress = macAddress
        this.timestamp = timestamp
        this.intervalValue = intervalValue
        this.ppgArrayJson = ppgArrayJson
        this.readings = gson.fromJson(ppgArrayJson, Array<Array<Long>>::class.java)
    }

    /**
     * Log of Raw PPG data from the device.
     *
     * @param macAddress The MAC address of the Garmin device.
     * @param timestamp The timestamp.
     * @param intervalValue The interval value.
     * @param readings The ppg values
     **/
    internal constructor(
        macAddress: String,
        timestamp: Long,
        intervalValue: Int,
        readings: Array<Array<Long>>
    ) {
        this.macAddress = macAddress
        this.timestamp = timestamp
        this.intervalValue = intervalValue
        this.readings = readings
        this.ppgArrayJson = gson.toJson(readings)
    }

    /**
     * @hide
     */
    constructor(parcel: Parcel) {
        macAddress = parcel.readString()!!
        timestamp = parcel.readLong()
        intervalValue = parcel.readInt()
        ppgArrayJson = parcel.readString()!!
        // Mirrors writeToParcel's order of address, timestamp, interval, then text. The private
        // readings array is rebuilt from that text because it is never parcelled.
        readings = gson.fromJson(ppgArrayJson, Array<Array<Long>>::class.java)
    }

    /**
     * Private and absent from the Parcel, so outside code sees the readings only through
     * ppgArrayJson.
     */
    @KeepOriginalName
    private val readings: Array<Array<Long>>

    @KeepOriginalName
    private val ppgSamples: MutableList<MetricSample>? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(macAddress)
        dest.writeLong(timestamp)
        dest.writeInt(intervalValue)
        dest.writeString(ppgArrayJson)
    }

    companion object {
        /**
         * Shared by every instance for the conversions in both directions.
         */
        private val gson = Gson()

        @JvmField
        val CREATOR: Parcelable.Creator<RawPpgLog> = object : Parcelable.Creator<RawPpgLog> {
            override fun createFromParcel(parcel: Parcel): RawPpgLog {
                return RawPpgLog(parcel)
            }

            override fun newArray(size: Int): Array<RawPpgLog?> {
                return arrayOfNulls(size)
            }
        }
    }
}
