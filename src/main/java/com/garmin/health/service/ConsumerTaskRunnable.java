/*
 * Runnable that later passes a Consumer to one of three HealthServiceProxy helpers chosen by kind.
 * Kind 0 goes to LoggedDataExistsCallback.deliverNull, kind 1 to LoggingCountCallback.deliverNull,
 * and any other kind to deliverNullBoolean.
 */
package com.garmin.health.service;

import java.util.function.Consumer;

public final class ConsumerTaskRunnable implements Runnable {
    public final int kind;
    public final Consumer target;

    public ConsumerTaskRunnable(Consumer consumer, int n) {
        this.kind = n;
        this.target = consumer;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                LoggedDataExistsCallback.dispatchNull(this.target);
                return;
            case 1:
                LoggingCountCallback.dispatchNull(this.target);
                return;
            default:
                AbstractServiceDeviceManager.HealthServiceProxy.dispatchNullFlag(this.target);
        }
    }
}
