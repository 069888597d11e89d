/*
 * Maps a GarminHealthResult in one of two ways. Level 0 passes it to DeviceProxy.extractInfo, and
 * any other level passes it to the logging proxy's skipLoggingResult.
 */
package com.garmin.health;

public final class LevelInvoker implements kotlin.jvm.functions.Function1 {
    public final int level;

    public LevelInvoker(int level) {
        this.level = level;
    }

    @Override
    public final Object invoke(Object obj) {
        int level = this.level;
        // The cast comes before the switch, so every level requires a GarminHealthResult input.
        GarminHealthResult garminHealthResult = (GarminHealthResult) obj;
        switch (level) {
            case 0:
                return AbstractGarminHealthService.DeviceProxy.extractInfo(garminHealthResult);
            default:
                return GarminHealthService.LoggingDeviceProxy.skipLoggingResult(garminHealthResult);
        }
    }
}
