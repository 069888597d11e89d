/*
 * Maps a GarminHealthResult through the DeviceProxy status conversion and returns the converted
 * value.
 */
package com.garmin.health;

public final class StatusResultMapper implements kotlin.jvm.functions.Function1 {
    public StatusResultMapper() {
    }

    @Override
    public final Object invoke(Object obj) {
        return AbstractGarminHealthService.DeviceProxy.convertStatusResult((GarminHealthResult) obj);
    }
}
