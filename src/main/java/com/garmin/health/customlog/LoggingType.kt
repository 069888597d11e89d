/*
 * Defines the sources of high-resolution logs, each with a mutable default interval in seconds,
 * and checks whether a requested interval suits a source. The companion splits the sources into
 * those that take an interval and those that don't. It also serves as the Parcelable creator,
 * reading back what writeToParcel wrote through ParcelValueUtils.
 */
package com.garmin.health.customlog

import android.os.Parcel
import android.os.Parcelable
import com.garmin.health.ParcelValueUtils
import com.garmin.health.KeepOriginalName
import java.util.EnumSet
import java.util.concurrent.TimeUnit

/**
 * Sources of high resolution logs, each with a default logging interval.
 */
enum class LoggingType(@field:KeepOriginalName var defaultInterval: Int) : Parcelable {

    /**
     * defaultInterval is a var on a shared enum constant, so changing it affects every user in the
     * process.
     */
    BBI(1),
    ZERO_CROSSING(30),
    HEART_RATE(30),
    STEPS(1),
    STRESS(10),
    SPO2(30),
    RESPIRATION(10),
    ACCELEROMETER(1),
    GYROSCOPE(1),
    ACTIGRAPHY_1(30),
    ACTIGRAPHY_2(30),
    ACTIGRAPHY_3(30),
    ENHANCED_BBI(1),
    WRIST_EVENTS(1),
    SKIN_TEMPERATURE(30);

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelValueUtils.writeEnum(dest, this)
    }

    companion object CREATOR : Parcelable.Creator<LoggingType> {
        val intervalSources: EnumSet<LoggingType> = EnumSet.of(
            ZERO_CROSSING,
            HEART_RATE,
            STRESS,
            SPO2,
            RESPIRATION,
            ACTIGRAPHY_1,
            ACTIGRAPHY_2,
            ACTIGRAPHY_3,
            SKIN_TEMPERATURE
        )
        /**
         * The complement holds BBI, STEPS, ACCELEROMETER, GYROSCOPE, ENHANCED_BBI and
         * WRIST_EVENTS.
         */
        val noIntervalSources = EnumSet.complementOf(intervalSources)

        override fun createFromParcel(parcel: Parcel): LoggingType {
            return ParcelValueUtils.readEnum(parcel, LoggingType::class.java)
        }

        override fun newArray(size: Int): Array<LoggingType?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Checks whether [interval], in seconds, is allowed for [source].
     */
    open fun isValidInterval(source: LoggingType, interval: Int): Boolean {
        // Only source decides the result; the receiver is unused. Each clause passes unless its
        // source matches. Every interval must be non-negative, and the sampled sources are capped
        // at 3600 seconds. ZERO_CROSSING needs a multiple of 30, actigraphy needs 30 or less or a
        // multiple of 30, and BBI and STEPS accept only 0 or 1. For example, ACTIGRAPHY_1 fails
        // with 45 (45 % 30 = 15), passes with 90 and fails with 3630.
        return (source != ZERO_CROSSING || interval % 30 == 0)
                && (source != ZERO_CROSSING && source != ACTIGRAPHY_1 && source != ACTIGRAPHY_2
                && source != ACTIGRAPHY_3 || interval <= TimeUnit.HOURS.toSeconds(1))
                && (source != HEART_RATE || interval <= TimeUnit.HOURS.toSeconds(1))
                && (source != SPO2 || interval <= TimeUnit.HOURS.toSeconds(1))
                && (source != STRESS || interval <= TimeUnit.HOURS.toSeconds(1))
                && (source != RESPIRATION || interval <= TimeUnit.HOURS.toSeconds(1))
                && (source != SKIN_TEMPERATURE || interval <= TimeUnit.HOURS.toSeconds(1))
                && (source != ACTIGRAPHY_1 && source != ACTIGRAPHY_2 && source != ACTIGRAPHY_3 || (interval <= 30
                || interval % 30 == 0))
                && interval >= 0
                && (interval == 0 || (source != STEPS && source != BBI) || interval == 1)
    }

    override fun toString(): String {
        // Underscores become spaces and each letter not after a space is lowercased, so HEART_RATE
        // gives "Heart Rate" and SPO2 gives "Spo2".
        val chars = this.name.replace('_', ' ').toCharArray()
        for (i in 1 until chars.size) {
            if (chars[i - 1] != ' ') {
                chars[i] = chars[i].lowercaseChar()
            }
        }
        return String(chars)
    }
}
