/*
 * Runnable that defers one step chosen by kind. Kind 0 calls detachListener on a
 * DevicePairedStateStub, kind 1 calls initServiceFor on a manager, and any other kind calls
 * clearScannedDevices on a GarminDeviceScanner.
 */
package com.garmin.health.service;

import com.garmin.health.GarminDeviceScanner;

public final class ScannerCleanupRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ScannerCleanupRunnable(Object listener, int n) {
        this.kind = n;
        this.target = listener;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((AbstractServiceDeviceManager.DevicePairedStateStub) this.target).detachListener();
                return;
            case 1:
                AbstractServiceDeviceManager.resetService((AbstractServiceDeviceManager) this.target);
                return;
            default:
                ((GarminDeviceScanner) this.target).clearScannedDevices();
        }
    }
}
