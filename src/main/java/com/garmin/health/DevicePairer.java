/*
 * Contract for pairing a ScannedDevice given a PairingCallback, returning a ListenableFuture of Device.
 */
package com.garmin.health;

public interface DevicePairer {
    com.google.common.util.concurrent.ListenableFuture<Device> pair2(ScannedDevice scannedDevice, PairingCallback pairingCallback);
}
