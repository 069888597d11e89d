/*
 * Turns the raw payload for each RealTimeDataType into a RealTimeResult, and gives every
 * accelerometer sample a timestamp. Accelerometer timing runs through a single AccelerometerState
 * shared by all calls. The first packet only seeds that state, and each later packet advances the
 * running timestamp by the device's millisecond counter. The gap between that running timestamp
 * and the packet's receipt time is smoothed and fed back as a small correction.
 */
package com.garmin.device.realtime

import java.time.Duration
import java.time.OffsetDateTime
import java.time.temporal.ChronoUnit

/**
 * A parser for fetching and processing real time data
 */
internal object RealTimeParser {
    /** Utility that serves to adjust the timing of the Accelerometer sensor host */
    private var accelerometerState = AccelerometerState(maxErrorPerFilterPass = 0.001, filterResponsivenessFactor = 0.001, proportionalControllerCoefficient = 0.05)

    /**
     * When accelerometer data is captured from the device,
     * there may be slight inconsistencies in the clock running on the device vs what the sensor is reporting
     * This function provides correction for those discrepancies
     *
     * @param value The new sample data coming from the device
     */
    private fun accelerometerDataUpdated(value: RawRealTimeAccelerometerData): RealTimeAccelerometer? {
        // A zero rate in the packet keeps the last nonzero rate in the state.
        accelerometerState.update(value.samplingRate)

        val previousSample = accelerometerState.previousSample
        val previousTimestamp = accelerometerState.timestamp

        // With no reference yet, this packet becomes the reference and produces no samples.
        if(previousSample == null || previousTimestamp == null) {
            accelerometerState.reset(value)
            return null
        }

        // Always expect 3 sets of 3 axis measurements
        val count = 3
        // Nine values are three X, Y, Z triplets, which is what parseRawAccelPacket produces.
        if(value.samples.size != count * count) {
            println("There should be exactly (${count} * ${count}) values in the accelerometer array, not (${value.samples.size})")
            return null
        }

        //  We should never seen the accelerometer sensor go backwards
        //          We may have started over
        //                                  We may have wrapped
        val millisecondsSinceLastSample = (if(value.milliseconds.toUShort() >= previousSample.milliseconds.toUShort()) {
            //  The difference in milliseconds here
            //                                  The last seen ms
            (value.milliseconds.toUShort() - previousSample.milliseconds.toUShort()).toDouble()
        } else {
            // The counter runs from 0 to 8191, so a smaller value means it wrapped. For example, a
            // previous 8000 and a current 100 give 8191 + 1 + 100 - 8000 = 292.
            val maxSupportedAccelMsTimerValue = 8191.0
            val wrappedMilliseconds = (maxSupportedAccelMsTimerValue + 1 + value.milliseconds.toDouble() - previousSample.milliseconds.toDouble())
            wrappedMilliseconds
        })

        //  If our millisecondsSinceLastSample is too large to be reasonable,
        //  we can fallback on our own best guess for what time it is
        if(kotlin.math.abs(millisecondsSinceLastSample) >= 2000) {
            // A gap of two seconds or more restarts the state from this packet and produces no
            // samples.
            accelerometerState.reset(value)
            return null
        }

        val msToUpdatedTimestamp = millisecondsSinceLastSample.toLong()
        val calculatedTimestamp = previousTimestamp.plus(msToUpdatedTimestamp, ChronoUnit.MILLIS)

        val duration = Duration.between(calculatedTimestamp, value.sampleDate) // So we can see if we need to adjust our timer to match the device's

        // The drift is taken in milliseconds and expressed as fractional seconds, so a drift
        // under one second still counts.
        val seconds = duration.toMillis() / 1000.0
        // Take a drift of 1 second from a zero filter state: filtering gives 0.000001, and
        // multiplying by 1000 and by 0.05 gives 0.00005 ms. Subtracting that from a 300 ms gap
        // leaves 299.99995, which toLong below truncates to 299.
        val correctedFilterError = accelerometerState.filterWithLowPass(seconds) * 1000 * accelerometerState.proportionalControllerCoefficient
        val updatedMsToUpdatedTimestamp = msToUpdatedTimestamp - correctedFilterError

        accelerometerState.previousSample = value
        // The corrected interval becomes the reference for the next packet, which is how the
        // correction builds up across packets.
        accelerometerState.timestamp = previousTimestamp.plus(updatedMsToUpdatedTimestamp.toLong(), ChronoUnit.MILLIS)

        // In the example above, each triplet gets 99.99998 ms, which is truncated to 99 when
        // added.
        val subsamplingInterval = updatedMsToUpdatedTimestamp / count

        // Each sample advances the running timestamp by one subsampling interval
        var sampleTimestamp: OffsetDateTime = previousTimestamp
        val samples = (0 until value.samples.size step count)
            .map {
                val x = value.samples[it].toFloat() / 1.024
                val y = value.samples[it + 1].toFloat() / 1.024
                val z = value.samples[it + 2].toFloat() / 1.024

                sampleTimestamp = sampleTimestamp.plus((subsamplingInterval).toLong(), ChronoUnit.MILLIS)

                AccelerometerSample(x.toInt(), y.toInt(), z.toInt(), sampleTimestamp)
            }

        return RealTimeAccelerometer(samples, value.gValue.toByte(), value.samplingRate.toByte())
    }

    fun processRealTimeData(dataType: RealTimeDataType?, data: ByteArray?): RealTimeResult? {
        if (dataType == null || data == null || data.isEmpty()) return null

        // Any exception from a constructor or from the accelerometer path is swallowed and gives
        // null.
        try {
            val realTimeData = RealTimeResult(dataType).apply {
                // A type without a branch still returns a RealTimeResult with nothing set.
                when (dataType) {
                    RealTimeDataType.ASCENT -> setMeters(RealTimeAscent(data))
                    RealTimeDataType.BODY_BATTERY -> bodyBattery = RealTimeBodyBattery(data)
                    RealTimeDataType.CALORIES -> {
                        calories = RealTimeCalories(data)
                    }
                    RealTimeDataType.HEART_RATE -> heartRate = RealTimeHeartRate(data)
                    RealTimeDataType.RESPIRATION -> respiration = RealTimeRespiration(data)
                    RealTimeDataType.SPO2 -> spo2 = RealTimeSpo2(data)
                    RealTimeDataType.STRESS -> stress = RealTimeStress(data)
                    RealTimeDataType.STEPS -> steps = RealTimeSteps(data)
                    RealTimeDataType.INTENSITY_MINUTES -> {
                        intensityMinutes = RealTimeIntensityMinutes(data)
                    }
                    RealTimeDataType.HEART_RATE_VARIABILITY -> {
                        heartRateVariability = RealTimeHeartRateVariability(data)
                    }
                    RealTimeDataType.ACCELEROMETER -> {
                        // A null from accelerometerDataUpdated makes the assertion throw, and the
                        // catch turns that into a null result.
                        accelerometer = accelerometerDataUpdated(data.parseRawAccelPacket())!!
                    }
                    else -> {
                    }
                }
            }
            return realTimeData
        } catch (e: Exception) {
        }
        return null
    }

}
