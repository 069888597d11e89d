/*
 * Runnable that defers one call chosen by kind. Kind 0 calls notifyDetached on a
 * RealTimeListenerStub, kind 1 calls detach on a UsbConnectionStateStub, and any other kind passes
 * a Consumer to HealthServiceProxy.deliverNullResult.
 */
package com.garmin.health.service;

import java.util.function.Consumer;

public final class ServiceStateRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ServiceStateRunnable(Object listener, int n) {
        this.kind = n;
        this.target = listener;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((AbstractServiceDeviceManager.RealTimeListenerStub) this.target).notifyDetached();
                return;
            case 1:
                ((AbstractServiceDeviceManager.UsbConnectionStateStub) this.target).detach();
                return;
            default:
                AbstractServiceDeviceManager.HealthServiceProxy.dispatchNullResult((Consumer) this.target);
        }
    }
}
