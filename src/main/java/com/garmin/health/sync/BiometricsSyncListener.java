/*
 * Callback contract for weight-scale biometrics: the listener supplies per-device UserSettings and
 * receives either a computed BiometricsData or the failure that stopped the calculation. The
 * disconnect and settings callbacks have no-op defaults, while the data and failure handlers must
 * be implemented.
 */
package com.garmin.health.sync;

import com.garmin.health.Device;
import com.garmin.health.settings.UserSettings;

/**
 * BiometricsSyncListener interface for listening weight biometrics related sync events
 */
public interface BiometricsSyncListener
{

    /**
     * Called when the service has disconnected
     */
    default void onServiceDisconnected(){}

    /**
     * Returns the user settings to use for the given device
     *
     * @param device may have different settings
     * @return UserSettings
     */
    default UserSettings getUserSettings(Device device)
    {
        // Returning null means no settings are available, and WeightScaleData.calculateForUser
        // throws IllegalArgumentException when given null settings.
        return null;
    }

    /**
     * The onBiometricsData function will deliver BiometricsData that was created by the combination of received raw WeightScaleData {timestamp, impedance, weight(in kg)} and UserSettings {gender, age, height}
     *
     * @param device Device this data was received from
     * @param data new BiometricsData
     */
    void onBiometricsData(Device device, BiometricsData data);

    /**
     * Listener method that is called when calculating biometric data fails
     *
     * @param device Device that failed biometric calculation
     * @param throwable Exception for the failed calculating biometrics
     */
    void onBiometricsFailure(Device device, Throwable throwable);

}
