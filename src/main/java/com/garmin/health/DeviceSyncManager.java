/*
 * Manages devices that log data and can be synced: it pairs scanned devices, builds LoggingDevice
 * objects and, for each device address, puts together the sync pipeline. completeSetup
 * turns the device's enabled features into a list of timed operations and stores one
 * DeviceSyncCoordinator per address in connectionTasks. createDeviceSyncController builds a
 * SyncTrackingUnpairTask whose sync listener stays registered until startForgetTask removes it.
 * completeSyncSession arms a one-shot ReconnectListener and hands reconnection to the GdiClient
 * services. Auto-reconnect is switched on and off per address through reconnectPolicy's reconnect
 * manager, and pairAsync lets only one pairing session run at a time, guarded by activePairing.
 */
package com.garmin.health;

import com.google.common.util.concurrent.SettableFuture;
import android.content.Context;
import android.util.Pair;

import com.garmin.android.deviceinterface.BluetoothDeviceCandidate;
import com.garmin.health.bluetooth.PairingFailedException;
import com.garmin.health.internal.InitArgs;
import com.garmin.health.settings.Feature;
import com.garmin.health.settings.SupportStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Device manager for devices which can log data and be synced.
 */
public class DeviceSyncManager extends AbstractDeviceManagerDelegate implements DevicePairer {

  /**
   * The superclass constructor must run first, because the following steps use the reconnectPolicy
   * and deviceLookup it provides; the null data source is registered before initialize runs.
   */
  public DeviceSyncManager(
      HealthDataService sessionFallback,
      Context appContext,
      InitArgs initArgs,
      ChannelFactory factory,
      SettableFuture<DeviceDefinitionProvider> fallbackImpl)
      throws GarminHealthInitializationException {
    super(sessionFallback, appContext, initArgs, factory, fallbackImpl);
    reconnectPolicy.registerSource(new ConnectionStackInitializer.NullDataSource(deviceLookup));
    initializeDevices(appContext);
  }

  /**
   * These static entry points only forward to the private instance methods below: startSync
   * reaches completeSyncSession, and disableReconnection turns off auto-reconnect for the logger's
   * address.
   */
  public static void startSync(DeviceSyncManager manager, LoggingDevice logger) {
    manager.startDeviceSync(logger);
  }

  public static void disableReconnection(DeviceSyncManager manager, LoggingDevice logger) {
    manager.stopAutoConnect(logger);
  }

  /**
   * Device disposal and capability lookup go through the Defaults singleton by address and use no
   * manager state.
   */
  public static void disposeDevice(LoggingDevice device) {
    unregisterDevice(device);
  }

  public static List listDevices(DeviceSyncManager manager) {
    return manager.copyDeviceList();
  }

  public static Session getDeviceCapability(LoggingDevice device) {
    return fetchDeviceCapability(device);
  }

  /**
   * Returns false when no device is registered under the address, so an unknown address reads as
   * "not downloading" rather than failing.
   */
  @Override
  public boolean shouldReconnect(String address) {
    LoggingDevice byId = getDeviceByAddress(address);
    return byId != null && byId.isDownloadingLoggedData();
  }

  @Override
  public void onRecoverableFailure(String data) {}

  /**
   * Supplies the connect future for the SyncTrackingUnpairTask built in createDeviceSyncController, run on
   * the executor taken from initArgs.
   */
  private com.google.common.util.concurrent.ListenableFuture connectAsync(LoggingDevice device) {
    com.google.common.util.concurrent.ListenableFutureTask<Void> removal =
        com.google.common.util.concurrent.ListenableFutureTask.create(() -> unregisterDevice(device), null);
    ConcurrencyUtils.getCachedExecutor().execute(removal);
    return removal;
  }

  private void startDeviceSync(LoggingDevice device) {
    completeSyncSession(device);
  }

  /**
   * Chooses the operations from two feature flags. If DATA_LOGGING is not enabled, the list is
   * empty. If both flags are enabled, it holds SyncRequestOperation, NotifyUpdateOperation and
   * LoggingSyncProcessingOperation. With logging only, it holds a LoggingSyncOperation and then
   * LoggingSyncProcessingOperation. For example, logging enabled, S2_HSA_SYNC disabled and no data transfer
   * service for the address gives a one-element list holding only LoggingSyncProcessingOperation.
   */
  private List<TimedOperation> buildSyncOperations(LoggingDevice device) {
    LOG.debug("createSyncOperations(%s)", device.address());
    boolean loggingSupport =
        setupStateManager.getFeatureStatus(device.address(), Feature.DATA_LOGGING)
            == SupportStatus.ENABLED;
    boolean s2HsaSyncSupport =
        setupStateManager.getFeatureStatus(device.address(), Feature.S2_HSA_SYNC)
            == SupportStatus.ENABLED;

    LOG.debug(
        "SyncTesting: device=%s, dataLoggingSupport=%s, s2HsaSyncSupport=%s",
        device.model().name(), loggingSupport, s2HsaSyncSupport);

    List<TimedOperation> operations = new ArrayList<>();
    if (loggingSupport) {
      if (s2HsaSyncSupport) {
        operations.add(
            new SyncRequestOperation(
                device.address(), new SupplierInvoker(device, 1), syncCallbackHandler, 1));
        operations.add(
            new NotifyUpdateOperation(
                device.address(), message -> notifyDeviceUpdate(device, message), syncCallbackHandler, 4));
      } else {
        // The legacy download path needs the data transfer service recorded for this address;
        // without one, that job is skipped and only logged.
        final DataTransferService dataTransferService = deviceSetupTasks.get(device.address());

        if (dataTransferService != null) {
          ProtobufSyncManager syncManager =
              new ProtobufSyncManager(
                  device,
                  initArgs,
                  platform.getFitFileStore(),
                  platform.createFitFileQueries(),
                  platform.createLoggedDataWriter(),
                  deviceLookup,
                  loggingManager,
                  dataTransferService);
          LoggingSyncOperation syncOperation =
              new LoggingSyncOperation(
                  syncManager, 4, connectionListener -> connectWithListener(device, connectionListener));
          // The device keeps this sync manager as its transfer channel until connectWithListener
          // clears it when the operation's disconnect callback fires; the operation is registered
          // as a connection listener for that, besides being returned in the list.
          device.setSyncListener(syncManager);
          addConnectionListener(syncOperation);
          operations.add(syncOperation);
        } else {
          LOG.error(
              "Failed to create legacy logging download job due to no data transfer service at runtime.. "
                  + "address=%s",
              device.address());
        }
      }

      // Added in both the HSA and the legacy branch, and always last, whenever data logging is
      // enabled.
      operations.add(
          new LoggingSyncProcessingOperation(
              device.address(), device.unitId(), deviceEventsStream, 1));
    }

    return operations;
  }

  /**
   * For the two listed model families, it first sends two FINISHED_WITH_SUCCESS records and then
   * starts the session control, pausing 500 ms after each call. This blocks the calling thread for
   * about 1.5 seconds, and any Throwable there is swallowed. For every model it then registers a
   * ReconnectListener for the address and passes reconnection to GdiClient.
   */
  private void completeSyncSession(LoggingDevice device) {
    if (DeviceModel.VIVOACTIVE_FAMILY.contains(device.model())
        || DeviceModel.VIVOSMART_FAMILY.contains(device.model())) {
      try {
        RecordListener recordListener =
            GdiClient.requireInstance().getService(device.address(), RecordListener.class);
        SessionControl resultStream =
            GdiClient.requireInstance().getService(device.address(), SessionControl.class);
        if (recordListener != null && resultStream != null) {
          recordListener.onRecord(DeviceOperationMilestone.FINISHED_WITH_SUCCESS);
          Thread.sleep(500L);
          recordListener.onRecord(DeviceOperationMilestone.FINISHED_WITH_SUCCESS);
          Thread.sleep(500L);
          resultStream.start();
          Thread.sleep(500L);
        } else {
          // Both services must be present; if either is missing, nothing is sent and only a
          // warning is logged.
          LOG.warn("Sync or Setup Capability Unavailable!");
        }
      } catch (Throwable ignored) {
        // do nothing
      }
    }

    String address = device.address();
    addConnectionListener(new ReconnectListener(this, address));
    // The device's reconnection flag is read before its link (the pairing link, after a pairing)
    // is reset, and only a device without reconnection enabled gets an explicit reconnect request.
    boolean reconnectionEnabled = device.reconnectionEnabled();
    GdiClient.requireInstance().getServices().resetDeviceConnection(device.address());
    if (!reconnectionEnabled) {
      GdiClient.requireInstance()
          .getServices()
          .blePair(new BluetoothDeviceCandidate(device.address(), true), false, null);
    }
  }

  /**
   * Synchronized, so the check and the put below act as one step: each address gets at most one
   * controller.
   */
  @Override
  public synchronized void completeSetup(LoggingDevice device) {
    LOG.debug("updateSyncController(%s)", device.address());
    // Returning here, before buildSyncOperations runs, stops a second call from enqueueing
    // another legacy sync job or resetting the device's transfer channel.
    if (connectionTasks.containsKey(device.address())) {
      LOG.warn("Attempted to create a sync controller when one was already registered.");
      return;
    }
    // HSA logging results are routed to handleHsaLogging, which may switch auto-reconnect back on.
    DeviceSyncCoordinator syncController =
        new DeviceSyncCoordinator(
            buildSyncOperations(device),
            mainHandler,
            device,
            this::getRegisteredSet,
            (reportingType, result) -> handleHsaLogging(device, reportingType, result));
    connectionTasks.put(device.address(), syncController);
  }

  /**
   * The controller's sync listener is added here and removed again in startForgetTask; the two
   * must stay paired or listeners pile up in syncListeners.
   */
  @Override
  public SyncTrackingUnpairTask createDeviceSyncController(LoggingDevice device) {
    SyncTrackingUnpairTask syncController =
        new SyncTrackingUnpairTask(
            this,
            device,
            platform.getPlatformService(),
            () -> connectAsync(device),
            () -> stopAutoConnect(device),
            new DeferredTargetAction(device, 3),
            mainHandler,
            new KindSupplier(this, 5),
                  AbstractDeviceManagerDelegate.isCompanionDeviceSupported(
                      context),
        companionDelegate);
    addSyncListener(syncController.getSyncListener());
    return syncController;
  }

  @Override
  public LoggingSubscriber createLoggingSubscriber(
      Context context,
      HealthDataService service,
      AsyncMesgSender registry,
      ConnectionProxy uploader,
      FitFileStore dataHandler,
      WellnessProcessingCapability<WeightScaleBatch> monitoringSource,
      WellnessProcessingCapability<FileProcessingResult> loggedDataSource) {
    // Two handlers are built: one gated per address by isHsaSyncSupported, and one that stores
    // logged data through storage created from the factory.
    List handlers =
        List.of(
            new FileGenerationTask(registry, this::isHsaSyncSupported),
            new HsaUploadHandler(
                dataHandler, loggedDataSource, service.createHsaSyncConfigCallbacks(context), deviceLookup));
    return new LoggingSubscriber(context, service.getPairedDevices(), uploader, handlers);
  }

  @Override
  public FitFileStore createFitFileStore(RegisteredDeviceLookup lookup, HealthDataService service) {
    return new FitFileStore(
        lookup,
        service.getFitFileStore(),
        service.getDataWriter(),
        service.createLoggedDataWriter(),
        service.createFitFileQueries(),
        new AppFileStore(context));
  }

  /**
   * Never throws for bad input; every rejection comes back as an already-failed future. A null
   * device or callback fails with IllegalArgumentException. An address that is already paired and
   * not in pairedAddresses fails with PairingFailedException code 9, and a pairing already in
   * progress fails with code 10.
   */
  @Override
  public com.google.common.util.concurrent.ListenableFuture<Device> pairAsync(
      ScannedDevice device, PairingCallback callback) {
    if (device == null) {
      return com.google.common.util.concurrent.Futures.immediateFailedFuture(new IllegalArgumentException("scannedDevice is null"));
    }
    if (callback == null) {
      return com.google.common.util.concurrent.Futures.immediateFailedFuture(new IllegalArgumentException("userCallback is null"));
    }
    if (getDevice(device.getAddress()) != null
        && !pairedAddresses.contains(device.getAddress())) {
      PairingFailedException exception = new PairingFailedException(PairingFailedException.REASON_DEVICE_ALREADY_PAIRED);
      SettableFuture<Device> result =
          SettableFuture.create();
      result.setException(exception);
      return result;
    }
    // The cast assumes every ScannedDevice passed in is a ScannedBleDevice; any other subtype
    // raises ClassCastException here.
    ScannedBleDevice bleDevice = (ScannedBleDevice) device;
    Task<Device> session;
    // Checking activePairing and setting it happen under one lock, so two threads calling pair at
    // once cannot both start a session.
    synchronized (pendingPairing) {
      // Only one pairing may run at a time
      if (pendingPairing.get() != null) {
        PairingFailedException exception = new PairingFailedException(PairingFailedException.REASON_ANOTHER_DEVICE_IS_PAIRING);
        SettableFuture<Device> result =
            SettableFuture.create();
        result.setException(exception);
        return result;
      }
      session =
          discoveryManager.createPairingDevice(
              bleDevice, new InternalPairingCallback(callback), this, initArgs.isAutoReconnectEnabled());
      pendingPairing.set(new Pair<>(bleDevice.getAddress(), session));
    }
    return Task.startSync(session);
  }

  /**
   * The sync controller and connected-state lambdas are handed over unevaluated, so they are
   * looked up each time the device calls them rather than once at creation.
   */
  @Override
  public LoggingDevice createDevice(DeviceInfo bleDevice, InitArgs syncManager) {
    return new LoggingDevice(
        context,
        bleDevice,
        syncManager,
        platform.getFitFileStore(),
        platform.createFitFileQueries(),
        platform.createLoggedDataWriter(),
        setupStateManager,
        () -> getSyncController(bleDevice),
        deviceRegistry,
        bleTransport,
        activityTracker,
        reconnectPolicy::registerSource,
        realTimeDataBridge,
        this,
        deviceLookup,
        () -> checkConnected(bleDevice));
  }

  private Boolean checkConnected(DeviceInfo device) {
    return GdiClient.requireInstance().getServices().isConnected(device.getModelName());
  }

  private DeviceSyncCoordinator getSyncController(DeviceInfo ble) {
    return connectionTasks.get(ble.getModelName());
  }

  /**
   * Switches auto-reconnect back on for the device only when an HSA_LOGGING report arrives for an
   * operation that did not start; it always returns null.
   */
  private kotlin.Unit handleHsaLogging(
      LoggingDevice device, String reportingType, SyncOperationResult operationState) {
    if (Objects.equals(OperationType.HSA_LOGGING.name(), reportingType)
        && !operationState.getOperationStarted()) {
      reconnectPolicy.getDeviceCallback().setReconnectionEnabled(device.address(), true);
    }
    return null;
  }

  /**
   * Hands the device address paired with the response to authorizationFunction and returns
   * whatever that function yields.
   */
  private kotlin.Unit notifyDeviceUpdate(LoggingDevice device, Boolean response) {
    return authorizationFunction.apply(new Pair<>(device.address(), response));
  }

  /**
   * Undone by handleHsaLogging, which sets the same address back to enabled.
   */
  private void stopAutoConnect(LoggingDevice logger) {
    reconnectPolicy.getDeviceCallback().setReconnectionEnabled(logger.address(), false);
  }

  private static Session fetchDeviceCapability(LoggingDevice device) {
    return CoreTransferHelper.getInstance().createSession(device.address());
  }

  private static void unregisterDevice(LoggingDevice device) {
    CoreTransferHelper.getInstance().disconnect(device.address());
  }

  private List copyDeviceList() {
    return new ArrayList<>(pairedStateListeners);
  }

  /**
   * After the superclass registers the device, a follow-up runnable is put on the cached executor,
   * so registerDevice returns without waiting for it.
   */
  @Override
  public <M extends Device> M registerDevice(DeviceInfo bleDevice) {
    LoggingDevice device = (LoggingDevice) super.registerDevice(bleDevice);
    Executor cachedExecutor = ConcurrencyUtils.getCachedExecutor();
    cachedExecutor.execute(new ScheduledActionRunnable(2, this, device));
    return (M) device;
  }

  /**
   * Only unregisters the controller's sync listener, the counterpart of the addSyncListener call
   * in createDeviceSyncController.
   */
  @Override
  public void startForgetTask(SyncTrackingUnpairTask connectableTask, String deviceModel) {
    removeSyncListener(connectableTask.getSyncListener());
  }

  /**
   * Returns the live syncListeners set rather than a copy, so each DeviceSyncCoordinator that
   * calls it sees current registrations.
   */
  private Set getRegisteredSet() {
    return syncListeners;
  }

  /**
   * Reports true only when S2_HSA_SYNC is ENABLED for the address; any other support status counts
   * as unsupported.
   */
  private Boolean isHsaSyncSupported(String address) {
    return setupStateManager.getFeatureStatus(address, Feature.S2_HSA_SYNC) == SupportStatus.ENABLED;
  }

  /**
   * Clears the transfer channel set in buildSyncOperations before detaching the listener; the
   * return value is the result of removeConnectionListener.
   */
  private Boolean connectWithListener(
      LoggingDevice device, DeviceConnectionStateListener connectionListener) {
    device.setSyncListener(null);
    return removeConnectionListener(connectionListener);
  }
}
