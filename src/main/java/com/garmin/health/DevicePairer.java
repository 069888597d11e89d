/*
 * Contract for pairing a ScannedDevice given a PairingCallback, returning a y_2 of Device.
 */
package com.garmin.health;

public interface DevicePairer {
    com.google.common.util.concurrent.y_2<Device> pair2(ScannedDevice scannedDevice, PairingCallback pairingCallback);
}
