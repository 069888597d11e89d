/*
 * Declares three send overloads: a message with its reporter, device info, and a format string.
 */
package com.garmin.health;

public interface DeviceProbeCallback {
    void send(String message, String reportedBy);
    void send(BluetoothDeviceInfo device);
    void send(String formatString);
}
