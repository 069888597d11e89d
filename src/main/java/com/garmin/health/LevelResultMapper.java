/*
 * Converts a GarminHealthResult through one of two DeviceProxy converters. Level 0 selects the
 * string conversion and every other level selects the general one.
 */
package com.garmin.health;

public final class LevelResultMapper implements kotlin.jvm.functions.Function1 {
    public final int level;

    public LevelResultMapper(int level) {
        this.level = level;
    }

    @Override
    public final Object invoke(Object obj) {
        // The input is cast before the switch, so an argument that is not a result fails whatever
        // the level.
        int level = this.level;
        GarminHealthResult garminHealthResult = (GarminHealthResult) obj;
        switch (level) {
            case 0:
                return AbstractGarminHealthService.DeviceProxy.convertStringResult(garminHealthResult);
            default:
                return AbstractGarminHealthService.DeviceProxy.convertResult(garminHealthResult);
        }
    }
}
