/*
 * Exception with no arguments that always carries TransferErrorCode.DEVICE_NOT_CONNECTED and a fixed
 * message.
 */
package com.garmin.health;

/**
 * Thrown when the device is not connected.
 */
public final class DeviceNotConnectedException extends TransferFailureException {
    public DeviceNotConnectedException() {
        super(TransferErrorCode.DEVICE_NOT_CONNECTED, "Device not connected", null);
    }
}
