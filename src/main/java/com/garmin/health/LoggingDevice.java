/*
 * Extends BaseDevice with logging controls for the device at address(). Each public logging call
 * maps the LoggingType to a data source through LoggingSourceMapper, passes it with the address to
 * the CustomLogClient, and returns the client's future. The client hands a LegacyLoggingStatus to
 * a lambda. The lambda turns it into a Success carrying a LoggingConfiguration or a Failure
 * carrying a LoggingError, and gives that to the caller's Consumer2.
 */
package com.garmin.health;

import com.google.common.util.concurrent.Futures;
import android.content.Context;

import com.garmin.health.customlog.LegacyLoggingStatus;
import com.garmin.health.customlog.LoggingConfiguration;
import com.garmin.health.customlog.LoggingError;
import com.garmin.health.customlog.LoggingType;
import com.garmin.health.internal.InitArgs;

import java.util.function.Consumer;
import java.util.function.Supplier;

public class LoggingDevice extends BaseDevice
        implements Device {

    private final CustomLogClient customLogClient;

    public LoggingDevice(final Context context,
                  final DeviceInfo device,
                  final InitArgs initArgs,
                  final SyncService.FileUpdater fileUpdater,
                  final ServiceContracts.FitFileDao fileQuery,
                  final ServiceContracts.FallbackResult dataPersister,
                  final FeatureSupportManager featureSupportManager,
                  final Supplier<DeviceSyncCoordinator>
                                          deviceSyncControllerProvider,
                  final AsyncMesgSender protobufManager,
                  final DeviceCatalog deviceCatalog,
                  final ConnectIqAppManager connectIqAppManager,
                  final Consumer<DeviceHandlerFactory> dataSourceWriter,
                  final RealTimeSubscriptionManager realTimeDataSource,
                  final CustomLogClient customLogClient,
                  final RegisteredDeviceLookup deviceProvider,
                  final Supplier<Boolean> syncEnabledSupplier) {

        super(context,
              device,
              initArgs,
              featureSupportManager,
              deviceSyncControllerProvider,
              protobufManager,
              deviceCatalog,
              connectIqAppManager,
              customLogClient,
              syncEnabledSupplier,
              realTimeDataSource);
        // Kept here, as well as being passed to the base class, for the three logging calls below.
        this.customLogClient = customLogClient;
    }

    @Override
    public com.google.common.util.concurrent.ListenableFuture<Void> getLoggingStatus(final LoggingType loggingType,
                                      kotlin.jvm.functions.Function1 consumer) {
        // Delegates to the client's startLogging; each status given to the lambda goes through
        // reportLoggingStatus before it reaches the consumer.
        return customLogClient.startLogging(this.address(), LoggingSourceMapper.INSTANCE.toDataSource(loggingType),
                status -> reportLoggingStatus(consumer, status));
    }

    @Override
    public boolean isDownloadingLoggedData() {
        // Returns the isReady result from BaseDevice unchanged.
        return super.isReady();
    }

    @Override
    public com.google.common.util.concurrent.ListenableFuture<Void> setLogging(LoggingType loggingType, boolean enable,
                                kotlin.jvm.functions.Function1 loggingStatusConsumer) {
        // The enable flag is passed to the client unchanged, and reportLoggingStatusOn classifies
        // the resulting statuses.
        return customLogClient.startLoggingWithOption(this.address(), LoggingSourceMapper.INSTANCE.toDataSource(loggingType),
                                                                                                   enable, status -> reportLoggingStatusOn(loggingStatusConsumer, status));
    }

    @Override
    public com.google.common.util.concurrent.ListenableFuture<Void> setLoggingWithInterval(LoggingType loggingType, boolean shouldDefaultSampling,
                                            int metronomeInterval, kotlin.jvm.functions.Function1 loggingStatusConsumer) {
        // shouldDefaultSampling and metronomeInterval go straight to the client; statuses are
        // classified by reportLoggingStatusOff, which applies the same ON/OFF rule.
        return customLogClient.startLoggingWithInterval(this.address(), LoggingSourceMapper.INSTANCE.toDataSource(loggingType),
                                                                                shouldDefaultSampling, metronomeInterval,
                status -> reportLoggingStatusOff(loggingStatusConsumer, status));
    }

    // Only the ON and OFF states count as a valid configuration; any other state is reported as an error.
    private static void reportLoggingStatusOn(kotlin.jvm.functions.Function1 consumer, LegacyLoggingStatus status) {
        if (status.getState() != LegacyLoggingStatus.State.LOGGING_ON
                    && status.getState() != LegacyLoggingStatus.State.LOGGING_OFF) {
            consumer.invoke(new Failure<>(LoggingError.CREATOR.getLoggingError(status)));
            // Returning here keeps the consumer from also receiving a Success, so each status
            // produces exactly one invoke call.
            return;
        }
        // For example, a LOGGING_OFF status still counts as success and is wrapped in a
        // LoggingConfiguration.
        consumer.invoke(new Success<>(new LoggingConfiguration(status)));
    }

    private static void reportLoggingStatusOff(kotlin.jvm.functions.Function1 consumer, LegacyLoggingStatus status) {
        // Same test and outcomes as reportLoggingStatusOn; change all three reporters together so
        // setLogging, setLoggingWithInterval and getLoggingStatus stay consistent.
        if (status.getState() != LegacyLoggingStatus.State.LOGGING_ON
                    && status.getState() != LegacyLoggingStatus.State.LOGGING_OFF) {
            consumer.invoke(new Failure<>(LoggingError.CREATOR.getLoggingError(status)));
            return;
        }
        consumer.invoke(new Success<>(new LoggingConfiguration(status)));
    }

    private static void reportLoggingStatus(kotlin.jvm.functions.Function1 consumer, LegacyLoggingStatus status) {
        // Identical ON/OFF check, used by getLoggingStatus.
        if (status.getState() != LegacyLoggingStatus.State.LOGGING_ON
                    && status.getState() != LegacyLoggingStatus.State.LOGGING_OFF) {
            consumer.invoke(new Failure<>(LoggingError.CREATOR.getLoggingError(status)));
            return;
        }
        consumer.invoke(new Success<>(new LoggingConfiguration(status)));
    }

    static public com.google.common.util.concurrent.ListenableFuture<Void> completedFuture(String message, long handle) {
        return Futures.immediateFuture(null);
    }
}
