/*
 * Callback for a Bluetooth device's connection state changes, carrying a status code and the new
 * state.
 */
package com.garmin.health;

import android.bluetooth.BluetoothDevice;

public interface BluetoothConnectionListener
{
    /**
     * Notifies of a connection state change for the given device.
     *
     * @param device
     * @param status
     * @param newState connection state
     */
    public void onConnectionStateChanged(BluetoothDevice device, int status, int newState);
}
