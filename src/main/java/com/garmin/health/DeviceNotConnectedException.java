/*
 * Exception with no arguments that always carries FailureCode.DEVICE_NOT_CONNECTED and a fixed
 * message.
 */
package com.garmin.health;

/**
 * Thrown when the device is not connected.
 */
public final class DeviceNotConnectedException extends HealthException2 {
    public DeviceNotConnectedException() {
        super(FailureCode.DEVICE_NOT_CONNECTED, "Device not connected");
    }
}
