/*
 * Implements the device behaviour that concrete device classes share. It copies identity fields
 * from a DeviceInfo and tracks connection and setup state in atomic references. Requests go to
 * injected collaborators keyed by address and unitId. Feature-gated calls first ask
 * FeatureSupportManager for the address's status and make no device round trip unless it is
 * ENABLED. Logging configuration reads and writes go through CustomLogClient, whose (result,
 * error) BiConsumer replies the static helpers at the end turn into a Success or Failure on the
 * caller's callback. Sync requests reach the supplied DeviceSyncCoordinator only while the device
 * is connected.
 */
package com.garmin.health;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.SettableFuture;
import android.content.Context;

import com.garmin.device.realtime.AccelerometerSamplingRate;
import com.garmin.device.realtime.RealTimeDataType;
import com.garmin.health.customlog.AccelerometerConfiguration;
import com.garmin.health.customlog.ActigraphyConfiguration;
import com.garmin.health.customlog.DataSource;
import com.garmin.health.customlog.LoggingError;
import com.garmin.health.customlog.LoggingType;
import com.garmin.health.customlog.ZeroCrossingConfiguration;
import com.garmin.health.internal.InitArgs;
import com.garmin.health.settings.ConnectIqItem;
import com.garmin.health.settings.Feature;
import com.garmin.health.settings.SupportStatus;
import com.garmin.health.sync.SyncCompletion;
import com.garmin.proto.generated.GDIDeviceStatus;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.Collections;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BiConsumer;
import java.util.function.Supplier;

public abstract class BaseDevice implements CoreDevice, EnabledCheck {

  /**
   * Connection state starts as DISCONNECTED, and setConnectionState replaces it wholesale. The
   * atomic reference lets connectionState and requestSync read it from any thread without taking a
   * lock.
   */
  private final AtomicReference<ConnectionState> connectionStateRef = new AtomicReference<>(ConnectionState.DISCONNECTED);
  /**
   * Setup state starts as WAITING_UNFINISHED. setSetupState writes it while holding the object
   * lock, but setupState reads it without locking.
   */
  private final AtomicReference<SetupState> setupStateRef = new AtomicReference<>(SetupState.WAITING_UNFINISHED);

  /**
   * address and unitId together form the device's identity. Every collaborator call below is keyed
   * by them, and equals and hashCode compare only these two fields.
   */
  protected String address;
  protected long unitId;
  private String displayName;
  private DeviceModel model;
  private final Context context;
  private int firmwareVersion;
  private int productNumber;
  /**
   * This rate is the default until samplingFrequency stores another one, and samplingRate()
   * reports whichever is current.
   */
  private AccelerometerSamplingRate samplingRate = AccelerometerSamplingRate.TWENTY_FIVE_HERTZ;
  private final LicenseGrants memoryMonitor;
  private final RealTimeSubscriptionManager realTimeDataSource;
  protected final AsyncMesgSender requestSender;

  protected final DeviceCatalog modelFactory;
  protected final ConnectIqAppManager connectIqClient;
  protected final FeatureSupportManager featureSupport;
  private final CustomLogClient loggingConfigClient;
  private final Supplier<DeviceSyncCoordinator> syncControllerSupplier;
  private final Supplier<Boolean> reconnectionSupplier;

  /**
   * The set starts with every RealTimeDataType value and no method here changes it. Callers only
   * ever see it through an unmodifiable view.
   */
  private Set<RealTimeDataType> realTimeTypes = EnumSet.allOf(RealTimeDataType.class);
  /**
   * The listener stays null until setSyncListener is called, and both isReady and
   * cancelLoggingSync treat null as "no listener".
   */
  private TransferChannel syncListener;

  public BaseDevice(Context context,
                    DeviceInfo deviceInfo,
                    InitArgs initArgs,
                    FeatureSupportManager featureSupport,
                    Supplier<DeviceSyncCoordinator> syncControllerSupplier,
                    AsyncMesgSender requestSender,
                    DeviceCatalog modelFactory,
                    ConnectIqAppManager connectIqClient,
                    CustomLogClient loggingConfigClient,
                    Supplier<Boolean> reconnectionSupplier,
                    RealTimeSubscriptionManager realTimeDataSource) {
    this.context = context;
    this.requestSender = requestSender;
    this.modelFactory = modelFactory;
    this.connectIqClient = connectIqClient;
    this.featureSupport = featureSupport;
    this.loggingConfigClient = loggingConfigClient;
    this.syncControllerSupplier = syncControllerSupplier;
    this.memoryMonitor = initArgs.toFeatureSet();
    this.reconnectionSupplier = reconnectionSupplier;
    this.realTimeDataSource = realTimeDataSource;

    // The collaborators are assigned before this call because applyDeviceInfo resolves the model
    // through modelFactory. Moving the call above those assignments would dereference a null
    // factory.
    applyDeviceInfo(deviceInfo);
  }

  /**
   * This method overwrites address and unitId, so the result of equals and hashCode can change.
   * Take a device out of any hash set, or out of a map where it is a key, before refreshing it.
   */
  public void applyDeviceInfo(DeviceInfo deviceInfo) {
    this.address = deviceInfo.getFirmwareVersion();
    this.unitId = deviceInfo.getUnitId();
    this.displayName = deviceInfo.getBluetoothName();
    // For the model lookup, the product number is passed as its decimal string together with the
    // Bluetooth name.
    this.model = modelFactory.resolveModel(String.valueOf(deviceInfo.getProductNumber()), deviceInfo.getBluetoothName());
    this.firmwareVersion = deviceInfo.getHardwareVersion();
    this.productNumber = deviceInfo.getProductNumber();
  }

  @Override
  public String address() {
    return address;
  }

  @Override
  public ListenableFuture<Integer> batteryPercentage() {
    // Any status other than ENABLED returns the shared Futures.immediateFuture(null) value and sends nothing to the
    // device.
    if (batteryPercentageSupportStatus() != SupportStatus.ENABLED) {
      return Futures.immediateFuture(null);
    }

    GDIDeviceStatus.RemoteDeviceBatteryStatusRequest.Builder request = GDIDeviceStatus.RemoteDeviceBatteryStatusRequest.newBuilder();
    // result is created before send so that it can be handed to the sender as the place where the
    // response arrives.
    SettableFuture<GDIDeviceStatus.RemoteDeviceBatteryStatusResponse> result = SettableFuture.create();

    requestSender.sendAsync(address, unitId, request, result);

    // The response held in result goes to Futures.transform together with parseBatteryLevel and the cached
    // executor. A null response, or one whose status is not OK, therefore maps to null instead of
    // a level.
    return Futures.transform(result, BaseDevice::parseBatteryLevel, ConcurrencyUtils.getCachedExecutor());
  }

  @Override
  public SupportStatus batteryPercentageSupportStatus() {
    return featureSupport.getFeatureStatus(address, Feature.ON_DEMAND_BATTERY_PERCENTAGE);
  }

  @Override
  public SupportStatus connectIqLaunchSupportStatus() {
    return featureSupport.getFeatureStatus(address, Feature.CONNECT_IQ_APP_LAUNCH);
  }

  @Override
  public ConnectionState connectionState() {
    return connectionStateRef.get();
  }

  @Override
  public SupportStatus dataLoggingSupportStatus() {
    return featureSupport.getFeatureStatus(address, Feature.DATA_LOGGING);
  }

  @Override
  public boolean reconnectionEnabled() {
    // The method returns true only when the supplier yields Boolean.TRUE. A supplied null or false
    // gives false without throwing.
    return reconnectionSupplier.get() == Boolean.TRUE;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Because the exact runtime classes are compared, instances of two different BaseDevice
    // subclasses are never equal, even if they share address and unitId.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    BaseDevice that = (BaseDevice) o;
    return unitId == that.unitId &&
        Objects.equals(address, that.address);
  }

  @Override
  public int firmwareVersion() {
    return firmwareVersion;
  }

  @Override
  public String friendlyName() {
    return displayName;
  }

  @Override
  public ListenableFuture<Void> getAccelerometerConfiguration(kotlin.jvm.functions.Function1 callback) {
    kotlin.jvm.functions.Function1 deliverCallback = callback;
    // The client reports either a configuration or an error through the BiConsumer. The lambda
    // turns that pair into a Success or Failure on the caller's callback by way of
    // forwardAccelerometerDeliver.
    BiConsumer<AccelerometerConfiguration, LoggingError> consumer = (accelerometerConfiguration, loggingError) -> forwardAccelerometerDeliver(deliverCallback, accelerometerConfiguration, loggingError);
    return loggingConfigClient.getAccelerometerConfiguration(address(), consumer);
  }

  @Override
  public ListenableFuture<Void> getActigraphyConfigurations(kotlin.jvm.functions.Function1 callback) {
    // The list of actigraphy configurations is adapted the same way. A null list that arrives with
    // a null error reaches the callback as LoggingError.UNKNOWN.
    BiConsumer<List<ActigraphyConfiguration>, LoggingError> consumer = (actigraphyConfigurations, loggingError) -> deliverActigraphyResult(callback, actigraphyConfigurations, loggingError);
    return loggingConfigClient.getActigraphyConfigurations(address(), consumer);
  }

  @Override
  public ListenableFuture<List<ConnectIqItem>> getLaunchableConnectIqApps() {
    if (connectIqLaunchSupportStatus() != SupportStatus.ENABLED) {
      return Futures.immediateFuture(Collections.emptyList());
    }

    return connectIqClient.getItems(address, unitId);
  }

  @Override
  public ListenableFuture<Void> getZeroCrossingConfiguration(kotlin.jvm.functions.Function1 callback) {
    BiConsumer<ZeroCrossingConfiguration, LoggingError> deliverCallback = (accelerometerConfiguration, loggingError) -> deliverZeroCrossingResult(callback, accelerometerConfiguration, loggingError);
    return loggingConfigClient.getZeroCrossingConfiguration(address(), deliverCallback);
  }

  @Override
  public int hashCode() {
    // The hash uses the same two fields that equals compares, so equal devices always produce
    // equal hashes.
    return Objects.hash(address, unitId);
  }

  @Override
  public int image() {
    // The drawable id depends only on the model most recently resolved by applyDeviceInfo.
    return DeviceImageResources.getDeviceDrawableId(model);
  }

  @Override
  public ListenableFuture<Boolean> launchConnectIqApp(ConnectIqItem item) {
    if (connectIqLaunchSupportStatus() != SupportStatus.ENABLED) {
      return Futures.immediateFuture(false);
    }

    return connectIqClient.launchApp(address, unitId, item);
  }

  @Override
  public SupportStatus loggingConfigurationSupportStatus() {
    // Unlike the other status methods, this one asks for the address's overall support status
    // rather than the status of a single Feature.
    return featureSupport.getSupportStatus(address);
  }

  @Override
  public DeviceModel model() {
    return model;
  }

  @Override
  public SupportStatus notificationSupportStatus() {
    return featureSupport.getFeatureStatus(address, Feature.NOTIFICATIONS);
  }

  public int productNumber() {
    return productNumber;
  }

  public AccelerometerSamplingRate samplingRate() {
    return samplingRate;
  }

  @Override
  public boolean samplingFrequency(AccelerometerSamplingRate rate) {
    // The rate is stored without any check and the method always returns true.
    this.samplingRate = rate;
    return true;
  }

  /**
   * The object lock, also taken by setSetupState, serialises concurrent sync requests.
   */
  @Override
  public synchronized SyncCompletion requestSync() {
    DeviceSyncCoordinator syncController = syncControllerSupplier.get();

    // A sync starts only when a controller is supplied and the device is CONNECTED. If either
    // condition fails, the method returns SyncCompletionFuture.ofError carrying an
    // IllegalStateException instead.
    if (syncController != null && connectionState() == ConnectionState.CONNECTED) {
      return syncController.requestSync();
    }

    return SyncCompletionFuture.ofError(new IllegalStateException("Sync controller was null when sync requested..."));
  }

  @Override
  public ListenableFuture<Void> setAccelerometerConfiguration(boolean loggingEnabled, kotlin.jvm.functions.Function1 callback) {
    ConfigErrorConsumer configErrorConsumer = new ConfigErrorConsumer(1, callback);
    return loggingConfigClient.setAccelerometerConfiguration(address(), loggingEnabled, configErrorConsumer);
  }

  @Override
  public ListenableFuture<Void> setActigraphyConfigurations(
      ActigraphyConfiguration configuration1,
      ActigraphyConfiguration configuration2,
      ActigraphyConfiguration configuration3,
      kotlin.jvm.functions.Function1 callback)
  {
    BiConsumer<List<ActigraphyConfiguration>, LoggingError> actigraphyCallback = (actigraphyConfigurations, loggingError) -> postActigraphyResult(callback, actigraphyConfigurations, loggingError);
    // Each null slot is replaced by a blank configuration, so the client always receives three
    // non-null configurations. For example, passing only configuration1 sends it followed by two
    // blanks.
    return loggingConfigClient.setActigraphyConfigurations(
        address(),
        configuration1 == null ? ActigraphyConfiguration.CREATOR.createBlankActigraphyConfiguration() : configuration1,
        configuration2 == null ? ActigraphyConfiguration.CREATOR.createBlankActigraphyConfiguration() : configuration2,
        configuration3 == null ? ActigraphyConfiguration.CREATOR.createBlankActigraphyConfiguration() : configuration3,
        actigraphyCallback
    );
  }

  @Override
  public ListenableFuture<Void> setZeroCrossingConfiguration(boolean loggingEnabled, Short sampleRateIndex, kotlin.jvm.functions.Function1 callback) {
    ConfigErrorConsumer errorCallback = new ConfigErrorConsumer(0, callback);
    return loggingConfigClient.setZeroCrossingConfiguration(address(), loggingEnabled, sampleRateIndex, errorCallback);
  }

  @Override
  public SetupState setupState() {
    return setupStateRef.get();
  }

  public void setConnectionState(ConnectionState state) {
    connectionStateRef.set(state);
  }

  // Once setup is complete the state no longer changes
  public synchronized void setSetupState(SetupState setupState) {
    if (setupStateRef.get() != SetupState.COMPLETE) {
      setupStateRef.set(setupState);
    }
  }

  @Override
  public Set<LoggingType> supportedLoggingTypes() {
    Set<DataSource> availableSources = featureSupport.getDataSources(address);

    // A null source set propagates as null, which is different from an empty source set: an empty
    // set produces an empty result.
    if (availableSources == null) {
      return null;
    } else {
      HashSet<LoggingType> loggingTypes = new HashSet<>();

      for (DataSource source : availableSources) {
        // Each source is mapped to a LoggingType and collected in a HashSet. Sources that map to
        // the same type leave a single entry, so the result can be smaller than availableSources.
        loggingTypes.add(LoggingSourceMapper.INSTANCE.toLoggingType(source));
      }

      return loggingTypes;
    }
  }

  @Override
  public Set<RealTimeDataType> supportedRealTimeTypes() {
    return Collections.unmodifiableSet(realTimeTypes);
  }

  @Override
  public long unitId() {
    return unitId;
  }

  public void cancelLoggingSync() {
    // When no listener has been set this does nothing. Otherwise it only relabels the listener
    // with the cancellation message.
    if (this.syncListener != null) {
      this.syncListener.setLabel("Logging sync cancelled due to critical low memory..");
    }
  }

  @Override
  public boolean isReady() {
    // Returns false while no listener is set. Otherwise the listener's own readiness decides the
    // result.
    return syncListener != null && syncListener.isReady();
  }

  public void setSyncListener(TransferChannel syncListener) {
    this.syncListener = syncListener;
  }

  /**
   * Called by the device manager's shutdownAllDevices: the device is reported DISCONNECTED.
   */
  public void shutdown() {
    setConnectionState(ConnectionState.DISCONNECTED);
  }

  /**
   * These public static methods pass straight through to the private result helpers below, so code
   * outside this class can reuse the same mapping.
   */
  public static Integer batteryLevelFrom(GDIDeviceStatus.RemoteDeviceBatteryStatusResponse batteryStatusResponse) {
    return parseBatteryLevel(batteryStatusResponse);
  }

  public static void forwardAccelerometerPost(kotlin.jvm.functions.Function1 callback, AccelerometerConfiguration config, LoggingError error) {
    postAccelerometerResult(callback, config, error);
  }

  public static void forwardAccelerometerDeliver(kotlin.jvm.functions.Function1 callback, AccelerometerConfiguration config, LoggingError error) {
    deliverAccelerometerResult(callback, config, error);
  }

  public static void forwardZeroCrossingPost(kotlin.jvm.functions.Function1 callback, ZeroCrossingConfiguration config, LoggingError error) {
    postZeroCrossingResult(callback, config, error);
  }

  private static Integer parseBatteryLevel(GDIDeviceStatus.RemoteDeviceBatteryStatusResponse batteryStatusResponse) {
    // A missing response, or any status other than OK, yields null. Otherwise the current level is
    // boxed, so an OK response with level 80 yields 80.
    if (batteryStatusResponse == null || batteryStatusResponse.getStatus() != GDIDeviceStatus.RemoteDeviceBatteryStatusResponse.ResponseStatus.OK) {
      return null;
    } else {
      return batteryStatusResponse.getCurrentBatteryLevel();
    }
  }

  /**
   * The raw Callback parameter accepts the kotlin.jvm.functions.Function1 of the setters. A non-null
   * configuration still arrives wrapped in a Success and wins even when an error is also present.
   */
  private static void postZeroCrossingResult(kotlin.jvm.functions.Function1 callback, ZeroCrossingConfiguration config, LoggingError error) {
    if (config != null) {
      Success<ZeroCrossingConfiguration> success = new Success<>(config);
      callback.invoke(success);
    } else if (error != null) {
      Failure<LoggingError> failure = new Failure<>(error);
      callback.invoke(failure);
    } else {
      Failure<LoggingError> failure = new Failure<>(LoggingError.UNKNOWN);
      callback.invoke(failure);
    }
  }

  /**
   * The choice follows a fixed order. A non-null configuration becomes a Success. Otherwise the
   * given error becomes a Failure, and when both are null the Failure carries
   * LoggingError.UNKNOWN.
   */
  private static void deliverZeroCrossingResult(kotlin.jvm.functions.Function1 callback, ZeroCrossingConfiguration config, LoggingError error) {
    if (config != null) {
      Success<ZeroCrossingConfiguration> success = new Success<>(config);
      callback.invoke(success);
    } else if (error != null) {
      Failure<LoggingError> failure = new Failure<>(error);
      callback.invoke(failure);
    } else {
      Failure<LoggingError> failure = new Failure<>(LoggingError.UNKNOWN);
      callback.invoke(failure);
    }
  }

  /**
   * This follows the same order as postZeroCrossingResult, with the configuration list as the
   * success value.
   */
  private static void postActigraphyResult(kotlin.jvm.functions.Function1 callback, List<ActigraphyConfiguration> configs, LoggingError error) {
    if (configs != null) {
      Success<List<ActigraphyConfiguration>> success = new Success<>(configs);
      callback.invoke(success);
    } else if (error != null) {
      Failure<LoggingError> failure = new Failure<>(error);
      callback.invoke(failure);
    } else {
      Failure<LoggingError> failure = new Failure<>(LoggingError.UNKNOWN);
      callback.invoke(failure);
    }
  }

  /**
   * This follows the same order as deliverZeroCrossingResult, typed for a list of actigraphy
   * configurations.
   */
  private static void deliverActigraphyResult(kotlin.jvm.functions.Function1 callback, List<ActigraphyConfiguration> configs, LoggingError error) {
    if (configs != null) {
      Success<List<ActigraphyConfiguration>> success = new Success<>(configs);
      callback.invoke(success);
    } else if (error != null) {
      Failure<LoggingError> failure = new Failure<>(error);
      callback.invoke(failure);
    } else {
      Failure<LoggingError> failure = new Failure<>(LoggingError.UNKNOWN);
      callback.invoke(failure);
    }
  }

  /**
   * This follows the same order as postZeroCrossingResult, for accelerometer configurations.
   */
  private static void postAccelerometerResult(kotlin.jvm.functions.Function1 callback, AccelerometerConfiguration config, LoggingError error) {
    if (config != null) {
      Success<AccelerometerConfiguration> success = new Success<>(config);
      callback.invoke(success);
    } else if (error != null) {
      Failure<LoggingError> failure = new Failure<>(error);
      callback.invoke(failure);
    } else {
      Failure<LoggingError> failure = new Failure<>(LoggingError.UNKNOWN);
      callback.invoke(failure);
    }
  }

  /**
   * This follows the same order as deliverZeroCrossingResult, typed for an accelerometer
   * configuration.
   */
  private static void deliverAccelerometerResult(kotlin.jvm.functions.Function1 callback, AccelerometerConfiguration config, LoggingError error) {
    if (config != null) {
      Success<AccelerometerConfiguration> success = new Success<>(config);
      callback.invoke(success);
    } else if (error != null) {
      Failure<LoggingError> failure = new Failure<>(error);
      callback.invoke(failure);
    } else {
      Failure<LoggingError> failure = new Failure<>(LoggingError.UNKNOWN);
      callback.invoke(failure);
    }
  }

}
