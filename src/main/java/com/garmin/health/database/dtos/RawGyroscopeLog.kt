/*
 * Stores one gyroscope session as an immutable Parcelable record whose samples live only as text
 * in gyroArrayJson, holding rows of x, y and z readings. The array constructor turns its samples
 * into that text through the shared mapper and hands off to the text constructor. The Parcel
 * constructor does the same with values read in writeToParcel's order. rawGyroscopeSampleList
 * parses the text on first access and turns it into per-sample entries with spread-out timestamps.
 */
package com.garmin.health.database.dtos

import android.os.Parcel
import android.os.Parcelable
import com.garmin.health.DatabaseRecord
import com.garmin.health.KeepOriginalName
import com.google.gson.Gson

/**
 * [DatabaseRecord] for storing values related to gyroscope sample sessions.
 *
 */
class RawGyroscopeLog : Parcelable, DatabaseRecord {
    val macAddress: String
    val timestampMs: Long
    val intervalValue: Int

    val gyroArrayJson: String

    /**
     * Constructor for storing values related to gyroscope sample sessions.
     *
     * @param macAddress The MAC address of the Garmin device.
     * @param timestamp The timestamp in milliseconds.
     * @param intervalValue The interval value.
     * @param gyroArrayJson The gyroArray converted to json
     **/
    constructor(
        macAddress: String,
        timestamp: Long,
        intervalValue: Int,
        gyroArrayJson: String
    ) {
        // The timestamp argument is stored as timestampMs, the base for every sample time that
        // rawGyroscopeSampleList computes.
        this.macAddress = macAddress
        this.timestampMs = timestamp
        this.intervalValue = intervalValue
        this.gyroArrayJson = gyroArrayJson
    }

    /**
     * Constructor for storing values related to gyroscope sample sessions.
     *
     * @param macAddress The MAC address of the Garmin device.
     * @param timestamp The timestamp in milliseconds.
     * @param intervalValue The interval value.
     * @param gyroSamples The x/y/z sample data, converted into json
     **/
    constructor(macAddress: String, timestamp: Long, intervalValue: Int, gyroSamples: Array<Array<Float>>?) : this(
        macAddress,
        timestamp,
        intervalValue,
        gson.toJson(gyroSamples)
    )

    /**
     * @hide
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readInt(),
        parcel.readString()!!
    )

    // Samples spread evenly over one second, starting at timestampMs
    val rawGyroscopeSampleList: List<RawGyroscopeSample> by lazy {
        // Computed once, on first read, and cached by lazy. The parsed text is indexed as rows 0,
        // 1 and 2 for x, y and z.
        val gyroSamplesArray = gson.fromJson(gyroArrayJson, Array<Array<Float>>::class.java)
        val rawGyroscopeSampleList: MutableList<RawGyroscopeSample> = ArrayList()
        val xPoints = gyroSamplesArray[0].size
        val yPoints = gyroSamplesArray[1].size
        val zPoints = gyroSamplesArray[2].size
        // Rows may differ in length, so the longest one sets the sample count, and shorter rows
        // yield null past their end.
        val points = Math.max(zPoints, Math.max(xPoints, yPoints))
        // Example: rows of 25, 25 and 24 give 25 points spaced 40.0 apart, so index 24 lands at
        // timestampMs + 960 with z null because 24 > 23.
        val intervalPerSample = 1000.0 / points
        for (sampleIndex in 0 until points) {
            // Kept as a Double so that spacing which doesn't divide evenly isn't lost. The whole
            // part and the fractional remainder are passed separately; for example, 3 points give
            // a spacing of 333.33, so index 1 yields timestampMs + 333 and a remainder of about
            // 0.33.
            val timestamp = (timestampMs + sampleIndex * intervalPerSample)
            rawGyroscopeSampleList.add(
                RawGyroscopeSample(
                    timestamp.toLong(),
                    timestamp - timestamp.toLong(),
                    if (sampleIndex > xPoints - 1) null else gyroSamplesArray[0][sampleIndex],
                    if (sampleIndex > yPoints - 1) null else gyroSamplesArray[1][sampleIndex],
                    if (sampleIndex > zPoints - 1) null else gyroSamplesArray[2][sampleIndex]
                )
            )
        }
        rawGyroscopeSampleList
    }

    override fun describeContents(): Int {
        return 0;
    }

    /**
     * Writes the same four values, in the same order, that the Parcel constructor reads back. The
     * sample list is not parcelled and is rebuilt lazily after unparcelling.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(macAddress);
        dest.writeLong(timestampMs)
        dest.writeInt(intervalValue)
        dest.writeString(gyroArrayJson)
    }

    companion object {
        /**
         * One mapper shared by every instance for turning sample arrays into text and back.
         */
        @field:KeepOriginalName
        private val gson = Gson()

        @JvmField
        val CREATOR: Parcelable.Creator<RawGyroscopeLog> = object : Parcelable.Creator<RawGyroscopeLog> {
            override fun createFromParcel(parcel: Parcel): RawGyroscopeLog {
                return RawGyroscopeLog(parcel)
            }

            override fun newArray(size: Int): Array<RawGyroscopeLog?> {
                return arrayOfNulls(size)
            }
        }
    }
}
