/*
 * Callback that receives a BikeRadarSettings value through onResult.
 */
package com.garmin.health;

public interface ActionListener {
    void onResult(BikeRadarSettings bikeRadarSettings);
}
