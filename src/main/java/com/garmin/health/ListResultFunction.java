/*
 * Maps a single DeviceRecord through the data service's mapDevices step.
 */
package com.garmin.health;

public final class ListResultFunction implements com.google.common.base.Function {
    public ListResultFunction() {
    }

    @Override
    public final Object apply(Object obj) {
        return BaseHealthDataService.mapDevices((DeviceRecord) obj);
    }
}
