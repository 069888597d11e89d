/*
 * Delivers the remote cursor for getLoggedDataStream. onCursor wraps a non-null LoggedDataCursor
 * in a LoggingCursor and calls the consumer directly on the delivering thread, passing null when
 * the handle is null. onError logs the cause and posts a ConsumerFlushRunnable to the main thread.
 * dispatchNull lets other package classes hand null to a consumer.
 */
package com.garmin.health.service;

import android.database.Cursor;

import com.garmin.health.GHException;
import com.garmin.health.GarminHealthService;
import com.garmin.health.LoggedDataCursor;
import com.garmin.health.service.AbstractServiceDeviceManager.HealthServiceProxy;

import java.util.function.Consumer;

class LoggingStreamCallback extends GarminHealthService.DeviceBase {

    final HealthServiceProxy proxy;
    final Consumer consumer;
    public LoggingStreamCallback(HealthServiceProxy outterThis, String errorStr, Consumer onResult) {
        super(errorStr);
        this.proxy = outterThis;
        this.consumer = onResult;
    }

    @Override
    public void onStateChanged(LoggedDataCursor handle) {
        // Any Throwable from wrapping or from the consumer is caught and logged, so it never
        // propagates back into the service's call.
        try {
            Cursor cursor = handle == null ? null : new AbstractServiceDeviceManager.LoggingCursor(handle, 0);
            consumer.accept(cursor);
        } catch (Throwable e) {
            AbstractServiceDeviceManager.LOGGER.log("Error accepting logging result...", e);
        }
    }

    @Override
    public void onException(GHException e) {
        AbstractServiceDeviceManager.LOGGER.log("Issue Producing Logging Stream for Partner Call", com.google.common.base.Throwables.getStackTraceAsString(e.getCause()));
        AbstractServiceDeviceManager.postToMainThread(new ConsumerFlushRunnable(consumer, 0));
    }

    private static void acceptNull(Consumer s) {
        s.accept(null);
    }

    public static void dispatchNull(Consumer s) {
        acceptNull(s);
    }

}
