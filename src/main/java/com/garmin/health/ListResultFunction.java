/*
 * Maps a single DeviceRecord through the data service's mapDevices step.
 */
package com.garmin.health;

public final class ListResultFunction implements F2.b_2 {
    public ListResultFunction() {
    }

    @Override
    public final Object apply(Object obj) {
        return BaseHealthDataService.mapDevices((DeviceRecord) obj);
    }
}
