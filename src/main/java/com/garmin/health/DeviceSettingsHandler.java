/*
 * Callback contract with a single method that is handed a DeviceSettings object to process.
 */
package com.garmin.health;

public interface DeviceSettingsHandler {

    void handleMessage(DeviceSettings settings);
}
