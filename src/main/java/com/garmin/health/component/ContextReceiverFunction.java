/*
 * Chains an SDK restart as a Guava AsyncFunction step: apply treats its input as an Android
 * Context and returns the future from HealthSdkLifecycleReceiver.restartSdkFromContext.
 */
package com.garmin.health.component;

import android.content.Context;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

public final class ContextReceiverFunction implements AsyncFunction {
    @Override
    public final ListenableFuture apply(Object obj) {
        // Any input that is not a Context throws ClassCastException here instead of producing a
        // failed future.
        return HealthSdkLifecycleReceiver.invokeRestartSdkFromContext((Context) obj);
    }
}
