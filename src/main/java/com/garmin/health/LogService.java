/*
 * The logged-data service the device manager hands log questions to: on top of CustomLogService,
 * whether a device has logged data at all or within a time range (answered through a callback),
 * and deleting a device's data within a range. Times are epoch seconds.
 */
package com.garmin.health;

import java.util.function.Consumer;

public interface LogService extends CustomLogService {

    void hasLog(String macAddress, Consumer<Boolean> callback);

    void hasLogInRange(String macAddress, long startTime, long endTime, Consumer<Boolean> callback);

    boolean deleteLogRange(String macAddress, long startTime, long endTime);
}
