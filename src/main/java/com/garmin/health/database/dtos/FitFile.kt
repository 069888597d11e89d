/*
 * Wraps the bytes of one FIT file with its device id, time span, local-date span and integer
 * flags. It moves through Parcels, Java serialization and JSON under the names given by
 * SerializedName. The shorter constructors derive local dates from epoch seconds with toDateInt
 * and funnel into the seven-argument constructor, which sets the processed, logging and compressed
 * flags to 0. Parcel round trips depend on writeToParcel and the Parcel constructors agreeing on
 * field order. uid travels first because the primary constructor does not take it.
 */
package com.garmin.health.database.dtos

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import com.garmin.health.FileEntry
import com.garmin.health.sync.Timestamp
import java.io.Serializable
import java.time.Instant
import java.time.ZoneId

/**
 * Data Transfer Object representing a FIT file.
 */
class FitFile(
    @SerializedName("content")
    override val content: ByteArray?,
    @SerializedName("device_id")
    val deviceId: Long,
    @SerializedName("start_timestamp")
    override val startTimestamp: Long,
    @SerializedName("end_timestamp")
    override val endTimestamp: Long,
    @SerializedName("processed")
    var isProcessed: Int,
    @SerializedName("local_date_begin")
    val localDateBegin: Int,
    @SerializedName("local_date_end")
    val localDateEnd: Int,
    @SerializedName("is_encrypted")
    var isEncrypted: Int,
    @SerializedName("is_logging_file")
    var isLoggingFile: Int,
    @SerializedName("is_compressed")
    var isCompressed: Int,
) : FileEntry, Parcelable, Serializable {

    /**
     * Not a constructor parameter, so it starts at 0. It is set afterwards, either by the caller
     * or by the Parcel constructor.
     */
    @SerializedName("uid")
    override var uid: Long = 0L

    private var extraBytes: ByteArray? = null

    /**
     * Local dates come from the Timestamp's begin and end seconds in the system default zone, and
     * every flag ends up 0.
     */
    constructor(
        content: ByteArray,
        deviceId: Long,
        timestamp: Timestamp,
    ) : this(
        content,
        deviceId,
        timestamp.beginTimestampSeconds,
        timestamp.endTimestampSeconds,
        CREATOR.toDateInt(timestamp.beginTimestampSeconds),
        CREATOR.toDateInt(timestamp.endTimestampSeconds),
        0
    )

    /**
     * Derives the local dates the same way, from raw epoch seconds, and every flag ends up 0.
     */
    constructor(
        content: ByteArray,
        deviceId: Long,
        beginTimestamp: Long,
        endTimestamp: Long,
        encryptAlgorithm: Long
    ) : this(
        content,
        deviceId,
        beginTimestamp,
        endTimestamp,
        CREATOR.toDateInt(beginTimestamp),
        CREATOR.toDateInt(endTimestamp),
        0
    )

    /**
     * encryptAlgorithm becomes isEncrypted, and isProcessed, isLoggingFile and isCompressed are
     * set to 0.
     */
    constructor(
        content: ByteArray?,
        deviceId: Long,
        beginTimestamp: Long,
        endTimestamp: Long,
        localDateBegin: Int,
        localDateEnd: Int,
        encryptAlgorithm: Int
    ) : this(
        content,
        deviceId,
        beginTimestamp,
        endTimestamp,
        0,
        localDateBegin,
        localDateEnd,
        encryptAlgorithm,
        0,
        0
    )

    companion object {
        // Java serialization compares this value when reading a stored FitFile, so changing it
        // makes previously serialized instances unreadable.
        const val serialVersionUID = 2315430910077780501L

        @JvmField
        val CREATOR = FitFileCreator()
    }

    /**
     * Only the value 1 counts as a logging file, while encrypted() below accepts any positive
     * value.
     */
    override fun checkIsLoggingFile(): Boolean = isLoggingFile == 1

    fun compressed(): Boolean = isCompressed == 1

    override fun describeContents() = 0

    fun encrypted(): Boolean = isEncrypted > 0

    // The uid is written first by writeToParcel, so it is read before the remaining fields.
    constructor(src: Parcel) : this(src.readLong(), src)

    /**
     * Arguments are evaluated left to right and match writeToParcel after the uid: content array,
     * device id, start, end, then the six int fields. uid is assigned last because the primary
     * constructor has no slot for it.
     */
    private constructor(uid: Long, src: Parcel) : this(
        src.createByteArray(),
        src.readLong(),
        src.readLong(),
        src.readLong(),
        src.readInt(),
        src.readInt(),
        src.readInt(),
        src.readInt(),
        src.readInt(),
        src.readInt()
    ) {
        this.uid = uid
    }

    fun processed(): Boolean = isProcessed == 1

    override fun toString(): String {
        return "FitFile{uid=$uid, deviceId=$deviceId, startTimestamp=$startTimestamp, endTimestamp=$endTimestamp, isProcessed=$isProcessed, localDateBegin=$localDateBegin, localDateEnd=$localDateEnd, isEncrypted=$isEncrypted, isLoggingFile=$isLoggingFile, isCompressed=$isCompressed}"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(uid)
        dest.writeByteArray(content)
        dest.writeLong(deviceId)
        dest.writeLong(startTimestamp)
        dest.writeLong(endTimestamp)
        dest.writeInt(isProcessed)
        dest.writeInt(localDateBegin)
        dest.writeInt(localDateEnd)
        dest.writeInt(isEncrypted)
        dest.writeInt(isLoggingFile)
        dest.writeInt(isCompressed)
    }

    class FitFileCreator : Parcelable.Creator<FitFile> {
        /**
         * Convert unix timestamp to integer clipping the time information and keeping just the date.
         *
         * @param timeInSeconds seconds.
         * @return YYYYMMDD in the system default time zone, or -1 for a negative timestamp.
         */
        fun toDateInt(timeInSeconds: Long): Int {
            // A negative input returns -1 instead of a date.
            if (timeInSeconds < 0) {
                return -1
            }
            val date = Instant.ofEpochSecond(timeInSeconds).atZone(ZoneId.systemDefault())
            // Packs the zoned date as year*10000 + month*100 + day, so month 3 and day 5 give the
            // last four digits 0305. Because the zone is the device default, the same seconds can
            // map to different days on different devices.
            return (100 * (date.year * 100 + date.monthValue) + date.dayOfMonth)
        }

        override fun createFromParcel(src: Parcel) = FitFile(src)
        override fun newArray(size: Int) = arrayOfNulls<FitFile>(size)
    }
}
