/*
 * Holds callbacks in static fields shared across the process. initialize wraps the state supplier
 * and time callback into a ConditionFlag and TimestampFilter kept here, hands the device callback
 * to DeviceProfileFilter, and marks the registry initialized.
 */
package com.garmin.health;

import com.garmin.device.datatypes.DeviceProfile;

import java.util.function.Function;
import java.util.function.Supplier;

public class CallbackRegistry {
    /**
     * Both filters stay null until initialize runs.
     */
    private static TimestampFilter timeCallback;
    private static ConditionFlag stateSupplier;
    private static boolean initialized = false;

    public static void initialize(Supplier<Boolean> stateSupplier, Function<Long, Boolean> timeCallback, Function<DeviceProfile, Boolean> deviceCallback) {
        initialized = true;
        CallbackRegistry.stateSupplier = ConditionFlag.of(stateSupplier);
        CallbackRegistry.timeCallback = TimestampFilter.withFilter(timeCallback);
        DeviceProfileFilter.setFilter(deviceCallback);
    }

    public static ConditionFlag getConditionFlag() {
        return stateSupplier;
    }

    public static TimestampFilter getTimestampFilter() {
        return timeCallback;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
