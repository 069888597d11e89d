/*
 * Callback for discovered Bluetooth devices, with one variant also carrying an int.
 */
package com.garmin.health;

import android.bluetooth.BluetoothDevice;

public interface BluetoothDeviceListener {
    void onDeviceFound(BluetoothDevice bluetoothDevice);

    void onDeviceFoundRssi(BluetoothDevice bluetoothDevice, int i);
}
