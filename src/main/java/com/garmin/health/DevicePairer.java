/*
 * Contract for pairing a ScannedDevice given a PairingCallback, returning a ListenableFuture of Device.
 */
package com.garmin.health;

public interface DevicePairer {
    com.google.common.util.concurrent.ListenableFuture<Device> pairAsync(ScannedDevice scannedDevice, PairingCallback pairingCallback);
}
