/*
 * Runnable that later passes a Consumer to one of three helpers chosen by kind. Kind 0 goes to
 * LoggedDataIntervalCallback.deliverNull, kind 1 to notifyServiceDisconnectedStatic, and any other
 * kind to HealthServiceProxy.deliverNull.
 */
package com.garmin.health.service;

import java.util.function.Consumer;

public final class ConsumerNotifyRunnable implements Runnable {
    public final int kind;
    public final Consumer target;

    public ConsumerNotifyRunnable(Consumer consumer, int n) {
        this.kind = n;
        this.target = consumer;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                LoggedDataIntervalCallback.dispatchNull(this.target);
                return;
            case 1:
                AbstractServiceDeviceManager.dispatchServiceDisconnected(this.target);
                return;
            default:
                AbstractServiceDeviceManager.HealthServiceProxy.dispatchNull(this.target);
        }
    }
}
