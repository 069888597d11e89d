/*
 * Callback contract with a single method that is handed a DeviceSettings object to process.
 */
package com.garmin.health;

public interface MessageHandler2 {

    void handleMessage(DeviceSettings settings);
}
