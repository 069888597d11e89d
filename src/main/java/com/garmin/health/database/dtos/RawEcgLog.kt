/*
 * Holds one ECG session as an immutable Parcelable record that keeps the samples in two forms at
 * once: the ecgValues array and its ecgArrayJson text. The companion's shared UserStatusMapper
 * turns each form into the other. Whichever form a constructor receives, it derives the other, so
 * after construction both describe the same samples. Only the text form goes into a Parcel, and
 * the Parcel constructor rebuilds the array from it. For that to work, writeToParcel and the
 * Parcel constructor must handle the same fields in the same order.
 */
package com.garmin.health.database.dtos

import android.os.Parcel
import android.os.Parcelable
import com.garmin.health.DatabaseRecord
import com.garmin.health.KeepOriginalName
import com.google.gson.Gson

/**
 * [DatabaseRecord] for storing values related to ECG signal sessions.
 *
 * @property timestamp of the first[ecgValues] sample
 */
class RawEcgLog : Parcelable, DatabaseRecord {
    val macAddress: String
    val timestamp: Long
    val sampleRate: Float
    val gain: Float

    // The number of ECG leads used to sample data.
    val leadCount: Int

    /**
     * The raw signal values from the ECG sensor, as json.
     */
    val ecgArrayJson: String

    /**
     * The list of ECG Values gathered in this log
     */
    @KeepOriginalName
    val ecgValues: Array<Float>

    /**
     * Constructor for storing values related to ECG signal sessions.
     * @param macAddress The MAC address of the Garmin device.
     * @param timestamp timestamp of the first[ecgValues] sample
     * @param sampleRate The sample rate for the ECG readings
     * @param gain The gain for the ECG readings
     * @param leadCount The number of ECG leads used to sample data
     * @param ecgValues The ECG values for an 'arrayToJson' conversion
     */
    constructor(
        macAddress: String,
        timestamp: Long,
        sampleRate: Float,
        gain: Float,
        leadCount: Int,
        ecgValues: Array<Float>
    ) {
        this.macAddress = macAddress
        this.timestamp = timestamp
        this.sampleRate = sampleRate
        this.gain = gain
        this.leadCount = leadCount
        this.ecgValues = ecgValues
        // Derives the text form from the array, because writeToParcel writes only the text and
        // never the array.
        this.ecgArrayJson = gson.toJson(ecgValues)
    }

    /**
     * Constructor for storing values related to ECG signal sessions.
     * @param macAddress The MAC address of the Garmin device.
     * @param timestamp timestamp of the first[ecgValues] sample
     * @param sampleRate The sample rate for the ECG readings
     * @param gain The gain for the ECG readings
     * @param leadCount The number of ECG leads used to sample data
     * @param ecgArrayJson The ecgArray converted to json
     */
    constructor(
        macAddress: String,
        timestamp: Long,
        sampleRate: Float,
        gain: Float,
        leadCount: Int,
        ecgArrayJson: String
    ) {
        this.macAddress = macAddress
        this.timestamp = timestamp
        this.sampleRate = sampleRate
        this.gain = gain
        this.leadCount = leadCount
        this.ecgArrayJson = ecgArrayJson
        // Rebuilds the array from the stored text, so a log built from text still exposes
        // ecgValues without further work by the caller.
        this.ecgValues = gson.fromJson(ecgArrayJson, Array<Float>::class.java)
    }

    /**
     * Constructor for storing values related to ECG signal processing.
     * @param current The RawECGLog to be copied
     * @param timestamp timestamp of the first[ecgValues] sample
     */
    constructor(current: RawEcgLog, timestamp: Long) {
        // Copies every field except timestamp, which the caller supplies. ecgValues is assigned by
        // reference, so the new log and current share one array, and an element changed in either
        // shows in both.
        macAddress = current.macAddress
        this.timestamp = timestamp
        sampleRate = current.sampleRate
        gain = current.gain
        leadCount = current.leadCount
        ecgValues = current.ecgValues
        ecgArrayJson = current.ecgArrayJson
    }

    /**
     * @hide
     */
    constructor(parcel: Parcel) {
        // Reads in the exact order writeToParcel writes: address, timestamp, sample rate, gain,
        // lead count, then the sample text. A null address string makes !! throw rather than
        // produce a log.
        macAddress = parcel.readString()!!
        timestamp = parcel.readLong()
        sampleRate = parcel.readFloat()
        gain = parcel.readFloat()
        leadCount = parcel.readInt()
        ecgArrayJson = parcel.readString()!!
        // The array is not parcelled, so it is rebuilt from the text just read.
        ecgValues = gson.fromJson(ecgArrayJson, Array<Float>::class.java)
    }

    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(macAddress);
        dest.writeLong(timestamp)
        dest.writeFloat(sampleRate)
        dest.writeFloat(gain)
        dest.writeInt(leadCount)
        dest.writeString(ecgArrayJson)
    }

    companion object {
        /**
         * One mapper shared by all instances for the array-to-text conversions in both directions.
         */
        private val gson = Gson()

        @JvmField
        val CREATOR: Parcelable.Creator<RawEcgLog> = object : Parcelable.Creator<RawEcgLog> {
            override fun createFromParcel(parcel: Parcel): RawEcgLog {
                return RawEcgLog(parcel)
            }

            override fun newArray(size: Int): Array<RawEcgLog?> {
                return arrayOfNulls(size)
            }
        }
    }
}
