/*
 * Turns generic real-time updates into one callback per data type. onDataUpdate switches on the
 * dataType it receives, reads the matching field from RealTimeResult and, if that field is
 * non-null, passes it to the hook for that type. Subclasses override only the hooks they need, and
 * every other hook does nothing. Fields of the result that do not match dataType are ignored, so a
 * HEART_RATE update that also carries steps reaches onHeartRate only.
 */
package com.garmin.device.realtime.listeners;

import com.garmin.device.realtime.RealTimeAccelerometer;
import com.garmin.device.realtime.RealTimeAscent;
import com.garmin.device.realtime.RealTimeBodyBattery;
import com.garmin.device.realtime.RealTimeCalories;
import com.garmin.device.realtime.RealTimeDataType;
import com.garmin.device.realtime.RealTimeHeartRate;
import com.garmin.device.realtime.RealTimeHeartRateVariability;
import com.garmin.device.realtime.RealTimeIntensityMinutes;
import com.garmin.device.realtime.RealTimeRespiration;
import com.garmin.device.realtime.RealTimeResult;
import com.garmin.device.realtime.RealTimeSpo2;
import com.garmin.device.realtime.RealTimeSteps;
import com.garmin.device.realtime.RealTimeStress;

/**
 * A subscriber of real-time data using this class can subscribe to real-time data then override the corresponding on[dataType] method to process each live data
 */
public abstract class SimpleRealTimeListener implements RealTimeDataListener {

    /**
     * Marked final so subclasses cannot bypass the dispatch below; they receive data only through
     * the per-type hooks.
     */
    @Override
    public final void onDataUpdate(String packageName, RealTimeDataType dataType, final RealTimeResult data) {
        // A switch on an enum throws NullPointerException when dataType is null, and every listed
        // case calls a getter on data, so a null data also throws for those types.
        switch (dataType) {
            case ACCELEROMETER:
                // Each case reads only the field named by dataType. For example, ACCELEROMETER
                // calls getAccelerometer and leaves the other fields unread.
                RealTimeAccelerometer accelerometerData = data.getAccelerometer();
                // When the result holds no value for the announced type, the update is dropped
                // without calling any hook.
                if (accelerometerData != null) {
                    onAccelerometer(packageName, accelerometerData);
                }
                break;
            case STEPS:
                RealTimeSteps stepsData = data.getSteps();
                if (stepsData != null) {
                    onSteps(packageName, stepsData);
                }
                break;
            case INTENSITY_MINUTES:
                RealTimeIntensityMinutes intensityMinutesData = data.getIntensityMinutes();
                if (intensityMinutesData != null) {
                    onIntensityMinutes(packageName, intensityMinutesData);
                }
                break;
            case HEART_RATE:
                RealTimeHeartRate heartRateData = data.getHeartRate();
                if (heartRateData != null) {
                    onHeartRate(packageName, heartRateData);
                }
                break;
            case STRESS:
                RealTimeStress stressData = data.getStress();
                if (stressData != null) {
                    onStress(packageName, stressData);
                }
                break;
            case HEART_RATE_VARIABILITY:
                RealTimeHeartRateVariability hrvData = data.getHeartRateVariability();
                if (hrvData != null) {
                    onHeartRateVariability(packageName, hrvData);
                }
                break;
            case CALORIES:
                RealTimeCalories caloriesData = data.getCalories();
                if (caloriesData != null) {
                    onCalories(packageName, caloriesData);
                }
                break;
            case ASCENT:
                RealTimeAscent ascentData = data.getAscent();
                if (ascentData != null) {
                    onAscent(packageName, ascentData);
                }
                break;
            case SPO2:
                RealTimeSpo2 spo2Data = data.getSpo2();
                if (spo2Data != null) {
                    onSpo2(packageName, spo2Data);
                }
                break;
            case RESPIRATION:
                RealTimeRespiration respirationData = data.getRespiration();
                if (respirationData != null) {
                    onRespiration(packageName, respirationData);
                }
                break;
            case BODY_BATTERY:
                RealTimeBodyBattery bodyBatteryData = data.getBodyBattery();
                if (bodyBatteryData != null) {
                    onBodyBattery(packageName, bodyBatteryData);
                }
                break;
            // Any enum constant not listed above, including one added later, is dropped silently
            // until a case and a hook are added for it.
            default:
                break;
        }
    }

    // Overrides for each data type
    public void onAccelerometer(String packageName, RealTimeAccelerometer data) {}
    /**
     * Every hook is an empty default, so a subclass that overrides none of them receives nothing.
     * Hooks run on whichever thread calls onDataUpdate.
     */
    public void onSteps(String packageName, RealTimeSteps data) {}
    public void onIntensityMinutes(String packageName, RealTimeIntensityMinutes data) {}
    public void onHeartRate(String packageName, RealTimeHeartRate data) {}
    public void onStress(String packageName, RealTimeStress data) {}
    public void onHeartRateVariability(String packageName, RealTimeHeartRateVariability data) {}
    public void onCalories(String packageName, RealTimeCalories data) {}
    public void onAscent(String packageName, RealTimeAscent data) {}
    public void onSpo2(String packageName, RealTimeSpo2 data) {}
    public void onRespiration(String packageName, RealTimeRespiration data) {}
    public void onBodyBattery(String packageName, RealTimeBodyBattery data) {}


}
