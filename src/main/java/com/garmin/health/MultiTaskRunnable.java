/*
 * Defers one of five three-argument actions, chosen by index, covering reconnect, probe, Bluetooth
 * broadcast, registration cleanup and pairing work. The three Object fields are filled at
 * construction and cast in run to the types each index expects. A mismatch therefore throws
 * ClassCastException when the runnable executes, not when it is built.
 */
package com.garmin.health;

import android.content.Context;
import android.content.Intent;

import com.garmin.device.datatypes.DeviceProfile;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Runnable that dispatches to one of several static handlers, selected by index, passing the
 * captured arguments.
 */
public final class MultiTaskRunnable implements Runnable {
    public final int index;

    public final Object secondArg;

    public final Object firstArg;

    public final Object thirdArg;

    /**
     * Parameters map in order: dispatcher to firstArg, listener to secondArg and envContext to
     * thirdArg, with the index last.
     */
    public MultiTaskRunnable(Object dispatcher, Object listener, Object envContext, int argId) {
        this.index = argId;
        this.firstArg = dispatcher;
        this.secondArg = listener;
        this.thirdArg = envContext;
    }

    @Override
    public void run() {
        // Index 0 needs a ReconnectListener, a Device and a String; 1 a ProbeCallbackWrapper, a
        // DeviceSyncListener and a DeviceProfile; 2 a BluetoothStateReceiver, an Intent and a
        // Context; 3 a RegistrationServiceRequest, a DataReceiver and a
        // ScheduledExecutorService.
        switch (index) {
            case 0:
                ReconnectListener.dispatchConnected(
                        (ReconnectListener) this.firstArg,
                        (Device) this.secondArg,
                        (String) this.thirdArg);

                break;
            case 1:
                ((ProbeCallbackWrapper) this.firstArg).invokeCallback(
                        (DeviceSyncListener) this.secondArg,
                        (DeviceProfile) this.thirdArg);

                break;
            case 2:
                ((AbstractDeviceManagerDelegate.BluetoothStateReceiver) this.firstArg).handleStateChange(
                        (Intent) this.secondArg,
                        (Context) this.thirdArg);

                break;
            case 3:
                ((RegistrationServiceRequest) this.firstArg).cleanup(
                        (DataReceiver) this.secondArg,
                        (ScheduledExecutorService) this.thirdArg);

                break;
            default:
                // Reached by index 4 and by any unlisted value, negatives included; it expects a
                // ScannedBleDevice, a PairingCallbackImpl and an ICallback.
                GarminHealthService.PairingScanner.runPairing(
                        (ScannedBleDevice) this.firstArg,
                        (PairingCallbackImpl) this.secondArg,
                        (ICallback) this.thirdArg);

                break;
        }
    }
}
