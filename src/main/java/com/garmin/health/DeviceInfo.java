package com.garmin.health;

import java.util.Set;

/**
 * An interface representing a paired or a scanned device.
 */
public interface DeviceInfo {

    /**
     *
     * @return the name of the device
     */
    String getModelName();

    /**
     *
     * @return The unique Unit ID of the device
     */
    long getUnitId();

    /**
     * @return the firmware version of the device
     */
    String  getFirmwareVersion();

    /**
     * @return hardware version number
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
