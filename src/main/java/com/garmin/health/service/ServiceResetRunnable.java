/*
 * Runnable that performs PairingDeviceManager.onServiceDisconnected when run.
 */
package com.garmin.health.service;

public final class ServiceResetRunnable implements Runnable {
    @Override public final void run() { PairingDeviceManager.onServiceDisconnected(); }
}
