/*
 * Callback the service invokes with a boolean for one address's logged data over an interval,
 * passed in by deleteLogRange. onResult posts the answer to the main thread before calling the
 * consumer. onError logs the cause with the address and posts a ConsumerNotifyRunnable for the
 * consumer. dispatchNull lets other package classes hand null to a consumer.
 */
package com.garmin.health.service;

import com.garmin.health.GHException;
import com.garmin.health.GarminHealthService;
import com.garmin.health.service.AbstractServiceDeviceManager.HealthServiceProxy;

import java.util.function.Consumer;

class LoggedDataIntervalCallback extends GarminHealthService.DeviceBase {
    LoggedDataIntervalCallback(HealthServiceProxy proxy, String str, Consumer<Boolean> onResult, String macAddress) {
        super(str);
        this.proxy = proxy;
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
    public void onException(GHException e) {
        AbstractServiceDeviceManager.LOGGER.error("Error retrieving logged data for device macAddress=%s :", e.getCause(), address);
        AbstractServiceDeviceManager.mainHandler.post(new ConsumerNotifyRunnable(consumer, 0));
    }

    private static void acceptNull(Consumer onResult) {
        onResult.accept(null);
    }

    public static void dispatchNull(Consumer onResult) {
        acceptNull(onResult);
    }
}
