/*
 * Presents a device reached through a remote IChannel as a Device. Every query forwards to the
 * channel; on a RemoteException it logs the error and falls back to a cached or default value.
 * Identity values are fetched in the constructor and cached again on every successful read, and
 * equals and hashCode compare the cached address and unit id. Asynchronous operations build a
 * DeviceBase stub whose callbacks complete a pending future and, for logging calls, notify a
 * Consumer2 callback; the channel call returns a request id that withTimeout pairs with that
 * future. requestSync shares ServiceSyncCompletion objects through a static map keyed by sync id
 * and removes each entry once it finishes.
 */
package com.garmin.health;

import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.SettableFuture;
import android.os.RemoteException;

import com.garmin.device.realtime.AccelerometerSamplingRate;
import com.garmin.device.realtime.RealTimeDataType;
import com.garmin.health.GarminHealthService.DeviceBase;
import com.garmin.health.customlog.AccelerometerConfiguration;
import com.garmin.health.customlog.ActigraphyConfiguration;
import com.garmin.health.customlog.LoggingConfiguration;
import com.garmin.health.customlog.LoggingError;
import com.garmin.health.customlog.LoggingType;
import com.garmin.health.customlog.ZeroCrossingConfiguration;
import com.garmin.health.service.AbstractServiceDeviceManager;
import com.garmin.health.service.result.ConnectIqItemsResult;
import com.garmin.health.settings.ConnectIqItem;
import com.garmin.health.settings.SupportStatus;
import com.garmin.health.sync.SyncCompletion;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;

public abstract class AbstractServiceDevice implements Device {
  protected static final ClassLogger LOG = ClassLogger.forClass(SafeRemoteService.class);
  private static final CopyOnWriteArraySet<AbstractServiceDeviceManager.SyncListenerStub>
      listeners = new CopyOnWriteArraySet<>();
  protected final IChannel service;
  /**
   * Cached identity fields, written by each successful getter and read back when the channel
   * throws. equals and hashCode use address and unitId directly, so they reflect the last
   * successful read and are null if every fetch failed.
   */
  private String address;
  private DeviceModel model;
  private String friendlyName;
  private Integer firmwareVersion;
  private Long unitId;
  private Integer image;

  /**
   * Each getter call both reads and caches, so the getters' fallbacks have values as long as these
   * first remote reads succeeded. A failure here is logged by the getter, not thrown out of the
   * constructor.
   */
  public AbstractServiceDevice(IChannel service) {
    this.service = service;
    // Try to populate as many values as possible on construction.
    this.address();
    this.friendlyName();
    this.model();
    this.firmwareVersion();
    this.unitId();
    this.image();
  }

  @Override
  public String address() {
    // Assigning and returning in one expression refreshes the cache on every success. On failure
    // the last known address is returned, which is null if none was ever read.
    try {
      return this.address = this.service.address();
    } catch (RemoteException ex) {
      AbstractGarminHealthService.logRemoteException(ex);
      return this.address;
    }
  }

  @Override
  public ListenableFuture<Integer> batteryPercentage() {
    try {
      SettableFuture<Integer> future = SettableFuture.create();
      final DeviceBase deviceCallbackStub =
          new DeviceBase("batteryPercentage(" + this.address() + ")") {
            @Override
            public void onResultCode(int value) {
              if (value < 0) {
                future.set(null);
              } else {
                future.set(Integer.valueOf(value));
              }
            }

            @Override
            public void onException(GHException ex) {
              future.setException(ex.getCause());
            }
          };
      // The stub is handed to the channel, which returns a request id; withTimeout receives that
      // id together with the future.
      int requestId = this.service.registerSyncListener(deviceCallbackStub);
      return withTimeout(future, requestId);
    } catch (RemoteException ex) {
      AbstractGarminHealthService.logRemoteException(ex);
      // When the channel call itself throws, the caller still gets a returned object rather than
      // an exception: a fresh SettableFuture whose exception is set to the RemoteException.
      SettableFuture<Integer> future = SettableFuture.create();
      future.setException(ex);
      return future;
    }
  }

  @Override
  public SupportStatus batteryPercentageSupportStatus() {
    // Support queries default to DISCONNECTED_UNKNOWN when the channel cannot be reached, so a
    // remote failure reads the same as an unknown status.
    try {
      return this.service.batteryPercentageSupportStatus();
    } catch (RemoteException ex) {
      AbstractGarminHealthService.logRemoteException(ex);
      return SupportStatus.DISCONNECTED_UNKNOWN;
    }
  }

  @Override
  public SupportStatus connectIqLaunchSupportStatus() {
    try {
      return this.service.connectIqLaunchSupportStatus();
    } catch (RemoteException ex) {
      AbstractGarminHealthService.logRemoteException(ex);
      return SupportStatus.DISCONNECTED_UNKNOWN;
    }
  }

  @Override
  public ConnectionState connectionState() {
    // An unreachable channel is reported as DISCONNECTED.
    try {
      return this.service.connectionState();
    } catch (RemoteException ex) {
      AbstractGarminHealthService.logRemoteException(ex);
      return ConnectionState.DISCONNECTED;
    }
  }

  @Override
  public SupportStatus dataLoggingSupportStatus() {
    try {
      return this.service.dataLoggingSupportStatus();
    } catch (RemoteException ex) {
      AbstractGarminHealthService.logRemoteException(ex);
      return SupportStatus.DISCONNECTED_UNKNOWN;
    }
  }

  @Override
  public boolean equals(Object o) {
    // Requires the exact same runtime class, so two different subclasses wrapping the same device
    // are never equal. The comparison uses only cached fields and makes no remote call.
    if (this == o) {
      return true;
    } else if (o != null && this.getClass() == o.getClass()) {
      AbstractServiceDevice that = (AbstractServiceDevice) o;
      return Objects.equals(this.address, that.address) && Objects.equals(this.unitId, that.unitId);
    } else {
      return false;
    }
  }

  @Override
  public int firmwareVersion() {
    try {
      return this.firmwareVersion = this.service.firmwareVersion();
    } catch (RemoteException ex) {
      AbstractGarminHealthService.logRemoteException(ex);
      return this.firmwareVersion == null ? -1 : this.firmwareVersion.intValue();
    }
  }

  @Override
  public String friendlyName() {
    // Returns the last cached name when the channel throws, which is null if no read ever
    // succeeded.
    try {
      return this.friendlyName = this.service.friendlyName();
    } catch (RemoteException ex) {
      AbstractGarminHealthService.logRemoteException(ex);
      return this.friendlyName;
    }
  }

  @Override
  public ListenableFuture<Void> getAccelerometerConfiguration(
      kotlin.jvm.functions.Function1 callback) {
    try {
      SettableFuture<Void> future = SettableFuture.create();
      final DeviceBase deviceCallbackStub =
          new DeviceBase("setLoggingWithInterval(" + this.address() + ")") {
            @Override
            public void onAccelerometerConfig(AccelerometerConfiguration config) {
              callback.invoke(new Success<>(config));
              future.set((Void) null);
            }

            @Override
            public void onLoggingError(LoggingError error) {
              callback.invoke(new Failure<>(error));
              future.set((Void) null);
            }

            @Override
            public void onException(GHException ex) {
              callback.invoke(new Failure<>(LoggingError.UNKNOWN_WITH_EXCEPTION));
              future.setException(ex.getCause());
            }
          };
      int requestId = this.service.registerStatusListener(deviceCallbackStub);
      return withTimeout(future, requestId);
    } catch (RemoteException ex) {
      AbstractGarminHealthService.logRemoteException(ex);
      SettableFuture<Void> future = SettableFuture.create();
      future.setException(ex);
      return future;
    }
  }

  @Override
  public ListenableFuture<Void> getActigraphyConfigurations(
      kotlin.jvm.functions.Function1 callback) {
    try {
      SettableFuture<Void> future = SettableFuture.create();
      final DeviceBase deviceCallbackStub =
          new DeviceBase("setActigraphyConfiguration(" + this.address() + ")") {
            @Override
            public void onActigraphyConfigs(List<ActigraphyConfiguration> actigraphyConfigs) {
              callback.invoke(new Success<>(actigraphyConfigs));
              future.set((Void) null);
            }

            @Override
            public void onLoggingError(LoggingError error) {
              callback.invoke(new Failure<>(error));
              future.set((Void) null);
            }

            @Override
            public void onException(GHException ex) {
              callback.invoke(new Failure<>(LoggingError.UNKNOWN_WITH_EXCEPTION));
              future.setException(ex.getCause());
            }
          };
      int requestId = this.service.unregisterDataListener(deviceCallbackStub);
      return withTimeout(future, requestId);
    } catch (RemoteException ex) {
      AbstractGarminHealthService.logRemoteException(ex);
      SettableFuture<Void> future = SettableFuture.create();
      future.setException(ex);
      return future;
    }
  }

  @Override
  public ListenableFuture<List<ConnectIqItem>> getLaunchableConnectIqApps() {
    try {
      SettableFuture<List<ConnectIqItem>> future = SettableFuture.create();
      DeviceBase deviceCallbackStub = new DeviceBase(
          "getLaunchableConnectIqApps(" + this.address() + ")") {
        @Override
        public void onConnectIqItemsResult(ConnectIqItemsResult result) {
          // The future carries only the item list taken from the result.
          future.set(result.getItems());
        }

        @Override
        public void onException(GHException ex) {
          future.setException(ex.getCause());
        }
      };

      int requestId = this.service.unregisterStatusListener(deviceCallbackStub);
      return withTimeout(future, requestId);
    } catch (RemoteException ex) {
      AbstractGarminHealthService.logRemoteException(ex);
      SettableFuture<List<ConnectIqItem>> future = SettableFuture.create();
      future.setException(ex);
      return future;
    }
  }

  @Override
  public ListenableFuture<Void> getLoggingStatus(LoggingType loggingType,
      kotlin.jvm.functions.Function1 callback) {
    try {
      SettableFuture<Void> future = SettableFuture.create();
      final DeviceBase deviceCallbackStub = new DeviceBase(
          "getLoggingState(" + this.address() + ")") {
        @Override
        public void onException(GHException ex) {
          callback.invoke(new Failure<>(LoggingError.UNKNOWN_WITH_EXCEPTION));
          future.setException(ex.getCause());
        }

        @Override
        public void onLoggingConfig(LoggingConfiguration config) {
          callback.invoke(new Success<>(config));
          future.set((Void) null);
        }

        @Override
        public void onLoggingError(LoggingError error) {
          callback.invoke(new Failure<>(error));
          future.set((Void) null);
        }
      };
      int requestId = this.service.startLogging(loggingType, deviceCallbackStub);
      return withTimeout(future, requestId);
    } catch (RemoteException ex) {
      AbstractGarminHealthService.logRemoteException(ex);
      SettableFuture<Void> future = SettableFuture.create();
      future.setException(ex);
      return future;
    }
  }

  @Override
  public ListenableFuture<Void> getZeroCrossingConfiguration(
      kotlin.jvm.functions.Function1 callback) {
    try {
      SettableFuture<Void> future = SettableFuture.create();
      final DeviceBase deviceCallbackStub =
          new DeviceBase("setLoggingWithInterval(" + this.address() + ")") {
            @Override
            public void onZeroCrossingConfig(ZeroCrossingConfiguration config) {
              callback.invoke(new Success<>(config));
              future.set((Void) null);
            }

            @Override
            public void onLoggingError(LoggingError error) {
              callback.invoke(new Failure<>(error));
              future.set((Void) null);
            }

            @Override
            public void onException(GHException ex) {
              callback.invoke(new Failure<>(LoggingError.UNKNOWN_WITH_EXCEPTION));
              future.setException(ex.getCause());
            }
          };
      int requestId = this.service.registerDataListener(deviceCallbackStub);
      return withTimeout(future, requestId);
    } catch (RemoteException ex) {
      AbstractGarminHealthService.logRemoteException(ex);
      SettableFuture<Void> future = SettableFuture.create();
      future.setException(ex);
      return future;
    }
  }

  @Override
  public int hashCode() {
    return Objects.hash(this.address, this.unitId);
  }

  @Override
  public int image() {
    try {
      return this.image = this.service.image();
    } catch (RemoteException ex) {
      AbstractGarminHealthService.logRemoteException(ex);
      return this.image == null ? -1 : this.image.intValue();
    }
  }

  @Override
  public ListenableFuture<Boolean> launchConnectIqApp(ConnectIqItem connectIqItem) {
    try {
      SettableFuture<Boolean> future = SettableFuture.create();
      DeviceBase deviceCallbackStub = new DeviceBase("launchConnectIqApp(" +
          this.address() + ")") {
        @Override
        public void onException(GHException ex) {
          future.setException(ex.getCause());
        }

        @Override
        public void onEnabledChanged(boolean enabled) {
          future.set(enabled);
        }
      };

      int requestId = this.service.sendConnectIqItem(deviceCallbackStub, connectIqItem);
      return withTimeout(future, requestId);
    } catch (RemoteException ex) {
      AbstractGarminHealthService.logRemoteException(ex);
      SettableFuture<Boolean> future = SettableFuture.create();
      future.setException(ex);
      return future;
    }
  }

  @Override
  public SupportStatus loggingConfigurationSupportStatus() {
    // Answered by the channel's generic getSupportStatus call.
    try {
      return this.service.getSupportStatus();
    } catch (RemoteException ex) {
      AbstractGarminHealthService.logRemoteException(ex);
      return SupportStatus.DISCONNECTED_UNKNOWN;
    }
  }

  @Override
  public DeviceModel model() {
    try {
      return this.model = this.service.model();
    } catch (RemoteException ex) {
      AbstractGarminHealthService.logRemoteException(ex);
      return this.model;
    }
  }

  @Override
  public SupportStatus notificationSupportStatus() {
    try {
      return this.service.notificationSupportStatus();
    } catch (RemoteException ex) {
      AbstractGarminHealthService.logRemoteException(ex);
      return SupportStatus.DISCONNECTED_UNKNOWN;
    }
  }

  @Override
  public boolean reconnectionEnabled() {
    // An unreachable channel reads as reconnection disabled.
    try {
      return this.service.reconnectionEnabled();
    } catch (RemoteException ex) {
      AbstractGarminHealthService.logRemoteException(ex);
      return false;
    }
  }

  @Override
  public SyncCompletion requestSync() {
    try {
      // The channel returns a status object. It carries the sync id, the profile that
      // ServiceSyncCompletion builds its completion from, and an exception holder whose null cause
      // selects the success path below.
      RemoteSyncCompletion syncStatus = this.service.requestSync();
      IFutureWrapper profileFuture = syncStatus.getSyncState();
      final long syncId = syncStatus.getId();
      // Reuse an existing SyncCompletion for the same sync instead of creating a duplicate.
      SyncCompletion syncCompletion = AbstractServiceDeviceManager.syncCompletions.get(syncId);
      // An earlier call for the same id returns the very same object, so listeners attached by one
      // caller are shared with the other.
      if (syncCompletion != null) {
        return syncCompletion;
      }

      Throwable cause = syncStatus.getException().getCause();
      if (cause == null) {
        // Remove the entry from the map of SyncCompletions once this one finishes
        ServiceSyncCompletion serviceSyncCompletion = new ServiceSyncCompletion(syncStatus,
                profileFuture);
        // The entry is stored before the removal listener is attached. This way a sync that
        // finishes at once cannot run its removal ahead of the insert and leave a stale entry.
        AbstractServiceDeviceManager.syncCompletions.put(syncId, serviceSyncCompletion);
        serviceSyncCompletion.addListener(()-> {
          AbstractServiceDevice.removeSyncCompletion(syncId);
        }, ConcurrencyUtils.getCachedExecutor());
        return serviceSyncCompletion;
      } else {
        // Failed requests carry a non-null exception.
        return new FailedSyncCompletion(cause);
      }
    } catch (RemoteException ex) {
      AbstractGarminHealthService.logRemoteException(ex);
      // Even a channel failure yields a SyncCompletion, this time wrapping the RemoteException
      // itself rather than a cause.
      return new FailedSyncCompletion(ex);
    }

  }

  /**
   * Runs on the cached executor when a ServiceSyncCompletion finishes. A later requestSync with
   * that id then builds a new completion instead of reusing this one.
   */
  private static void removeSyncCompletion(long syncId) {
    AbstractServiceDeviceManager.syncCompletions.remove(syncId);
  }
  @Override
  public boolean samplingFrequency(AccelerometerSamplingRate accelerometerSamplingRate) {
    try {
      service.samplingFrequency(accelerometerSamplingRate);
      return true;
    } catch (RemoteException ex) {
      return false;
    }
  }

  @Override
  public ListenableFuture<Void> setAccelerometerConfiguration(boolean enable,
      kotlin.jvm.functions.Function1 callback) {
    try {
      SettableFuture<Void> future = SettableFuture.create();
      final DeviceBase deviceCallbackStub =
          new DeviceBase("setLoggingWithInterval(" + this.address() + ")") {
            @Override
            public void onAccelerometerConfig(AccelerometerConfiguration config) {
              callback.invoke(new Success<>(config));
              future.set((Void) null);
            }

            @Override
            public void onLoggingError(LoggingError error) {
              callback.invoke(new Failure<>(error));
              future.set((Void) null);
            }

            @Override
            public void onException(GHException ex) {
              callback.invoke(new Failure<>(LoggingError.UNKNOWN_WITH_EXCEPTION));
              future.setException(ex.getCause());
            }
          };
      int requestId = this.service.setDownloadEnabled(enable, deviceCallbackStub);
      return withTimeout(future, requestId);
    } catch (RemoteException ex) {
      AbstractGarminHealthService.logRemoteException(ex);
      SettableFuture<Void> future = SettableFuture.create();
      future.setException(ex);
      return future;
    }
  }

  @Override
  public ListenableFuture<Void> setActigraphyConfigurations(
      ActigraphyConfiguration activityConfigWrist, ActigraphyConfiguration activityConfigThigh,
      ActigraphyConfiguration activityConfigWaist, kotlin.jvm.functions.Function1 callback) {
    try {
      SettableFuture<Void> future = SettableFuture.create();
      // Each missing placement configuration is replaced with the result of
      // createBlankActigraphyConfiguration. For example, passing only a wrist configuration sends
      // blank thigh and waist entries alongside it.
      if (null == activityConfigWrist) {
        activityConfigWrist = ActigraphyConfiguration.CREATOR.createBlankActigraphyConfiguration();
      }
      if (null == activityConfigThigh) {
        activityConfigThigh = ActigraphyConfiguration.CREATOR.createBlankActigraphyConfiguration();

      }
      if (null == activityConfigWaist) {
        activityConfigWaist = ActigraphyConfiguration.CREATOR.createBlankActigraphyConfiguration();

      }
      final DeviceBase deviceCallbackStub = new DeviceBase(
          "setActigraphyConfiguration(" + this.address() + ")") {
        @Override
        public void onActigraphyConfigs(List<ActigraphyConfiguration> actigraphyConfigs) {
          callback.invoke(new Success<>(actigraphyConfigs));
          future.set((Void) null);
        }

        @Override
        public void onLoggingError(LoggingError error) {
          callback.invoke(new Failure<>(error));
          future.set((Void) null);
        }

        @Override
        public void onException(GHException ex) {
          callback.invoke(new Failure<>(LoggingError.UNKNOWN_WITH_EXCEPTION));
          future.setException(ex.getCause());
        }
      };
        int requestId = this.service.configureActigraphy(activityConfigWrist,
              activityConfigThigh,
              activityConfigWaist,
              deviceCallbackStub);
        return withTimeout(future, requestId);
    } catch (RemoteException ex) {
      AbstractGarminHealthService.logRemoteException(ex);
      SettableFuture<Void> future = SettableFuture.create();
      future.setException(ex);
      return future;
    }
  }

  @Override
  public ListenableFuture<Void> setLogging(LoggingType loggingType, boolean enabled,
      kotlin.jvm.functions.Function1 callback) {
    try {
      SettableFuture<Void> future = SettableFuture.create();
      final DeviceBase deviceCallbackStub =
          new DeviceBase("setLogging(" + this.address() + ")") {
            @Override
            public void onLoggingConfig(LoggingConfiguration config) {
              callback.invoke(new Success<>(config));
              future.set((Void) null);
            }

            @Override
            public void onLoggingError(LoggingError error) {
              callback.invoke(new Failure<>(error));
              future.set((Void) null);
            }

            @Override
            public void onException(GHException ex) {
              callback.invoke(new Failure<>(LoggingError.UNKNOWN_WITH_EXCEPTION));
              future.setException(ex.getCause());
            }

          };
      int requestId = this.service.startLoggingWithFlag(loggingType, enabled, deviceCallbackStub);
      return withTimeout(future, requestId);
    } catch (RemoteException ex) {
      AbstractGarminHealthService.logRemoteException(ex);
      SettableFuture<Void> future = SettableFuture.create();
      future.setException(ex);
      return future;
    }
  }

  @Override
  public ListenableFuture<Void> setLoggingWithInterval(LoggingType loggingType, boolean enable,
                                                            int recordingInterval,
      kotlin.jvm.functions.Function1 callback) {
    try {
      SettableFuture<Void> future = SettableFuture.create();
      final DeviceBase deviceCallbackStub =
          new DeviceBase("setLoggingWithInterval(" + this.address() + ")") {
            @Override
            public void onLoggingConfig(LoggingConfiguration config) {
              callback.invoke(new Success<>(config));
              future.set((Void) null);
            }

            @Override
            public void onLoggingError(LoggingError error) {
              callback.invoke(new Failure<>(error));
              future.set((Void) null);
            }

            @Override
            public void onException(GHException ex) {
              callback.invoke(new Failure<>(LoggingError.UNKNOWN_WITH_EXCEPTION));
              future.setException(ex.getCause());
            }
          };
      int requestId = this.service.startLoggingWithPeriod(loggingType, enable, recordingInterval, deviceCallbackStub);
      return withTimeout(future, requestId);
    } catch (RemoteException ex) {
      AbstractGarminHealthService.logRemoteException(ex);
      SettableFuture<Void> future = SettableFuture.create();
      future.setException(ex);
      return future;
    }
  }

  @Override
  public ListenableFuture<Void> setZeroCrossingConfiguration(boolean enable, Short recordingInterval,
      kotlin.jvm.functions.Function1 callback) {
    try {
      SettableFuture<Void> future = SettableFuture.create();
      final DeviceBase deviceCallbackStub =
          new DeviceBase("setLoggingWithInterval(" + this.address() + ")") {
            @Override
            public void onZeroCrossingConfig(ZeroCrossingConfiguration config) {
              callback.invoke(new Success<>(config));
              future.set((Void) null);
            }

            @Override
            public void onLoggingError(LoggingError error) {
              callback.invoke(new Failure<>(error));
              future.set((Void) null);
            }

            @Override
            public void onException(GHException ex) {
              callback.invoke(new Failure<>(LoggingError.UNKNOWN_WITH_EXCEPTION));
              future.setException(ex.getCause());
            }
          };
      // A null interval defaults to 50 before unboxing, which would otherwise throw. A given value
      // such as 25 is widened from short to int unchanged.
      int adjustedRecordingInterval = recordingInterval == null ? (short)50 : recordingInterval;
      int requestId = this.service.setRealTimeEnabled(
        enable,
        adjustedRecordingInterval,
        deviceCallbackStub
      );
      return withTimeout(future, requestId);
    } catch (RemoteException ex) {
      AbstractGarminHealthService.logRemoteException(ex);
      SettableFuture<Void> future = SettableFuture.create();
      future.setException(ex);
      return future;
    }
  }

  @Override
  public SetupState setupState() {
    // A channel failure maps to SERVICE_DISCONNECTED_UNKNOWN.
    try {
      return this.service.setupState();
    } catch (RemoteException ex) {
      AbstractGarminHealthService.logRemoteException(ex);
      return SetupState.SERVICE_DISCONNECTED_UNKNOWN;
    }
  }

  @Override
  public Set<LoggingType> supportedLoggingTypes() {
    try {
      // Both a null from the channel and a RemoteException give null, unlike
      // supportedRealTimeTypes, which returns an empty set. The null check and the copy each make
      // their own remote call.
      if (this.service.supportedLoggingTypes() == null) {
        return null;
      }
      // Copying into a HashSet gives the caller a set it can modify without touching what the
      // channel returned.
      return new HashSet<>(this.service.supportedLoggingTypes());
    } catch (RemoteException ex) {
      AbstractGarminHealthService.logRemoteException(ex);
      return null;
    }
  }

  @Override
  public Set<RealTimeDataType> supportedRealTimeTypes() {
    try {
      if (this.service.supportedRealTimeTypes() == null) {
        // The empty-set fallback lets callers iterate without a null check.
        return Collections.emptySet();
      }
      return new HashSet<>(this.service.supportedRealTimeTypes());
    } catch (RemoteException ex) {
      AbstractGarminHealthService.logRemoteException(ex);
      return Collections.emptySet();
    }
  }

  @Override
  public long unitId() {
    try {
      return this.unitId = this.service.unitId();
    } catch (RemoteException ex) {
      AbstractGarminHealthService.logRemoteException(ex);
      return this.unitId == null ? -1L : this.unitId.longValue();
    }
  }

  /**
   * Adapts a remote RemoteSyncCompletion to SyncCompletion. Its completion comes from the future set in
   * the constructor, while progress flags and timestamps are read live from syncStatus on every
   * call.
   */
  public static class ServiceSyncCompletion extends SyncTask
          implements SyncCompletion {
    private final RemoteSyncCompletion syncStatus;

    @Override
    public void execute(String operation, ProgressState operationState) {
    }

    public ServiceSyncCompletion(RemoteSyncCompletion syncStatus, IFutureWrapper syncProfileProxy) {
      this.syncStatus = syncStatus;
      // Futures.transform receives the profile's Boolean future, toVoid and the cached executor. toVoid
      // returns null for any Boolean, whether true, false or null.
      this.setFuture(Futures.transform(FutureUtils.asBooleanFuture(syncProfileProxy),
          ServiceSyncCompletion::toVoid, ConcurrencyUtils.getCachedExecutor()));
    }

    static Void toVoid(Boolean value) {
      return null;
    }

    @Override
    public boolean hasLoggingSyncCompleted() {
      // Each flag falls back to false when the status cannot be read, so false can mean either
      // "not yet" or "unreachable".
      try {
        return this.syncStatus.hasLoggingSyncCompleted();
      } catch (RemoteException ex) {
        AbstractGarminHealthService.logRemoteException(ex);
        return false;
      }
    }

    @Override
    public boolean hasLoggingSyncStarted() {
      try {
        return this.syncStatus.hasLoggingSyncStarted();
      } catch (RemoteException ex) {
        AbstractGarminHealthService.logRemoteException(ex);
        return false;
      }
    }

    @Override
    public boolean hasStandardSyncCompleted() {
      try {
        return this.syncStatus.hasStandardSyncCompleted();
      } catch (RemoteException ex) {
        AbstractGarminHealthService.logRemoteException(ex);
        return false;
      }
    }

    @Override
    public boolean hasStandardSyncStarted() {
      try {
        return this.syncStatus.hasStandardSyncStarted();
      } catch (RemoteException ex) {
        AbstractGarminHealthService.logRemoteException(ex);
        return false;
      }
    }

    @Override
    public Long loggingSyncCompleteTimestamp() {
      // Timestamps fall back to null on RemoteException, which the boxed Long return makes
      // possible.
      try {
        return this.syncStatus.loggingSyncCompleteTimestamp();
      } catch (RemoteException ex) {
        AbstractGarminHealthService.logRemoteException(ex);
        return null;
      }
    }

    @Override
    public Long loggingSyncStartTimestamp() {
      try {
        return this.syncStatus.loggingSyncStartTimestamp();
      } catch (RemoteException ex) {
        AbstractGarminHealthService.logRemoteException(ex);
        return null;
      }
    }

    @Override
    public Long standardSyncCompleteTimestamp() {
      try {
        return this.syncStatus.standardSyncCompleteTimestamp();
      } catch (RemoteException ex) {
        AbstractGarminHealthService.logRemoteException(ex);
        return null;
      }
    }

    @Override
    public Long standardSyncRequestTimestamp() {
      try {
        return this.syncStatus.standardSyncRequestTimestamp();
      } catch (RemoteException ex) {
        AbstractGarminHealthService.logRemoteException(ex);
        return null;
      }
    }

    @Override
    public Long standardSyncStartTimestamp() {
      try {
        return this.syncStatus.standardSyncStartTimestamp();
      } catch (RemoteException ex) {
        AbstractGarminHealthService.logRemoteException(ex);
        return null;
      }
    }

    @Override
    public boolean wasStandardSyncRequested() {
      // Like the other flags, this reads false if the remote status is unreachable.
      try {
        return this.syncStatus.wasStandardSyncRequested();
      } catch (RemoteException ex) {
        AbstractGarminHealthService.logRemoteException(ex);
        return false;
      }
    }
  }

  /**
   * Every asynchronous method returns through here. The pending future, the request id from the
   * channel and the shared scheduled executor are passed to Futures.withTimeout, and its result is what callers
   * receive.
   */
  public <T> ListenableFuture<T> withTimeout(SettableFuture<T> future, int requestId) {
    TimeUnit unit = TimeUnit.SECONDS;
    return Futures.withTimeout(future, requestId, unit, ConcurrencyUtils.getScheduledExecutor());
  }

}
