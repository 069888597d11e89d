/*
 * Declares the shared contract for a connected device: identity and status queries, battery and
 * feature support checks, logging configuration, sync and app launching. Plain getters return
 * values directly, while operations that reach the device return a ListenableFuture. The logging
 * and configuration calls each pair a returned ListenableFuture<Void> with a callback. That
 * callback's input is a GarminHealthResult holding either a configuration or a LoggingError, and
 * its output is Common.VoidResult.
 */
package com.garmin.health;

import com.garmin.device.realtime.AccelerometerSamplingRate;
import com.garmin.device.realtime.RealTimeDataType;
import com.garmin.health.customlog.AccelerometerConfiguration;
import com.garmin.health.customlog.ActigraphyConfiguration;
import com.garmin.health.customlog.LoggingConfiguration;
import com.garmin.health.customlog.LoggingError;
import com.garmin.health.customlog.LoggingType;
import com.garmin.health.customlog.ZeroCrossingConfiguration;
import com.garmin.health.settings.ConnectIqItem;
import com.garmin.health.settings.SupportStatus;
import com.garmin.health.sync.SyncCompletion;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;
import java.util.Set;

public interface CoreDevice extends RunningStateCallback
{
    String address();
    
    ConnectionState connectionState();
    
    String friendlyName();
    
    /**
     * The battery level arrives asynchronously as an Integer future, while its SupportStatus is a
     * separate synchronous query.
     */
    ListenableFuture<Integer> batteryPercentage();
    
    SupportStatus batteryPercentageSupportStatus();
    
    long unitId();
    
    int image();
    
    DeviceModel model();
    
    int firmwareVersion();
    
    Set<RealTimeDataType> supportedRealTimeTypes();
    
    /**
     * Answers with a boolean for one accelerometer sampling rate.
     */
    boolean samplingFrequency(final AccelerometerSamplingRate p0);
    
    Set<LoggingType> supportedLoggingTypes();
    
    SupportStatus dataLoggingSupportStatus();
    
    SupportStatus loggingConfigurationSupportStatus();
    
    /**
     * The logging type comes first and the callback last. setLoggingWithInterval inserts an int
     * between the boolean and the callback.
     */
    ListenableFuture<Void> setLogging(final LoggingType p0, final boolean p1, final kotlin.jvm.functions.Function1<? super GarminHealthResult<LoggingConfiguration, ? extends LoggingError>, kotlin.Unit> p2);
    
    ListenableFuture<Void> getLoggingStatus(final LoggingType p0, final kotlin.jvm.functions.Function1<? super GarminHealthResult<LoggingConfiguration, ? extends LoggingError>, kotlin.Unit> p1);
    
    ListenableFuture<Void> setLoggingWithInterval(final LoggingType p0, final boolean p1, final int p2, final kotlin.jvm.functions.Function1<? super GarminHealthResult<LoggingConfiguration, ? extends LoggingError>, kotlin.Unit> p3);
    
    /**
     * The Short parameter is boxed, so it can be passed as null, unlike the primitive boolean
     * before it.
     */
    ListenableFuture<Void> setZeroCrossingConfiguration(final boolean p0, final Short p1, final kotlin.jvm.functions.Function1<? super GarminHealthResult<ZeroCrossingConfiguration, ? extends LoggingError>, kotlin.Unit> p2);
    
    ListenableFuture<Void> getZeroCrossingConfiguration(final kotlin.jvm.functions.Function1<? super GarminHealthResult<ZeroCrossingConfiguration, ? extends LoggingError>, kotlin.Unit> p0);
    
    ListenableFuture<Void> setAccelerometerConfiguration(final boolean p0, final kotlin.jvm.functions.Function1<? super GarminHealthResult<AccelerometerConfiguration, ? extends LoggingError>, kotlin.Unit> p1);
    
    ListenableFuture<Void> getAccelerometerConfiguration(final kotlin.jvm.functions.Function1<? super GarminHealthResult<AccelerometerConfiguration, ? extends LoggingError>, kotlin.Unit> p0);
    
    /**
     * Takes three separate configurations, while the callback's result carries a List of
     * ActigraphyConfiguration.
     */
    ListenableFuture<Void> setActigraphyConfigurations(final ActigraphyConfiguration p0, final ActigraphyConfiguration p1, final ActigraphyConfiguration p2, final kotlin.jvm.functions.Function1<? super GarminHealthResult<? extends List<ActigraphyConfiguration>, ? extends LoggingError>, kotlin.Unit> p3);
    
    ListenableFuture<Void> getActigraphyConfigurations(final kotlin.jvm.functions.Function1<? super GarminHealthResult<? extends List<ActigraphyConfiguration>, ? extends LoggingError>, kotlin.Unit> p0);
    
    SetupState setupState();
    
    boolean reconnectionEnabled();
    
    SupportStatus notificationSupportStatus();
    
    /**
     * Returns a SyncCompletion directly rather than a ListenableFuture.
     */
    SyncCompletion requestSync();
    
    ListenableFuture<List<ConnectIqItem>> getLaunchableConnectIqApps();
    
    /**
     * Takes a ConnectIqItem, the same type listed by getLaunchableConnectIqApps, and resolves to a
     * Boolean.
     */
    ListenableFuture<Boolean> launchConnectIqApp(final ConnectIqItem p0);
    
    SupportStatus connectIqLaunchSupportStatus();
}
