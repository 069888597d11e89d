/*
 * Declares operations on named logs over a start–end time range. Downloading returns a y_2<Void>
 * and takes a Consumer of LoggingResult. Clearing and deleting a range each take a Boolean
 * Consumer. hasLog returns its answer directly.
 */
package com.garmin.health;

import com.garmin.health.customlog.LoggingResult;

import java.util.function.Consumer;

public
interface CustomLogService
        extends Service2
{
    com.google.common.util.concurrent.y_2<Void> downloadLog(String logName, long startTime, long endTime, Consumer<LoggingResult> resultConsumer);

    void clearLog(String logName, Consumer<Boolean> resultConsumer);

    boolean hasLog(String logName, long startTime, long endTime);

    void deleteLogRange(String logName, long startTime, long endTime, Consumer<Boolean> resultConsumer);
}
