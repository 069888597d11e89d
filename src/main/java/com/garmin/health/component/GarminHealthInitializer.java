/*
 * Static helper that uses only args.context and args.licenseString, ignoring clientId and
 * clientSecret; a null args throws NullPointerException.
 */
package com.garmin.health.component;

import com.garmin.health.GarminHealth;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * Initializes the Health SDK from the context and license string held by
 * {@link HealthSdkLifecycleReceiver.RestartArgs}.
 */
final class GarminHealthInitializer {
    public GarminHealthInitializer() {}

    /**
     * Initializes the Health SDK from the given args.
     */
    public static ListenableFuture<Boolean> initializeFromArgs(
            HealthSdkLifecycleReceiver.RestartArgs args
    ) {
        return GarminHealth.initialize(args.context, args.licenseString);
    }
}
