/*
 * Declares the asynchronous custom-logging operations for a device named by a string ID. They
 * cover starting logging from a DataSource with LegacyLoggingStatus updates, and reading or
 * writing actigraphy, zero-crossing and accelerometer settings. Every method returns a ListenableFuture<Void>
 * and reports its outcome through the callback it is given. The configuration callbacks receive
 * the resulting configuration together with a LoggingError.
 */
package com.garmin.health;

import com.garmin.health.customlog.AccelerometerConfiguration;
import com.garmin.health.customlog.ActigraphyConfiguration;
import com.garmin.health.customlog.DataSource;
import com.garmin.health.customlog.LegacyLoggingStatus;
import com.garmin.health.customlog.LoggingError;
import com.garmin.health.customlog.ZeroCrossingConfiguration;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

public interface CustomLogClient {
    /**
     * The two variants below extend this call: one adds a boolean option, and the other adds an
     * int interval on top of that option.
     */
    ListenableFuture<Void> startLogging(String deviceId, DataSource dataSource, Consumer<LegacyLoggingStatus> statusCallback);

    ListenableFuture<Void> startLoggingWithOption(String deviceId, DataSource dataSource, boolean option, Consumer<LegacyLoggingStatus> statusCallback);

    ListenableFuture<Void> startLoggingWithInterval(String deviceId, DataSource dataSource, boolean option, int interval, Consumer<LegacyLoggingStatus> statusCallback);

    ListenableFuture<Void> getActigraphyConfigurations(String deviceId, BiConsumer<List<ActigraphyConfiguration>, LoggingError> callback);

    /**
     * The three configurations are passed as separate parameters, so a caller always supplies
     * exactly three, even though the callback hands back a List.
     */
    ListenableFuture<Void> setActigraphyConfigurations(String deviceId, ActigraphyConfiguration firstConfiguration, ActigraphyConfiguration secondConfiguration, ActigraphyConfiguration thirdConfiguration, BiConsumer<List<ActigraphyConfiguration>, LoggingError> callback);

    ListenableFuture<Void> getZeroCrossingConfiguration(String deviceId, BiConsumer<ZeroCrossingConfiguration, LoggingError> callback);

    ListenableFuture<Void> setZeroCrossingConfiguration(String deviceId, boolean enabled, Short value, BiConsumer<ZeroCrossingConfiguration, LoggingError> callback);

    ListenableFuture<Void> getAccelerometerConfiguration(String deviceId, BiConsumer<AccelerometerConfiguration, LoggingError> callback);

    ListenableFuture<Void> setAccelerometerConfiguration(String deviceId, boolean enabled, BiConsumer<AccelerometerConfiguration, LoggingError> callback);
}
