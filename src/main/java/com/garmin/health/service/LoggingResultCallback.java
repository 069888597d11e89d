/*
 * Collects the parts of a multi-part logging download for getLoggedDataBlocking. The service
 * reports the total through onCount, then sends each part to onLoggingResult, which appends it to
 * the shared list and calls set(null) on the SettableFuture once the received count reaches the total;
 * onError instead fails it with the cause. Every append happens while holding the future's monitor,
 * which the merging side holds as well.
 */
package com.garmin.health.service;

import com.garmin.health.GHException;
import com.garmin.health.GarminHealthService;
import com.garmin.health.customlog.LoggingResult;
import com.garmin.health.service.AbstractServiceDeviceManager.HealthServiceProxy;
import com.google.common.util.concurrent.SettableFuture;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

class LoggingResultCallback extends GarminHealthService.DeviceBase {
    public LoggingResultCallback(HealthServiceProxy proxy, String failMessage, SettableFuture result, List<LoggingResult> parts){
        super(failMessage);
        this.proxy = proxy;
        this.future = result;
        this.parts = parts;
    }
    final HealthServiceProxy proxy;
    final SettableFuture future;
    final List<LoggingResult> parts;
    private final AtomicInteger receivedParts = new AtomicInteger(0);
    /**
     * Stays -1 until onCount arrives.
     */
    private final AtomicInteger totalParts = new AtomicInteger(-1);

    @Override
    public void onResultCode(int count) {
        totalParts.set(count);
    }

    @Override
    public void onLoggingResult(LoggingResult result) {
        synchronized (future) {
            try {
                // A null part, or a total that is zero, negative or still -1, completes the future
                // at once with whatever parts are already listed. Example: with a total of 3 the
                // future completes after the third part, and the log lines show 0, 1 and 2 because
                // they read the count before it is incremented.
                if (result != null && totalParts.get() > 0)
                {
                    AbstractServiceDeviceManager.LOGGER.log("Received LoggingResult Part %d of a Total %d Parts. Estimated size = %d bytes",
                            receivedParts.get(), totalParts.get(), result.estimateSize());
                    parts.add(result);
                    if (totalParts.get() == receivedParts.incrementAndGet()) {
                        future.set(null);
                    }
                    return;
                }
                AbstractServiceDeviceManager.LOGGER.debug("Returning empty logging result, or for size < 1");
                future.set(null);
            } catch (Throwable e) {
                AbstractServiceDeviceManager.LOGGER.log("Error accepting logging result...", e);
            }
        }
    }
    @Override
    public void onException(GHException e) {
        future.setException(e.getCause());
    }
}
