/*
 * Maps a GarminHealthResult through the DeviceProxy status conversion and returns the converted
 * value.
 */
package com.garmin.health;

public final class ResultMapper2 implements kotlin.jvm.functions.Function1 {
    public ResultMapper2() {
    }

    @Override
    public final Object invoke(Object obj) {
        return AbstractGarminHealthService.DeviceProxy.convertStatusResult((GarminHealthResult) obj);
    }
}
