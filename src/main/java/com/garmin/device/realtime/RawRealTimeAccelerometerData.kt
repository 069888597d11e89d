/*
 * Carries one decoded accelerometer packet: its receipt time, header fields and the nine axis
 * values.
 */
package com.garmin.device.realtime

import java.time.OffsetDateTime

internal data class RawRealTimeAccelerometerData(
    val sampleDate: OffsetDateTime,
    val samplingRate: UByte,
    val gValue: UByte,
    /** Number from 0 - 8191 representing milliseconds */
    val milliseconds: UShort,

    /** Real-time accelerometer X, Y, and Z axes */
    val samples: ShortArray
) {
    /**
     * Overridden because a data class compares array properties by reference; contentEquals
     * compares the axis values element by element.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RawRealTimeAccelerometerData

        if (sampleDate != other.sampleDate) return false
        if (samplingRate != other.samplingRate) return false
        if (gValue != other.gValue) return false
        if (milliseconds != other.milliseconds) return false
        if (!samples.contentEquals(other.samples)) return false

        return true
    }

    /**
     * Kept consistent with equals, so the array contributes contentHashCode rather than its
     * identity hash.
     */
    override fun hashCode(): Int {
        var result = sampleDate.hashCode()
        result = 31 * result + samplingRate.hashCode()
        result = 31 * result + gValue.hashCode()
        result = 31 * result + milliseconds.hashCode()
        result = 31 * result + samples.contentHashCode()
        return result
    }
}
