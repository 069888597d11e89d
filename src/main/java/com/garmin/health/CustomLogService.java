/*
 * Declares operations on named logs over a start–end time range. Downloading returns a ListenableFuture<Void>
 * and takes a Consumer of LoggingResult. Clearing and deleting a range each take a Boolean
 * Consumer. hasLog returns its answer directly.
 */
package com.garmin.health;

import android.database.Cursor;

import com.garmin.health.customlog.DataOrdering;
import com.garmin.health.customlog.LoggingResult;
import com.garmin.health.customlog.LoggingType;

import java.time.OffsetDateTime;

import java.util.function.Consumer;

public
interface CustomLogService
        extends SdkService
{
    com.google.common.util.concurrent.ListenableFuture<Void> downloadLog(String logName, long startTime, long endTime, Consumer<LoggingResult> resultConsumer);

    void clearLog(String logName, Consumer<Boolean> resultConsumer);

    boolean hasLog(String logName, long startTime, long endTime);

    void deleteLogRange(String logName, long startTime, long endTime, Consumer<Boolean> resultConsumer);

    void getLoggedDataCount(String macAddress, LoggingType loggingType, OffsetDateTime startTime, OffsetDateTime endTime, Consumer<Integer> consumer);

    void getLoggedDataStream(String deviceId, String type, OffsetDateTime startTime, OffsetDateTime endTime, DataOrdering dataOrdering, Consumer<Cursor> cursorListener);
}
