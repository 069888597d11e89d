/*
 * Holds one process-wide predicate over DeviceProfile objects; accepts rejects every profile until
 * setFilter installs a predicate, then returns that predicate's answer.
 */
package com.garmin.health;

import com.garmin.device.datatypes.DeviceProfile;

import java.util.function.Function;

public class DeviceProfileFilter {

    private static Function<DeviceProfile, Boolean> filter;

    public static void setFilter(Function<DeviceProfile, Boolean> filter) {
        DeviceProfileFilter.filter = filter;
    }

    public static boolean accepts(DeviceProfile deviceProfile) {
        Function<DeviceProfile, Boolean> filter = DeviceProfileFilter.filter;
        return filter != null && filter.apply(deviceProfile);
    }
}
