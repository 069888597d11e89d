/*
 * Reports a logged-data count for getLoggedDataCount. onCount calls the consumer directly on the
 * delivering thread, with the count or with null when it is zero or negative. onError logs the
 * cause and posts a ConsumerTaskRunnable to the main thread.
 */
package com.garmin.health.service;

import com.garmin.health.GHException;
import com.garmin.health.GarminHealthService;
import com.garmin.health.service.AbstractServiceDeviceManager.HealthServiceProxy;

import java.util.function.Consumer;

class LoggingCountCallback extends GarminHealthService.DeviceBase {
    LoggingCountCallback(HealthServiceProxy outterThis, String logStr, Consumer consumer) {
        super(logStr);
        this.proxy = outterThis;
        this.consumer = consumer;
    }


    final HealthServiceProxy proxy;
    final Consumer consumer;

    @Override
    public void onResultCode(int totalSynced) {
        try {
            // For example, 12 gives 12, while 0 and -1 both give null, so the consumer cannot tell
            // an empty range from a negative count.
            consumer.accept(totalSynced > 0 ? Integer.valueOf(totalSynced) : null);
        } catch (Throwable e) {
            AbstractServiceDeviceManager.LOGGER.log("Error accepting logging result...", e);
        }
    }

    @Override
    public void onException(GHException e) {
        AbstractServiceDeviceManager.LOGGER.log("Issue Producing Logging Stream for Partner Call", com.google.common.base.Throwables.getStackTraceAsString(e.getCause()));
        AbstractServiceDeviceManager.postToMainThread(new ConsumerTaskRunnable(consumer, 1));
    }


    private static void acceptNull(Consumer consumer) {
        consumer.accept(null);
    }

    public static void dispatchNull(Consumer consumer) {
        acceptNull(consumer);
    }
}
