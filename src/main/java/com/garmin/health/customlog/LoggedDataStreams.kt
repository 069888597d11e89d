/*
 * Builds one typed LoggedDataStream per logging type from a map of Android Cursors keyed by type
 * name, and leaves a stream null when the map has no entry for its key. Each stream comes from
 * LoggedDataStreamFactory, given the cursor, a LoggingType and a factory object whose invoke()
 * returns a new empty record of the stream's element type. All the work happens once, in the
 * constructor; afterwards the class only exposes the resulting streams through getters. Keys are
 * matched as exact strings, so a misspelled or differently cased key yields a null stream.
 */
package com.garmin.health.customlog

import android.database.Cursor
import com.garmin.health.LoggedDataStreamFactory

/**
 * loggingStreams is read only during construction: its cursors are handed to the created streams,
 * and this class keeps no reference to the map.
 */
class LoggedDataStreams(loggingStreams: Map<String, Cursor?>) {
    /**
     * Each field stays null unless the constructor finds its key, and the fields are not
     * reassigned after init.
     */
    private var bbiStream: LoggedDataStream<LoggedBBIData>? = null
    private var zeroCrossingStream: LoggedDataStream<LoggedZeroCrossingData>? = null
    private var heartRateStream: LoggedDataStream<LoggedHeartRateData>? = null
    private var stressStream: LoggedDataStream<LoggedStressData>? = null
    private var stepStream: LoggedDataStream<LoggedStepData>? = null
    private var spo2Stream: LoggedDataStream<LoggedSpo2Data>? = null
    private var respirationStream: LoggedDataStream<LoggedRespirationData>? = null
    private var accelerometerStream: LoggedDataStream<LoggedAccelerometerData>? = null
    private var gyroscopeStream: LoggedDataStream<LoggedGyroscopeData>? = null
    private var actigraphy1Stream: LoggedDataStream<LoggedActigraphyData>? = null
    private var actigraphy2Stream: LoggedDataStream<LoggedActigraphyData>? = null
    private var actigraphy3Stream: LoggedDataStream<LoggedActigraphyData>? = null
    private var enhancedBbiStream: LoggedDataStream<LoggedEnhancedBBIData>? = null
    private var wristStatusStream: LoggedDataStream<LoggedWristStatusData>? = null
    private var skinTemperatureStream: LoggedDataStream<LoggedSkinTemperatureData>? = null
    private var eventDataStream: LoggedDataStream<LoggingEventData>? = null

    /**
     * Each block runs on its own, so a missing key skips only that stream. For example, a map
     * holding only "BBI" and "STEPS" creates the BBI and step streams and leaves the other
     * fourteen fields null.
     */
    init {
        loggingStreams["BBI"]?.let {
            bbiStream = LoggedDataStreamFactory.createLoggedDataStream(
                    it,
                    LoggingType.BBI,
                    BbiFactory
            )
        }
        loggingStreams["ZERO_CROSSING"]?.let {
            zeroCrossingStream = LoggedDataStreamFactory.createLoggedDataStream(
                it,
                LoggingType.ZERO_CROSSING,
                ZeroCrossingFactory
            )
        }
        loggingStreams["HEART_RATE"]?.let {
            heartRateStream = LoggedDataStreamFactory.createLoggedDataStream(
                it,
                LoggingType.HEART_RATE,
                HeartRateFactory
            )
        }
        loggingStreams["STRESS"]?.let {
            stressStream = LoggedDataStreamFactory.createLoggedDataStream(
                it,
                LoggingType.STRESS,
                StressFactory
            )
        }
        // The map key is "STEPS" (plural), while the field, factory and getter use the singular
        // Step name.
        loggingStreams["STEPS"]?.let {
            stepStream = LoggedDataStreamFactory.createLoggedDataStream(
                it,
                LoggingType.STEPS,
                StepFactory
            )
        }
        loggingStreams["SPO2"]?.let {
            spo2Stream = LoggedDataStreamFactory.createLoggedDataStream(
                it,
                LoggingType.SPO2,
                Spo2Factory
            )
        }
        loggingStreams["RESPIRATION"]?.let {
            respirationStream = LoggedDataStreamFactory.createLoggedDataStream(
                it,
                LoggingType.RESPIRATION,
                RespirationFactory
            )
        }
        loggingStreams["ACCELEROMETER"]?.let {
            accelerometerStream = LoggedDataStreamFactory.createLoggedDataStream(
                it,
                LoggingType.ACCELEROMETER,
                AccelerometerFactory
            )
        }
        loggingStreams["GYROSCOPE"]?.let {
            gyroscopeStream = LoggedDataStreamFactory.createLoggedDataStream(
                it,
                LoggingType.GYROSCOPE,
                GyroscopeFactory
            )
        }
        // The three actigraphy keys create three separate streams of the same record type,
        // LoggedActigraphyData, told apart only by their LoggingType and factory object.
        loggingStreams["ACTIGRAPHY_1"]?.let {
            actigraphy1Stream = LoggedDataStreamFactory.createLoggedDataStream(
                it,
                LoggingType.ACTIGRAPHY_1,
                Actigraphy1Factory
            )
        }
        loggingStreams["ACTIGRAPHY_2"]?.let {
            actigraphy2Stream = LoggedDataStreamFactory.createLoggedDataStream(
                it,
                LoggingType.ACTIGRAPHY_2,
                Actigraphy2Factory
            )
        }
        loggingStreams["ACTIGRAPHY_3"]?.let {
            actigraphy3Stream = LoggedDataStreamFactory.createLoggedDataStream(
                it,
                LoggingType.ACTIGRAPHY_3,
                Actigraphy3Factory
            )
        }
        // ENHANCED_BBI gets its own stream and record type, LoggedEnhancedBBIData, separate from
        // the plain BBI stream.
        loggingStreams["ENHANCED_BBI"]?.let {
            enhancedBbiStream = LoggedDataStreamFactory.createLoggedDataStream(
                it,
                LoggingType.ENHANCED_BBI,
                EnhancedBbiFactory
            )
        }
        loggingStreams["WRIST_EVENTS"]?.let {
            wristStatusStream = LoggedDataStreamFactory.createLoggedDataStream(
                it,
                LoggingType.WRIST_EVENTS,
                WristStatusFactory
            )
        }
        loggingStreams["SKIN_TEMPERATURE"]?.let {
            skinTemperatureStream = LoggedDataStreamFactory.createLoggedDataStream(
                it,
                LoggingType.SKIN_TEMPERATURE,
                SkinTemperatureFactory
            )
        }
        loggingStreams["EVENT_DATA"]?.let {
            eventDataStream = LoggedDataStreamFactory.createLoggedDataStream(
                it,
                LoggingType.WRIST_EVENTS,
                EventDataFactory
            )
        }
    }

    /**
     * The factory objects are stateless singletons, so one object serves every stream of its type.
     * Each invoke() returns a fresh instance, which means the stream never receives a record
     * shared with another call.
     */
    internal object BbiFactory : () -> LoggedBBIData {
        override fun invoke(): LoggedBBIData {
            return LoggedBBIData()
        }
    }

    internal object ZeroCrossingFactory : () -> LoggedZeroCrossingData {
        override fun invoke(): LoggedZeroCrossingData {
            return LoggedZeroCrossingData()
        }
    }

    internal object HeartRateFactory : () -> LoggedHeartRateData {
        override fun invoke(): LoggedHeartRateData {
            return LoggedHeartRateData()
        }
    }

    internal object StressFactory : () -> LoggedStressData {
        override fun invoke(): LoggedStressData {
            return LoggedStressData()
        }
    }

    internal object StepFactory : () -> LoggedStepData {
        override fun invoke(): LoggedStepData {
            return LoggedStepData()
        }
    }

    internal object Spo2Factory : () -> LoggedSpo2Data {
        override fun invoke(): LoggedSpo2Data {
            return LoggedSpo2Data()
        }
    }

    internal object RespirationFactory : () -> LoggedRespirationData {
        override fun invoke(): LoggedRespirationData {
            return LoggedRespirationData()
        }
    }

    internal object AccelerometerFactory : () -> LoggedAccelerometerData {
        override fun invoke(): LoggedAccelerometerData {
            return LoggedAccelerometerData()
        }
    }

    internal object GyroscopeFactory : () -> LoggedGyroscopeData {
        override fun invoke(): LoggedGyroscopeData {
            return LoggedGyroscopeData()
        }
    }

    /**
     * Actigraphy1Factory, Actigraphy2Factory and Actigraphy3Factory all build
     * LoggedActigraphyData; keeping three objects gives each actigraphy key its own factory
     * argument.
     */
    internal object Actigraphy1Factory : () -> LoggedActigraphyData {
        override fun invoke(): LoggedActigraphyData {
            return LoggedActigraphyData()
        }
    }

    internal object Actigraphy2Factory : () -> LoggedActigraphyData {
        override fun invoke(): LoggedActigraphyData {
            return LoggedActigraphyData()
        }
    }

    internal object Actigraphy3Factory : () -> LoggedActigraphyData {
        override fun invoke(): LoggedActigraphyData {
            return LoggedActigraphyData()
        }
    }

    internal object EnhancedBbiFactory : () -> LoggedEnhancedBBIData {
        override fun invoke(): LoggedEnhancedBBIData {
            return LoggedEnhancedBBIData()
        }
    }

    internal object WristStatusFactory : () -> LoggedWristStatusData {
        override fun invoke(): LoggedWristStatusData {
            return LoggedWristStatusData()
        }
    }

    internal object SkinTemperatureFactory : () -> LoggedSkinTemperatureData {
        override fun invoke(): LoggedSkinTemperatureData {
            return LoggedSkinTemperatureData()
        }
    }

    /**
     * Builds LoggingEventData, the record type behind the EVENT_DATA key.
     */
    internal object EventDataFactory : () -> LoggingEventData {
        override fun invoke(): LoggingEventData {
            return LoggingEventData()
        }
    }

    /**
     * Each getter returns the stream created in init, or null when its key was absent from the
     * constructor's map. Repeated calls return the same instance, because nothing reassigns the
     * fields.
     */
    fun getLoggedBBIStream(): LoggedDataStream<LoggedBBIData>? {
        return bbiStream
    }

    fun getLoggedZeroCrossingStream(): LoggedDataStream<LoggedZeroCrossingData>? {
        return zeroCrossingStream
    }

    fun getLoggedHeartRateStream(): LoggedDataStream<LoggedHeartRateData>? {
        return heartRateStream
    }

    fun getLoggedStressStream(): LoggedDataStream<LoggedStressData>? {
        return stressStream
    }

    fun getLoggedStepStream(): LoggedDataStream<LoggedStepData>? {
        return stepStream
    }

    fun getLoggedSpo2Stream(): LoggedDataStream<LoggedSpo2Data>? {
        return spo2Stream
    }

    fun getLoggedRespirationStream(): LoggedDataStream<LoggedRespirationData>? {
        return respirationStream
    }

    fun getLoggedAccelerometerStream(): LoggedDataStream<LoggedAccelerometerData>? {
        return accelerometerStream
    }

    fun getLoggedGyroscopeStream(): LoggedDataStream<LoggedGyroscopeData>? {
        return gyroscopeStream
    }

    fun getLoggedActigraphy1Stream(): LoggedDataStream<LoggedActigraphyData>? {
        return actigraphy1Stream
    }

    fun getLoggedActigraphy2Stream(): LoggedDataStream<LoggedActigraphyData>? {
        return actigraphy2Stream
    }

    fun getLoggedActigraphy3Stream(): LoggedDataStream<LoggedActigraphyData>? {
        return actigraphy3Stream
    }

    fun getLoggedEnhancedBBIStream(): LoggedDataStream<LoggedEnhancedBBIData>? {
        return enhancedBbiStream
    }

    fun getLoggedWristStatusStream(): LoggedDataStream<LoggedWristStatusData>? {
        return wristStatusStream
    }

    /**
     * Backed by the EVENT_DATA key; returns null when the map had no such entry.
     */
    fun getLoggingEventDataStream(): LoggedDataStream<LoggingEventData>? {
        return eventDataStream
    }

    /**
     * Backed by the SKIN_TEMPERATURE key; returns null when that key was absent.
     */
    fun getLoggedSkinTemperatureStream(): LoggedDataStream<LoggedSkinTemperatureData>? {
        return skinTemperatureStream
    }
}
