/*
 * Holds the running state that RealTimeParser needs to timestamp consecutive accelerometer
 * packets: the last packet, the timestamp assigned to it, a smoothed clock error and the last
 * nonzero sampling rate. reset seeds this state from a packet and clears the error.
 * filterWithLowPass smooths each new drift reading. The parser writes previousSample and timestamp
 * directly after each accepted packet.
 */
package com.garmin.device.realtime

import java.time.OffsetDateTime

/**
 * Adjusts the timing of the Accelerometer sensor host.
 *
 * The syncs up with the device by comparing how many seconds have elapsed since the last packet.
 * It then compares that with how many milliseconds have elapsed in the accelerometer sensor host.
 * It then calculates how off-sync the device host is to reality, and adjusts the host accordingly.
 */
internal class AccelerometerState(
    /**
     * Accelerometer streaming can desync over time, and may need to be adjusted to account for small discrepancies in clocks
     * [maxErrorPerFilterPass] is the maximum amount of error we deal with in a given pass.
     */
    private val maxErrorPerFilterPass: Double,
    /**
     * Accelerometer streaming can desync over time, and may need to be adjusted to account for small discrepancies in clocks
     * [filterResponsivenessFactor] is the responsiveness factor of the filtering for the error
     * A value closer to 1 quickly moves the error to whatever the latest calculation is. Values closer to 0 will delay gradually
     * over several calculations
     */
    private val filterResponsivenessFactor: Double,
    /**
     * Accelerometer streaming can desync over time, and may need to be adjusted to account for small discrepancies in clocks
     * [proportionalControllerCoefficient] opposes the amount of error that is removed in a given iteration
     * The lower the value, the slower the adjustment
     */
    val proportionalControllerCoefficient: Double
) {
    /** The most recent sample that was seen. */
    var previousSample: RawRealTimeAccelerometerData? = null
    /** The date and time for when this packet was received. */
    var timestamp: OffsetDateTime? = null
    /**
     * Running output of filterWithLowPass; starts at zero and returns to zero on every reset.
     */
    private var previousFilterError: Double = 0.0
    private var samplingRate: UByte = AccelerometerSamplingRate.TWENTY_FIVE_HERTZ.value.toUByte()

    init {
        update(samplingRate)
    }

    /**
     * Simple iterative implementation of a low pass filter
     */
    fun filterWithLowPass(value: Double): Double {
        // Clamping bounds each step, and the output then moves only a fraction of the way toward
        // the clamped input. With maxErrorPerFilterPass 0.001 and factor 0.001, an input of 5
        // becomes 0.001 and moves a zero state to 0.000001.
        val coercedError = value.coerceIn(-maxErrorPerFilterPass, maxErrorPerFilterPass)
        this.previousFilterError += filterResponsivenessFactor * (coercedError - previousFilterError)
        return previousFilterError
    }

    /**
     * Passing a packet makes it the new reference, with its receipt time as the timestamp. Passing
     * nothing clears both, so the next packet is treated as the first.
     */
    fun reset(newPrevious: RawRealTimeAccelerometerData? = null) {
        previousSample = newPrevious
        timestamp = newPrevious?.sampleDate
        previousFilterError = 0.0
    }

    /** Stores [samplingRate] unless it is zero, which points to a buffer underrun. */
    fun update(samplingRate: UByte) {
        // A zero rate leaves the previously stored rate in place.
        if ((samplingRate.toInt() and 0xFF) > 0) {
            this.samplingRate = samplingRate
        } else {
            println("Realtime accelerometer sampling rate was (${(samplingRate.toInt() and 0xFF)}). This may indicate that a buffer underrun has occurred")
        }
    }
}
