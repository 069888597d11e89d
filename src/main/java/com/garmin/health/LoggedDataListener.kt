/*
 * Defines callback hooks, one for each decoded custom-logger data type plus one for raw values.
 * Each hook receives a whole list per call and returns a Throwable to report failure instead of
 * throwing. Subclasses override only the hooks they need, and the rest keep the null-returning
 * defaults.
 */
package com.garmin.health

import android.content.ContentValues
import com.garmin.health.customlog.LoggedAccelerometerData
import com.garmin.health.customlog.LoggedActigraphyData
import com.garmin.health.customlog.LoggedBBIData
import com.garmin.health.customlog.LoggedEnhancedBBIData
import com.garmin.health.customlog.LoggedGyroscopeData
import com.garmin.health.customlog.LoggedHeartRateData
import com.garmin.health.customlog.LoggedRespirationData
import com.garmin.health.customlog.LoggedSkinTemperatureData
import com.garmin.health.customlog.LoggedSpo2Data
import com.garmin.health.customlog.LoggedStepData
import com.garmin.health.customlog.LoggedStressData
import com.garmin.health.customlog.LoggedWristStatusData
import com.garmin.health.customlog.LoggedZeroCrossingData
import com.garmin.health.customlog.LoggingEventData
import com.garmin.health.customlog.LoggingType

/**
 * A listener for data decoded from the custom logger. Every handler does nothing by default.
 */
abstract class LoggedDataListener {

    /**
     * Handler for accelerometer data from the custom logger.
     *
     * @param accelerometer List of data from the Accelerometer field of the custom logger.
     *
     * @return null for success, or the exception if the data could not be processed.
     */
    open fun onAccelerometerData(accelerometer: List<LoggedAccelerometerData>): Throwable? {
        // The default discards the list without reading it, so an empty list and a large one are
        // both accepted and reported as success.
        return null
    }

    /**
     * Handler for all types of raw data from the custom logger.
     *
     * @param type The data type associated with the values list.
     * @param values A list of [ContentValues] for this data entry, capturing all decoded values as bytes, strings, or primitive types.
     *
     * @return null for success, or the exception if the data could not be processed.
     */
    open fun onRawData(type: LoggingType, values: List<ContentValues>): Throwable? {
        // Raw values arrive as ContentValues maps keyed by string; the default reads neither the
        // type nor the values and reports success.
        return null
    }

    /**
     * Handler for actigraphy data from the custom logger.
     *
     * @param actigraphy List of data from the Actigraphy field of the custom logger.
     *
     * @return null for success, or the exception if the data could not be processed.
     */
    open fun onActigraphyData(actigraphy: List<LoggedActigraphyData>): Throwable? {
        // An override that returns a Throwable here signals that the actigraphy batch was not
        // handled; the default never does.
        return null
    }

    /**
     * Handler for BBI data from the custom logger.
     *
     * @param hrv List of data from the BBI field of the custom logger.
     *
     * @return null for success, or the exception if the data could not be processed.
     */
    open fun onBbiData(hrv: List<LoggedBBIData>): Throwable? {
        // The parameter is named hrv although it carries BBI entries; the default ignores it and
        // returns null.
        return null
    }

    /**
     * Handler for enhanced BBI data from the custom logger.
     *
     * @param enhancedbbi List of data from the EnhancedBBI field of the custom logger.
     *
     * @return null for success, or the exception if the data could not be processed.
     */
    open fun onEnhancedBbiData(enhancedbbi: List<LoggedEnhancedBBIData>): Throwable? {
        // Kept separate from onBbiData, so overriding one of them does not route the enhanced
        // entries through the other.
        return null
    }

    /**
     * Handler for Gyroscope data from the custom logger.
     *
     * @param gyroscope List of data from the Gyroscope field of the custom logger.
     *
     * @return null for success, or the exception if the data could not be processed.
     */
    open fun onGyroscopeData(gyroscope: List<LoggedGyroscopeData>): Throwable? {
        // The default returns null without touching the gyroscope samples, so they are dropped
        // unless a subclass overrides this hook.
        return null
    }

    /**
     * Handler for heart rate data from the custom logger.
     *
     * @param heartRate List of data from the HeartRate field of the custom logger.
     *
     * @return null for success, or the exception if the data could not be processed.
     */
    open fun onHeartRateData(heartRate: List<LoggedHeartRateData>): Throwable? {
        // Returning null reports that the heart rate batch was processed; an override should
        // return, not throw, any error it catches.
        return null
    }

    /**
     * Handler for event data from the custom logger.
     *
     * @param eventData List of data from the Events category of the custom logger.
     *
     * @return null for success, or the exception if the data could not be processed.
     */
    open fun onEventData(eventData: List<LoggingEventData>): Throwable? {
        return null
    }

    /**
     * Handler for respiration data from the custom logger.
     *
     * @param respiration List of data from the Respiration field of the custom logger.
     *
     * @return null for success, or the exception if the data could not be processed.
     */
    open fun onRespirationData(respiration: List<LoggedRespirationData>): Throwable? {
        // The default accepts any respiration list, including an empty one, and reports success
        // without side effects.
        return null
    }

    /**
     * Handler for skin temperature data from the custom logger.
     *
     * @param skinTemp List of data from the SkinTemperature field of the custom logger.
     *
     * @return null for success, or the exception if the data could not be processed.
     */
    open fun onSkinTemperatureData(skinTemp: List<LoggedSkinTemperatureData>): Throwable? {
        // An override that fails partway through the skin temperature list can return the
        // Throwable to report the failure.
        return null
    }

    /**
     * Handler for SpO2 data from the custom logger.
     *
     * @param spo2 List of data from the Spo2 field of the custom logger.
     *
     * @return null for success, or the exception if the data could not be processed.
     */
    open fun onSpo2Data(spo2: List<LoggedSpo2Data>): Throwable? {
        // The default reports success for every SpO2 list, so a subclass sees these values only if
        // it overrides this hook.
        return null
    }

    /**
     * Handler for step data from the custom logger.
     *
     * @param steps List of data from the StepData field of the custom logger.
     *
     * @return null for success, or the exception if the data could not be processed.
     */
    open fun onStepData(steps: List<LoggedStepData>): Throwable? {
        // Step entries are dropped by the default, which returns null for any list it receives.
        return null
    }

    /**
     * Handler for stress data from the custom logger.
     *
     * @param stress List of data from the Stress field of the custom logger.
     *
     * @return null for success, or the exception if the data could not be processed.
     */
    open fun onStressData(stress: List<LoggedStressData>): Throwable? {
        // Returning null here means success; a non-null value carries the exception for the stress
        // batch.
        return null
    }

    /**
     * Handler for wrist status data from the custom logger.
     *
     * @param wristStatus List of data from the WristStatus field of the custom logger.
     *
     * @return null for success, or the exception if the data could not be processed.
     */
    open fun onWristStatusData(wristStatus: List<LoggedWristStatusData>): Throwable? {
        // The default ignores the wrist status entries and reports success without inspecting the
        // list.
        return null
    }

    /**
     * Handler for zero crossing data from the custom logger.
     *
     * @param zc List of data from the ZeroCrossing field of the custom logger.
     *
     * @return null for success, or the exception if the data could not be processed.
     */
    open fun onZeroCrossingData(zc: List<LoggedZeroCrossingData>): Throwable? {
        // The parameter is named zc; like every other default here, this one returns null and
        // keeps no state.
        return null
    }
}
