/*
 * What a pairing task reports to the device manager: that the pairing attempt is over, so a new
 * one may start, and the device info of a paired device, which the manager registers and hands
 * back as its Device.
 */
package com.garmin.health;

public interface PairingDeviceDelegate {
    void onPairingFinished();

    <M extends Device> M registerDevice(DeviceInfo info);
}
