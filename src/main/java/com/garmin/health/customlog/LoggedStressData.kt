/*
 * Holds one stress sample from a wearable and moves it between a database cursor, an Android
 * Parcel and Gson-annotated fields. readFromCursor and the three-argument constructor both take a
 * single raw integer and split it: non-negative values become stressScore with status VALID, while
 * -1 to -5 become a null score and a specific StressStatus. writeToParcel and the Parcel
 * constructor must keep the same field order (address, timestamp, score, status), with a null
 * score sent as -1 and read back as null. clear resets every field to the no-argument defaults so
 * one instance can be refilled from the next cursor row.
 */
package com.garmin.health.customlog

import android.database.Cursor
import android.os.Parcel
import android.os.Parcelable
import com.garmin.health.ParcelValueUtils
import com.google.gson.annotations.SerializedName
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset

/**
 * Custom data log data object: stress.
 */
class LoggedStressData : Streamable, Parcelable {

    /**
     * Wearable MAC address.
     */
    @SerializedName("mac_address")
    var macAddress: String = ""
        internal set

    /**
     * Timestamp as UTC [LocalDateTime].
     */
    @SerializedName("timestamp")
    var timestamp: LocalDateTime = LocalDateTime.MIN
        /**
         * LocalDateTime.MIN marks an unset timestamp, and clear writes it back.
         */
        internal set

    /**
     * Stress score. This can be null when [stressStatus] != [StressStatus.VALID].
     */
    @SerializedName("stressScore")
    var stressScore: Int? = null
        internal set

    /**
     * Status. When [stressStatus] != [StressStatus.VALID], [stressScore] will be null.
     */
    @SerializedName("status")
    var stressStatus: StressStatus = StressStatus.UNIDENTIFIED
        internal set

    /**
     * @hide
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * @hide
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(macAddress)
        ParcelValueUtils.writeDateTime(dest, timestamp)
        // A null score travels as -1, and the Parcel constructor maps any negative value back to
        // null, so the status has to be written in its own slot to survive the round trip.
        dest.writeInt(stressScore ?: -1)
        ParcelValueUtils.writeEnum(dest, stressStatus)
    }

    /**
     * Parcelable Constructor
     *
     * @hide
     */
    companion object CREATOR : Parcelable.Creator<LoggedStressData> {
        override fun createFromParcel(parcel: Parcel): LoggedStressData {
            return LoggedStressData(parcel)
        }

        override fun newArray(size: Int): Array<LoggedStressData?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * @hide
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is LoggedStressData -> false
            macAddress != other.macAddress -> false
            // Timestamps compare by whole UTC epoch seconds, so values that differ only below one
            // second count as equal.
            timestamp.toEpochSecond(ZoneOffset.UTC) != other.timestamp.toEpochSecond(ZoneOffset.UTC) -> false
            stressScore != other.stressScore -> false
            stressStatus != other.stressStatus -> false
            else -> true
        }
    }

    /**
     * @hide
     */
    override fun hashCode(): Int {
        var result = macAddress.hashCode()
        result = 31 * result + timestamp.toEpochSecond(ZoneOffset.UTC).hashCode()
        result = 31 * result + (stressScore?.hashCode() ?: 0)
        return result
    }

    /**
     * @hide
     */
    override fun readFromCursor(cursor: Cursor): Boolean {
        // Columns 0 to 2 must hold address, epoch seconds and raw score; with fewer columns the
        // method returns false without touching any field.
        if (cursor.columnCount < 3) return false

        // An exception from the cursor ends the read with false, and fields assigned earlier in
        // this call keep their new values.
        return try {
            macAddress = cursor.getString(0)
            timestamp = LocalDateTime.ofInstant(Instant.ofEpochSecond(cursor.getLong(1)), ZoneOffset.UTC)
            val rawScore = cursor.getInt(2)
            // Example: raw 42 gives score 42 and VALID; raw -3 gives a null score and
            // NOT_ENOUGH_DATA.
            stressScore = if (rawScore < 0) null else rawScore

            // A negative value outside -1 to -5 falls to the else branch, giving VALID together
            // with a null score.
            stressStatus = when (rawScore) {
                -1 -> {
                    StressStatus.OFF_WRIST
                }
                -2 -> {
                    StressStatus.LARGE_MOTION
                }
                -3 -> {
                    StressStatus.NOT_ENOUGH_DATA
                }
                -4 -> {
                    StressStatus.RECOVERING_FROM_EXERCISE
                }
                -5 -> {
                    StressStatus.UNIDENTIFIED
                }
                else -> {
                    StressStatus.VALID
                }
            }
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * @hide
     */
    override fun toString(): String {
        return "LoggedStressData(macAddress='$macAddress', timestamp=$timestamp, stressScore=$stressScore, stressStatus=$stressStatus)"
    }

    /**
     * @hide
     */
    internal constructor(parcel: Parcel) {
        macAddress = parcel.readString() ?: ""
        timestamp = ParcelValueUtils.readDateTime(parcel)
        stressScore = parcel.readInt()
        // Any negative value read back, including the -1 written for null, becomes null.
        stressScore = if (stressScore!! < 0) null else stressScore
        // Status is read from its own slot, because after the null mapping the score alone can no
        // longer tell -1 from -5.
        stressStatus = ParcelValueUtils.readEnum(parcel, StressStatus::class.java)!!
    }

    /**
     * @hide
     */
    internal constructor()

    /**
     * @hide
     */
    internal constructor(
        macAddress: String,
        dateTime: LocalDateTime,
        stressScore: Int
    ) {
        this.macAddress = macAddress
        this.timestamp = dateTime
        // Applies the same raw-value split as readFromCursor: for example -2 yields a null score
        // and LARGE_MOTION.
        this.stressScore = if (stressScore < 0) null else stressScore
        this.stressStatus = when (stressScore) {
            -1 -> {
                StressStatus.OFF_WRIST
            }
            -2 -> {
                StressStatus.LARGE_MOTION
            }
            -3 -> {
                StressStatus.NOT_ENOUGH_DATA
            }
            -4 -> {
                StressStatus.RECOVERING_FROM_EXERCISE
            }
            -5 -> {
                StressStatus.UNIDENTIFIED
            }
            else -> {
                StressStatus.VALID
            }
        }
    }

    /**
     * Comments flag quality for stress data
     */
    enum class StressStatus {
        /**
         * Unidentified
         */
        @SerializedName("unidentified")
        UNIDENTIFIED,

        /**
         * Recovering from exercise
         */
        @SerializedName("recoveringFromExercise")
        RECOVERING_FROM_EXERCISE,

        /**
         * Not enough data
         */
        @SerializedName("notEnoughData")
        NOT_ENOUGH_DATA,

        /**
         * Large motion
         */
        @SerializedName("largeMotion")
        LARGE_MOTION,

        /**
         * Off-wrist
         */
        @SerializedName("offWrist")
        OFF_WRIST,

        /**
         * Valid
         */
        @SerializedName("valid")
        VALID
    }

    /**
     * @hide
     */
    override fun clear() {
        // Restores the same values the no-argument constructor leaves in place.
        macAddress = ""
        timestamp = LocalDateTime.MIN
        stressScore = null
        stressStatus = StressStatus.UNIDENTIFIED
    }
}
