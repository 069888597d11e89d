package com.garmin.health;

import java.util.Set;

/**
 * An interface representing a paired or a scanned device.
 */
public interface DeviceInfo {

    /**
     *
     * @return the MAC address that the device is connected and keyed by, not a model name
     */
    String getModelName();

    /**
     *
     * @return The unique Unit ID of the device
     */
    long getUnitId();

    /**
     * @return an address of the device (on a BLE link, its MAC address), not its firmware version
     */
    String  getFirmwareVersion();

    /**
     * @return the device's software (firmware) version number
     */
    int getHardwareVersion();

    /**
     *
     * @return the serial number of the device
     */
    String getSerialNumber();

    /**
     *
     * @return the name of the device as a Bluetooth device
     */
    String getBluetoothName();

    /**
     * @return supported message types
     */
    Set<Integer> getSupportedMessageTypes();

    /**
     * @return status of this device
     */
    int getStatus();

    /**
     *
     * @return true if the device is paired, false otherwise
     */
    boolean isPaired();

    /**
     * @return product number
     */
    int getProductNumber();
}
