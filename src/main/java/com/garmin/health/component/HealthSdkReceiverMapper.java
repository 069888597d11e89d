/*
 * Chains an SDK restart as an asynchronous step: apply casts its input to RestartArgs and returns
 * the future from GarminHealthInitializer.initializeFromArgs.
 */
package com.garmin.health.component;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

public final class HealthSdkReceiverMapper implements AsyncFunction {
    @Override
    public final ListenableFuture apply(Object obj) {
        // Any input that is not a RestartArgs throws ClassCastException here instead of producing
        // a failed future.
        return GarminHealthInitializer.initializeFromArgs((HealthSdkLifecycleReceiver.RestartArgs) obj);
    }
}
