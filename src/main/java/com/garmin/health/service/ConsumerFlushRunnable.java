/*
 * Runnable that later passes a Consumer to one of three HealthServiceProxy helpers chosen by kind.
 * Kind 0 goes to LoggingStreamCallback.deliverNull, kind 1 to deliverNullInteger, and any other
 * kind to deliverNullStream.
 */
package com.garmin.health.service;

import java.util.function.Consumer;

public final class ConsumerFlushRunnable implements Runnable {
    public final int kind;
    public final Consumer target;

    public ConsumerFlushRunnable(Consumer consumer, int n) {
        this.kind = n;
        this.target = consumer;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                LoggingStreamCallback.dispatchNull(this.target);
                return;
            case 1:
                AbstractServiceDeviceManager.HealthServiceProxy.dispatchNullCount(this.target);
                return;
            default:
                AbstractServiceDeviceManager.HealthServiceProxy.dispatchNullValue(this.target);
        }
    }
}
