/*
 * Callback that receives a BikeRadarSettings value through onResult.
 */
package com.garmin.health;

public interface BikeRadarSettingsListener {
    void onResult(BikeRadarSettings bikeRadarSettings);
}
