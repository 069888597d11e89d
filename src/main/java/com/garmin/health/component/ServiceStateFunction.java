/*
 * First step of the process-died chain in HealthSdkLifecycleReceiver: apply returns at once, the
 * cast-based RestartArgs build runs later on the cached executor, and a bad list fails the
 * returned future.
 */
package com.garmin.health.component;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

/**
 * Future transformer that turns the collected list of values into a {@link ListenableFuture} of
 * {@link HealthSdkLifecycleReceiver.RestartArgs}.
 */
public final class ServiceStateFunction implements AsyncFunction<List<Object>, HealthSdkLifecycleReceiver.RestartArgs> {

    @Override
    public final ListenableFuture<HealthSdkLifecycleReceiver.RestartArgs> apply(List<Object> param) {
        return HealthSdkLifecycleReceiver.invokeSubmitServiceArgs(param);
    }
}
