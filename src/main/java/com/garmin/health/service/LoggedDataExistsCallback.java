/*
 * Callback the service invokes with a yes-or-no answer about logged data for one address, passed
 * in by clearLog. onResult posts the boolean to the main thread before calling the consumer.
 * onError logs the cause together with the address and posts a ConsumerTaskRunnable for the same
 * consumer. dispatchNull is the package-level entry that hands null to a consumer.
 */
package com.garmin.health.service;

import com.garmin.health.GHException;
import com.garmin.health.GarminHealthService;
import com.garmin.health.service.AbstractServiceDeviceManager.HealthServiceProxy;

import java.util.function.Consumer;

class LoggedDataExistsCallback extends GarminHealthService.DeviceBase {

    /**
     * The proxy is stored, but none of these methods read it.
     */
    LoggedDataExistsCallback(HealthServiceProxy outterThis, String str, Consumer<Boolean> onResult, String macAddress) {
        super(str);
        this.proxy = outterThis;
        this.consumer = onResult;
        this.address = macAddress;
    }

    final HealthServiceProxy proxy;
    final Consumer<Boolean> consumer;
    final String address;


    private static void acceptBoolean(Consumer<Boolean> consumer, boolean flag) {
        consumer.accept(flag);
    }

    @Override
    public void onEnabledChanged(boolean flag) {
        AbstractServiceDeviceManager.mainHandler.post(() -> acceptBoolean(consumer, flag));
    }

    @Override
    public void onException(GHException error) {
        AbstractServiceDeviceManager.LOGGER.error("Error looking for logged data for device macAddress=%s :", error.getCause(), address);
        AbstractServiceDeviceManager.mainHandler.post(new ConsumerTaskRunnable(consumer, 0));
    }

    private static void acceptNull(Consumer onResult) {
        onResult.accept(null);
    }

    public static void dispatchNull(Consumer onResult) {
        acceptNull(onResult);
    }
}
