/*
 * The logged-data service the device manager hands log questions to: on top of CustomLogService,
 * whether a device has logged data at all or within a time range (answered through a callback),
 * and deleting a device's data within a range. Times are epoch seconds.
 *
 * These are CustomLogService's clearLog, deleteLogRange(name, start, end, consumer) and
 * hasLog(name, start, end) under the names the device manager calls them by: the SDK service
 * (BaseHealthDataService) and its client (AbstractServiceDeviceManager.HealthServiceProxy) answer
 * "has logged data" in clearLog and the four-argument deleteLogRange, and delete in the
 * three-argument hasLog.
 */
package com.garmin.health;

import java.util.function.Consumer;

public interface LogService extends CustomLogService {

    default void hasLog(String macAddress, Consumer<Boolean> callback) {
        clearLog(macAddress, callback);
    }

    default void hasLogInRange(String macAddress, long startTime, long endTime, Consumer<Boolean> callback) {
        deleteLogRange(macAddress, startTime, endTime, callback);
    }

    default boolean deleteLogRange(String macAddress, long startTime, long endTime) {
        return hasLog(macAddress, startTime, endTime);
    }
}
