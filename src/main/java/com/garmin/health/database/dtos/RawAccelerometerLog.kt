/*
 * Stores one batch of raw accelerometer readings with a start time and a batch interval, keeping
 * the three axis arrays as a JSON string so the batch can be parcelled and stored as text. The
 * secondary constructor serializes the arrays into that string. rawAccelerometerSampleList parses
 * them back on first access and spreads the samples evenly across the interval, giving each sample
 * its own timestamp. Parcel transfer carries only the JSON string, never the parsed list.
 */
package com.garmin.health.database.dtos

import android.os.Parcel
import android.os.Parcelable
import com.garmin.health.DatabaseRecord
import com.garmin.health.KeepOriginalName
import com.google.gson.Gson
import kotlin.math.max

/**
 * @property macAddress         The device mac address.
 * @property timestampMs        Timestamp of the reading.
 * @property microFractional    Fractional milliseconds added to timestampMs.
 * @property intervalValue      Interval measured in 1/32768*second; [interval] provides it in seconds.
 * @property accelArrayJson     JSON array of three components: each contains raw accelerometer readings.
 */
class RawAccelerometerLog(
    val macAddress: String,
    val timestampMs: Long,
    val microFractional: Double,
    val intervalValue: Int,
    val accelArrayJson: String,
) : Parcelable,
    DatabaseRecord {

    // Interval ticks per second.
    @KeepOriginalName
    private val scale = 32768.0

    /**
     * Converts ticks to seconds, so 16384 ticks give 0.5.
     */
    val interval: Double
        get() = intervalValue / scale

    /**
     * Built lazily and then cached, so the JSON is parsed at most once per instance.
     */
    val rawAccelerometerSampleList: List<RawAccelerometerSample> by lazy {
        val readings = gson.fromJson(accelArrayJson, Array<Array<Float?>>::class.java)
        val list = mutableListOf<RawAccelerometerSample>()
        // Expects at least three inner arrays, and with fewer these index reads throw. The axes
        // may differ in length.
        val xLength = readings[0].size
        val yLength = readings[1].size
        val zLength = readings[2].size
        // The longest axis sets the sample count, and the interval is split evenly among those
        // samples. For example, intervalValue 32768 (1 s) with 4 samples puts them 0.25 s apart.
        // If every axis is empty, the loop never runs and the list is empty.
        val maxLength = max(yLength, max(xLength, zLength))
        val distanceInterval = interval / maxLength
        for (index in 0 until maxLength) {
            // Time is kept in fractional milliseconds. With start 1000 and microFractional 0.3,
            // index 0 gives 1000.3, and index 2 in the example above gives 1500.3. The whole part
            // becomes the sample's timestampMs and the remainder its microFractional.
            val accurateTimestampMs = timestampMs.toDouble() + microFractional + index * distanceInterval * 1000
            val timestampMs = accurateTimestampMs.toLong()
            val microFractional = accurateTimestampMs - timestampMs
            // An axis shorter than the longest one yields null at the missing positions rather
            // than throwing.
            val value1: Float? = if (xLength - 1 >= index) readings[0][index] else null
            val value2: Float? = if (yLength - 1 >= index) readings[1][index] else null
            val value3: Float? = if (zLength - 1 >= index) readings[2][index] else null
            list.add(
                RawAccelerometerSample(
                    timestampMs,
                    microFractional,
                    value1,
                    value2,
                    value3
                )
            )
        }
        list
    }

    /**
     * Constructor.
     *
     * @param macAddress            the device mac address.
     * @param timestampMs           timestamp of the reading.
     * @param microFractional       fractional milliseconds added to timestampMs.
     * @param intervalValue         interval measured in 1/32768*second.
     * @param readings              array of three components: each contains raw accelerometer readings.
     */
    constructor(
        macAddress: String,
        timestampMs: Long,
        microFractional: Double,
        intervalValue: Int,
        readings: Array<Array<Float?>>
    ) : this(
        macAddress,
        timestampMs,
        microFractional,
        intervalValue,
        gson.toJson(readings),
    )

    /**
     * Reads in the order writeToParcel writes, and a null address or JSON string fails the
     * non-null assertion.
     */
    private constructor(src: Parcel) : this(
        macAddress = src.readString()!!,
        timestampMs = src.readLong(),
        microFractional = src.readDouble(),
        intervalValue = src.readInt(),
        accelArrayJson = src.readString()!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(macAddress)
        dest.writeLong(timestampMs)
        dest.writeDouble(microFractional)
        dest.writeInt(intervalValue)
        dest.writeString(accelArrayJson)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RawAccelerometerLog> {
            override fun createFromParcel(src: Parcel) = RawAccelerometerLog(src)
            override fun newArray(size: Int) = arrayOfNulls<RawAccelerometerLog>(size)
        }
        private val gson = Gson()
    }
}
