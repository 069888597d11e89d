/*
 * Read-only view of a discovered Bluetooth device: its MAC address, model, unit id, product
 * number, friendly name and RSSI, plus the underlying Android BluetoothDevice. Unit id and RSSI
 * are declared as boxed types, so an implementation may return null for either.
 */
package com.garmin.health;

import android.bluetooth.BluetoothDevice;

public interface BluetoothDeviceInfo {

    /**
     * Gets the MAC address of this device
     */
    String getMacAddress();

    /**
     * Gets the model name of this device
     */
    String getModel();

    /**
     * Gets the Unit ID of this device
     */
    Long getUnitId();

    /**
     * Gets the product_number of this device
     */
    String getProductNumber();

    /**
     * Gets the friendly_name of this device
     */
    String getFriendlyName();

    /**
     * Gets rssi of this device
     */
    Integer getRssi();

    /**
     * Gets the underlying Android Bluetooth Device associated with this {@link BluetoothDeviceInfo}
     */
    BluetoothDevice getBluetoothDevice();

}
