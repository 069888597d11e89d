/*
 * Runnable that defers one of four service callbacks, with kind choosing the call and how target
 * is cast. Kind 0 passes a Runnable to runAndLogStatic, kind 1 passes a future to
 * releasePendingFuture, and kind 2 tells a GarminDeviceScanner the service disconnected.
 */
package com.garmin.health.service;

import com.garmin.device.realtime.listeners.RealTimeDataListener;
import com.garmin.health.GarminDeviceScanner;
import com.google.common.util.concurrent.ListenableFuture;

public final class ServiceCallbackRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ServiceCallbackRunnable(Object listener, int n) {
        this.kind = n;
        this.target = listener;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AbstractServiceDeviceManager.runLogged((Runnable) this.target);
                return;
            case 1:
                AbstractServiceDeviceManager.ServiceDeviceManagerImpl.releasePendingFuture((ListenableFuture) this.target);
                return;
            case 2:
                ((GarminDeviceScanner) this.target).onServiceDisconnected();
                return;
            // Every kind above 2, not just 3, lands here and treats the target as a
            // RealTimeDataListener; a target of another type throws ClassCastException when run.
            default:
                ((RealTimeDataListener) this.target).onServiceDisconnected();
        }
    }
}
