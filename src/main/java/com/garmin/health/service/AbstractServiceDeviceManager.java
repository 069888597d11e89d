/*
 * Bridges an app-side device manager to a remote health service reached through binder calls.
 * Requests go out through requireService(), which reads a shared AtomicReference and throws
 * RemoteException when it is empty. Replies arrive on binder threads in Stub subclasses, which
 * post to the main-thread Handler before calling the app's listener, wrapping each IChannel in a
 * SafeRemoteService. Every stub the service accepts is kept in a static set, so
 * onServiceDisconnected can notify and drop all listeners, cancel or fail pending futures and
 * empty the maps in one pass. The proxy gathers logged data in parts and merges them, and a
 * foreground notification follows pairing, connection and sync events.
 */
package com.garmin.health.service;

import android.database.AbstractCursor;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.Log;

import com.garmin.android.services.ForegroundServiceClient;
import com.garmin.device.realtime.RealTimeDataType;
import com.garmin.device.realtime.RealTimeResult;
import com.garmin.device.realtime.listeners.IRealTimeDataListener;
import com.garmin.device.realtime.listeners.RealTimeDataListener;
import com.garmin.health.AbstractGarminHealthService;
import com.garmin.health.AuthCompletion;
import com.garmin.health.RemoteAuthCompletion;
import com.garmin.health.CompanionPairer;
import com.garmin.health.ConcurrencyUtils;
import com.garmin.health.CustomLogService;
import com.garmin.health.LogService;
import com.garmin.health.DeadServiceStub;
import com.garmin.health.Device;
import com.garmin.health.DeviceConnectionStateListener;
import com.garmin.health.RemoteDeviceConnectionStateListener;
import com.garmin.health.DeviceManager;
import com.garmin.health.DeviceManagerDelegate;
import com.garmin.health.DevicePairedStateListener;
import com.garmin.health.DeviceTransport;
import com.garmin.health.SyncFileNameCallback;
import com.garmin.health.FutureUtils;
import com.garmin.health.GHException;
import com.garmin.health.GarminDeviceScanner;
import com.garmin.health.ClassLogger;
import com.garmin.health.IChannel;
import com.garmin.health.ICompanionDeviceDelegate;
import com.garmin.health.RemoteDevicePairedStateListener;
import com.garmin.health.IGarminDeviceScanner;
import com.garmin.health.LoggedDataCursor;
import com.garmin.health.ProbeInterface;
import com.garmin.health.RealTimeSubscriptionManager;
import com.garmin.health.RemoteGHService;
import com.garmin.health.SafeRemoteService;
import com.garmin.health.ScannedBleDevice;
import com.garmin.health.RemoteSyncListener;
import com.garmin.health.UsbDeviceStateListener;
import com.garmin.health.UsbConnectionListener;
import com.garmin.health.IUsbConnection;
import com.garmin.health.bluetooth.FailureCode;
import com.garmin.health.customlog.DataOrdering;
import com.garmin.health.customlog.LegacyLoggingStatus;
import com.garmin.health.customlog.LoggingResult;
import com.garmin.health.customlog.LoggingType;
import com.garmin.health.internal.InitArgs;
import com.garmin.health.sync.SyncCompletion;
import com.garmin.health.sync.SyncException;
import com.garmin.health.sync.SyncListener;
import com.garmin.health.usb.ConnectionStateMap;
import com.garmin.health.usb.GarminUsbException;
import com.garmin.health.usb.UsbDeviceInfo;
import com.garmin.health.usb.UsbError;
import com.garmin.health.usb.UsbFileInfo;
import com.garmin.health.util.DataType;
import com.garmin.health.util.UpdateFile;
import com.google.common.util.concurrent.SettableFuture;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

public abstract class AbstractServiceDeviceManager extends DeviceManager {

  private static final String TAG = "ServiceDeviceManager";
  /**
   * Static, and set by the constructor from InitArgs; while it is false, showNotification does
   * nothing. Because it is static, a constructor without InitArgs leaves whatever an earlier
   * instance set, or false if none did.
   */
  private static boolean foregroundServiceEnabled;
  protected static final ClassLogger LOGGER = ClassLogger.forClass(PairingDeviceManager.class);
  /**
   * Main-looper handler that every stub and callback posts through; each constructor reassigns it,
   * still bound to the main looper.
   */
  protected static Handler mainHandler = new Handler(Looper.getMainLooper());
  /**
   * Held only by sendNotification, so text updates from different threads do not interleave.
   */
  private static final Object notificationLock = new byte[0];
  /**
   * Static registries of the stubs the service accepted, shared by all instances and emptied by
   * onServiceDisconnected. Copy-on-write sets let the disconnect code iterate a snapshot while
   * binder or caller threads add and remove entries; being sets, adding the same stub twice keeps
   * one entry.
   */
  private static final CopyOnWriteArraySet<DeviceConnectionStateStub> connectionStateListeners = new CopyOnWriteArraySet<>();
  private static final CopyOnWriteArraySet<SyncListenerStub> syncListeners = new CopyOnWriteArraySet<>();
  private static final CopyOnWriteArraySet<DevicePairedStateStub> pairedStateListeners = new CopyOnWriteArraySet<>();
  private static final CopyOnWriteArraySet<DeviceScannerStub> scannerListeners = new CopyOnWriteArraySet<>();
  /**
   * Futures here are failed with a RemoteException, not cancelled, when the service disconnects.
   */
  private static final CopyOnWriteArraySet<SettableFuture<?>> pendingFutures = new CopyOnWriteArraySet<>();
  private static final CopyOnWriteArraySet<Consumer<LegacyLoggingStatus>> loggingStatusConsumers = new CopyOnWriteArraySet<>();
  /**
   * Holds futures from forgetDevice, so they can be cancelled on disconnect.
   */
  protected static final CopyOnWriteArraySet<ListenableFuture<?>> pendingDeviceFutures = new CopyOnWriteArraySet<>();
  /**
   * Keyed by each IAuthCompletionImpl's creation nanoTime, so a parcelled copy, which carries only
   * that long, can be matched back to the live object.
   */
  protected static final ConcurrentHashMap<Long, IAuthCompletionImpl> authCompletions = new ConcurrentHashMap<>();
  /**
   * Keyed by the UsbConnectionListener's own identifier; UsbTransferStub.register fills it and
   * onServiceDisconnected clears it.
   */
  protected static final ConcurrentHashMap<Long, UsbConnectionStateStub> usbConnectionStates = new ConcurrentHashMap<>();
  private static final CopyOnWriteArraySet<RealTimeListenerStub> realTimeListeners = new CopyOnWriteArraySet<>();
  /**
   * Public and mutable; onServiceDisconnected clears it.
   */
  public static ConcurrentHashMap<Long, SyncCompletion> syncCompletions = new ConcurrentHashMap<>();
  /**
   * Pending timed notification refresh. showNotification cancels it before sending new text, and
   * updateNotification sets it back to null when it runs.
   */
  private static ScheduledFuture<Void> notificationFuture = null;

  /**
   * Sent to the service by registerClient as this client's identifier.
   */
  private final long creationTime = System.nanoTime();
  private final AtomicReference<RemoteGHService> serviceRef;
  /**
   * Built once in the constructor and handed out by getRegisterClientTask.
   */
  private final Runnable registerClientTask;


  /**
   * Implements the logging calls of CustomLogService over the remote service. Each request either
   * runs on the cached executor or hands a callback object to the service. Results and failures
   * reach the caller's Consumer, mostly through the main handler, and failures are delivered
   * through helper runnables instead of being thrown.
   */
  public abstract static class HealthServiceProxy implements LogService {
    private final AtomicReference<RemoteGHService> serviceRef;

    public HealthServiceProxy(AtomicReference<RemoteGHService> serviceRef) {
      this.serviceRef = serviceRef;
    }

    // Throws the RemoteException unchecked when the service is gone.
    public RemoteGHService requireService() {
      try {
        RemoteGHService s = serviceRef.get();
        if (s == null) {
          throw new RemoteException("GarminHealth service has crashed or was not initialized. Please check logs and try again.");
        }
        return s;
      } catch (Throwable t) {
        throw sneakyRethrow(t);
      }
    }

    private static void acceptNullResult(Consumer onResult) {
      onResult.accept(null);
    }

    private static void acceptNullFlag(Consumer onResult) {
      onResult.accept(null);
    }

    @Override
    public void deleteLogRange(String macAddress, long startTimeMs, long stopTimeMs, Consumer<Boolean> onResult) {
      try {
        RemoteGHService svc = requireService();
        svc.cancelTransfer(macAddress, startTimeMs, stopTimeMs,
                new LoggedDataIntervalCallback(this, "hasLoggedDataWithInterval(" + macAddress + ")", onResult, macAddress));
      }
      catch (Exception ex) {
        postToMainThread(new ConsumerFlushRunnable(onResult, 2));
      }
    }

    /**
     * Runs on an executor thread. It blocks until LoggingResultCallback completes the SettableFuture, then
     * merges the collected parts and posts the merged result to the consumer on the main thread.
     */
    private Void getLoggedDataBlocking(String macAddress, long startTimeMs, long stopTimeMs, Consumer consumer) throws RemoteException {
      try {
        // Copy-on-write, because binder threads append parts while this thread waits.
        final CopyOnWriteArrayList<LoggingResult> parts = new CopyOnWriteArrayList<>();
        SettableFuture future = SettableFuture.create();
        String errorStr = "getLoggedDataForDevice(" + macAddress + ")";
        requireService().startTransfer(macAddress, startTimeMs, stopTimeMs, new LoggingResultCallback(this, errorStr, future, parts));
        // Waits, through ConcurrencyUtils.getOrThrow, on the future that LoggingResultCallback
        // completes with set(null) or fails in onError.
        ConcurrencyUtils.getOrThrow(future);
        // Merges while holding the same monitor that onLoggingResult holds when it appends, so no
        // part is added in the middle of the merge.
        synchronized (future) {
          LoggingResult result = AbstractServiceDeviceManager.mergeLoggingResultParts(parts);
          postToMainThread(new ServiceTaskRunner(4, consumer, result));
        }
        return null;
      } catch (Exception ex) {
        // On failure the consumer is still handed a ConsumerFlushRunnable on the main thread. The
        // exception is rethrown so the ListenableFuture returned by downloadLog fails as well.
        LOGGER.log("Issue Producing Logging Result for Partner Call", com.google.common.base.Throwables.getStackTraceAsString(ex));
        postToMainThread(new ConsumerFlushRunnable(consumer, 1));
        throw ex;
      }
    }

    /**
     * Submits the blocking download to the cached executor, so the caller's thread is not held
     * while parts stream in.
     */
    private ListenableFuture<Void> getLoggedDataAsync(String macAddress, long startTimeMs, long stopTimeMs, Consumer<LoggingResult> onResult) {
      return ConcurrencyUtils.getCachedExecutor().submit(() -> getLoggedDataBlocking(macAddress, startTimeMs, stopTimeMs, onResult));
    }

    @Override
    public void clearLog(String macAddress, Consumer<Boolean> onResult) {
      try {
        RemoteGHService svc = requireService();
        svc.registerCallback(macAddress, new LoggedDataExistsCallback(this, "hasLoggedData(" + macAddress + ")", onResult, macAddress));
      }
      catch (Exception ex) {
        postToMainThread(new ServiceStateRunnable(onResult, 2));
      }
    }

    /**
     * Asks the service, through scheduleTransfer, for a cursor over the logged data;
     * LoggingStreamCallback wraps the returned handle and hands it to onResult.
     */
    private void requestLoggedDataStream(String macAddress, String appId, OffsetDateTime startTime, OffsetDateTime stopTime, DataOrdering ordering, Consumer onResult) {
      try {
        String errorStr = "getLoggedDataStream(" + macAddress + ", " + appId + ")";
        RemoteGHService svc = requireService();
        // Both bounds are whole epoch seconds from toEpochSecond, so any sub-second part is
        // dropped; for example, 10:00:00.900Z and 10:00:00.100Z give the same value.
        long startMs = startTime.toEpochSecond();
        long endMs = stopTime.toEpochSecond();
        // The ordering is sent by enum name. A null ordering throws here and is handled by the
        // catch like any other failure.
        String orderStr = ordering.name();
        svc.scheduleTransfer(macAddress, appId, startMs, endMs, orderStr, new LoggingStreamCallback(this, errorStr, onResult));
      } catch (Exception ex) {
        LOGGER.log("Issue Producing Logging Stream for Partner Call", com.google.common.base.Throwables.getStackTraceAsString(ex));
        postToMainThread(new ConsumerTaskRunnable(onResult, 2));
      }
    }

    @Override
    public ListenableFuture<Void> downloadLog(String macAddress, long startTimeMs, long stopTimeMs, Consumer<LoggingResult> onResult) {
      return getLoggedDataAsync(macAddress, startTimeMs, stopTimeMs, onResult);
    }

    @Override
    public boolean hasLog(String macAddress, long startTimeMs, long stopTimeMs) {
      try {
        return requireService().isRangeValid(macAddress, startTimeMs, stopTimeMs);
      } catch (RemoteException ex) {
        AbstractGarminHealthService.logRemoteException(ex);
        return false;
      }
    }

    private static void acceptResult(Consumer onResult, LoggingResult result) {
      onResult.accept(result);
    }

    @Override
    public void getLoggedDataStream(String macAddress, String appId, OffsetDateTime startTime, OffsetDateTime stopTime, DataOrdering ordering, Consumer<Cursor> onResult) {
      ConcurrencyUtils.getCachedExecutor().execute(() -> requestLoggedDataStream(macAddress, appId, startTime, stopTime, ordering, onResult));
    }

    @Override
    public void getLoggedDataCount(String macAddress, LoggingType type, OffsetDateTime startTime, OffsetDateTime stopTime, Consumer<Integer> onSynced) {
      ConcurrencyUtils.getCachedExecutor().execute(() -> getLoggedDataStreamByType(macAddress, type, startTime, stopTime, onSynced));
    }

    private static void acceptNull(Consumer consumer) {
      consumer.accept(null);
    }

    private static void acceptNullCount(Consumer consumer) {
      consumer.accept(null);
    }

    /**
     * Same flow as requestLoggedDataStream, but keyed by the LoggingType name and sent through
     * scheduleSync. A null type builds the error string but fails at type.name() and lands in the
     * catch.
     */
    private void getLoggedDataStreamByType(String macAddress, LoggingType type, OffsetDateTime startTime, OffsetDateTime stopTime, Consumer onResult) {
      try {
        RemoteGHService svc = requireService();
        String errorStr = "getLoggedDataStream(" + macAddress + ", " + type + ")";
        long startMs = startTime.toEpochSecond();
        long endMs = stopTime.toEpochSecond();
        svc.scheduleSync(macAddress, type.name(), startMs, endMs, new LoggingCountCallback(this, errorStr, onResult));
      } catch (Exception ex) {
        LOGGER.log("Issue Producing Logging Stream for Partner Call", com.google.common.base.Throwables.getStackTraceAsString(ex));
        postToMainThread(new ConsumerNotifyRunnable(onResult, 2));
      }
    }

    private static void acceptNullValue(Consumer consumer) {
      consumer.accept(null);
    }

    /**
     * Public static entry points that let runnables elsewhere in the package deliver to a
     * Consumer; each forwards to its private helper, which passes null, or the given result, to
     * accept.
     */
    public static void dispatchNull(Consumer consumer) {
      acceptNull(consumer);
    }

    public static void dispatchNullCount(Consumer consumer) {
      acceptNullCount(consumer);
    }

    public static void dispatchNullResult(Consumer consumer) {
      acceptNullResult(consumer);
    }

    public static void dispatchResult(Consumer consumer, LoggingResult result) {
      acceptResult(consumer, result);
    }

    public static void dispatchNullFlag(Consumer consumer) {
      acceptNullFlag(consumer);
    }

    public static void dispatchNullValue(Consumer consumer) {
      acceptNullValue(consumer);
    }

    /**
     * Casts to the inferred unchecked T, so a checked Throwable escapes a method that does not
     * declare it. The RuntimeException return type lets callers write throw for flow analysis, but
     * the method never returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
      throw (T) thrown;
    }
  }

  /**
   * Android Cursor view over a remote LoggedDataCursor. AbstractCursor tracks row movement
   * locally, and every getter reads the current getPosition() row from the remote side. A
   * RemoteException is logged and turned into an IllegalStateException, because Cursor methods
   * cannot throw checked exceptions.
   */
  public static class LoggingCursor extends AbstractCursor implements AutoCloseable {
    private final LoggedDataCursor cursor;

    /**
     * The int argument is ignored.
     */
    public LoggingCursor(LoggedDataCursor cursor, int unused) {
      this(cursor);
    }

    private LoggingCursor(LoggedDataCursor cursor) {
      this.cursor = cursor;
    }

    @Override
    public int getCount() {
      try {
        return cursor.getCount();
      } catch (RemoteException e) {
        AbstractGarminHealthService.logRemoteException(e);
        throw new IllegalStateException("An error occurred processing request through GHService.. please check logs.");
      }
    }

    @Override
    public String[] getColumnNames() {
      try {
        return cursor.getStringArray(getPosition());
      } catch (RemoteException e) {
        AbstractGarminHealthService.logRemoteException(e);
        throw new IllegalStateException("An error occurred processing request through GHService.. please check logs.");
      }
    }

    @Override
    public String getString(int columnIndex) {
      try {
        return cursor.getStringAt(getPosition(), columnIndex);
      } catch (RemoteException e) {
        AbstractGarminHealthService.logRemoteException(e);
        throw new IllegalStateException("An error occurred processing request through GHService.. please check logs.");
      }
    }

    @Override
    public short getShort(int columnIndex) {
      try {
        return (short) cursor.getIntField(getPosition(), columnIndex);
      } catch (RemoteException e) {
        AbstractGarminHealthService.logRemoteException(e);
        throw new IllegalStateException("An error occurred processing request through GHService.. please check logs.");
      }
    }

    @Override
    public int getInt(int columnIndex) {
      try {
        return cursor.getIntAt(getPosition(), columnIndex);
      } catch (RemoteException e) {
        AbstractGarminHealthService.logRemoteException(e);
        throw new IllegalStateException("An error occurred processing request through GHService.. please check logs.");
      }
    }

    @Override
    public long getLong(int columnIndex) {
      try {
        return cursor.getLongAt(getPosition(), columnIndex);
      } catch (RemoteException e) {
        AbstractGarminHealthService.logRemoteException(e);
        throw new IllegalStateException("An error occurred processing request through GHService.. please check logs.");
      }
    }

    @Override
    public float getFloat(int columnIndex) {
      try {
        return cursor.getFloatAt(getPosition(), columnIndex);
      } catch (RemoteException e) {
        AbstractGarminHealthService.logRemoteException(e);
        throw new IllegalStateException("An error occurred processing request through GHService.. please check logs.");
      }
    }

    @Override
    public double getDouble(int columnIndex) {
      try {
        return cursor.getDoubleAt(getPosition(), columnIndex);
      } catch (RemoteException e) {
        AbstractGarminHealthService.logRemoteException(e);
        throw new IllegalStateException("An error occurred processing request through GHService.. please check logs.");
      }
    }

    @Override
    public boolean isNull(int columnIndex) {
      try {
        return cursor.getBoolean(getPosition(), columnIndex);
      } catch (RemoteException e) {
        AbstractGarminHealthService.logRemoteException(e);
        throw new IllegalStateException("An error occurred processing request through GHService.. please check logs.");
      }
    }

    @Override
    public void close() {
      super.close();
      try {
        cursor.close();
      } catch (RemoteException e) {
        AbstractGarminHealthService.logRemoteException(e);
        throw new IllegalStateException("An error occurred processing request through GHService.. please check logs.");
      }
    }

    /**
     * The empty override means AbstractCursor's own finalize logic does not run for this cursor;
     * the remote cursor is released only through close().
     */
    @Override
    public void finalize() {
    }
  }

  /**
   * Concatenates every per-type list from the parts, in part order, into one LoggingResult. An
   * empty list returns null, and null parts are skipped. Each builder list is created empty once
   * the first non-null part is seen, so a type that no part carried comes out as an empty list,
   * not null. For example, parts with 3 and 2 heart-rate samples give one list of 5, with the
   * first part's 3 first.
   */
  private static LoggingResult mergeLoggingResults(List<LoggingResult> parts) {
    if (parts.size() == 0) return null;

    LoggingResult.Builder builder = new LoggingResult.Builder();
    for (LoggingResult part : parts) {
      if (part == null) continue;

      if (builder.getZeroCrossingList() == null) {
        builder.setZeroCrossingList(new ArrayList<>());
      }
      if (part.getLoggedZeroCrossingList() != null) {
        builder.getZeroCrossingList().addAll(part.getLoggedZeroCrossingList());
      }

      if (builder.getStressList() == null) {
        builder.setStressList(new ArrayList<>());
      }
      if (part.getLoggedStressList() != null) {
        builder.getStressList().addAll(part.getLoggedStressList());
      }

      if (builder.getStepList() == null) {
        builder.setStepList(new ArrayList<>());
      }
      if (part.getLoggedStepList() != null) {
        builder.getStepList().addAll(part.getLoggedStepList());
      }

      if (builder.getSpo2List() == null) {
        builder.setSpo2List(new ArrayList<>());
      }
      if (part.getLoggedSpo2List() != null) {
        builder.getSpo2List().addAll(part.getLoggedSpo2List());
      }

      if (builder.getRespirationList() == null) {
        builder.setRespirationList(new ArrayList<>());
      }
      if (part.getLoggedRespirationList() != null) {
        builder.getRespirationList().addAll(part.getLoggedRespirationList());
      }

      if (builder.getBbiList() == null) {
        builder.setBbiList(new ArrayList<>());
      }
      if (part.getLoggedBBIList() != null) {
        builder.getBbiList().addAll(part.getLoggedBBIList());
      }

      if (builder.getHeartRateList() == null) {
        builder.setHeartRateList(new ArrayList<>());
      }
      if (part.getLoggedHeartRateList() != null) {
        builder.getHeartRateList().addAll(part.getLoggedHeartRateList());
      }

      if (builder.getActigraphyList() == null) {
        builder.setActigraphyList(new ArrayList<>());
      }
      if (part.getLoggedActigraphyList() != null) {
        builder.getActigraphyList().addAll(part.getLoggedActigraphyList());
      }

      if (builder.getAccelerometerList() == null) {
        builder.setAccelerometerList(new ArrayList<>());
      }
      if (part.getLoggedAccelerometerList() != null) {
        builder.getAccelerometerList().addAll(part.getLoggedAccelerometerList());
      }

      if (builder.getGyroscopeList() == null) {
        builder.setGyroscopeList(new ArrayList<>());
      }
      if (part.getLoggedGyroscopeList() != null) {
        builder.getGyroscopeList().addAll(part.getLoggedGyroscopeList());
      }

      if (builder.getEnhancedBBIList() == null) {
        builder.setEnhancedBBIList(new ArrayList<>());
      }
      if (part.getLoggedEnhancedBBIList() != null) {
        builder.getEnhancedBBIList().addAll(part.getLoggedEnhancedBBIList());
      }

      if (builder.getSkinTemperatureList() == null) {
        builder.setSkinTemperatureList(new ArrayList<>());
      }
      if (part.getLoggedSkinTemperatureList() != null) {
        builder.getSkinTemperatureList().addAll(part.getLoggedSkinTemperatureList());
      }

      if (builder.getWristStatusList() == null) {
        builder.setWristStatusList(new ArrayList<>());
      }
      if (part.getLoggedWristStatusList() != null) {
        builder.getWristStatusList().addAll(part.getLoggedWristStatusList());
      }

      // Logging events come from getLoggingEventData rather than a getLogged...List accessor, but
      // they are merged the same way.
      if (builder.getLoggingEventList() == null) {
        builder.setLoggingEventList(new ArrayList<>());
      }

      if (part.getLoggingEventData() != null) {
        builder.getLoggingEventList().addAll(part.getLoggingEventData());
      }

    }
    LoggingResult result = builder.build();

    // The size estimate is logged with the part count only for diagnostics; it does not change the
    // result.
    int partsSize = result.estimateSize();
    LOGGER.log("Merged LoggingResult in %d Parts. Estimated Size = %d mb", parts.size(), partsSize);
    return result;

  }

  // Builds the foreground notification text from the currently paired devices.
  private static Void updateNotification()
  {
    // With more than one paired device the text is a count, so 3 devices gives "3 devices
    // connected."; with exactly one device it is that model's simpleName followed by "
    // connected."; with no devices or a null set it falls back to the attempting message.
    Set<Device> deviceSet = DeviceManager.getDeviceManager().getPairedDevices();

    if (deviceSet != null && !deviceSet.isEmpty()) {
      String notificationText;
      if (deviceSet.size() > 1) {
        notificationText = String.format("%d devices", deviceSet.size());
      } else {
        Object device = deviceSet.toArray()[0];
        notificationText = ((Device)device).model().simpleName();
      }
      sendNotification("%s connected.", notificationText);
    } else {
      sendNotification("Attempting to communicate with Garmin devices...");
    }
    // Marks that no timed refresh is pending any more.
    notificationFuture = null;
    return null;
  }

  private static void cancelFuture(ListenableFuture<?> future)
  {
    // Passing false leaves a task that is already running uninterrupted.
    future.cancel(false);
  }

  private static void notifyServiceDisconnected(Consumer s)
  {
    // Delivers an ERROR_SERVICE_DISCONNECTED status to a logging-status consumer; other classes
    // reach it through dispatchServiceDisconnected.
    s.accept(new LegacyLoggingStatus(LegacyLoggingStatus.State.ERROR_SERVICE_DISCONNECTED));
  }

  /**
   * Binder-side receiver for connection events. Each notify method may be called on a binder
   * thread, so it posts to the main thread and only then calls the app's
   * DeviceConnectionStateListener. The identifier given to the service is the nanoTime at
   * construction.
   */
  public static class DeviceConnectionStateStub extends RemoteDeviceConnectionStateListener.Stub {
    private final DeviceConnectionStateListener listener;
    private final long creationTime;

    public DeviceConnectionStateStub(DeviceConnectionStateListener listener) {
      this.listener = listener;
      creationTime = System.nanoTime();
    }

    public static void dispatchDisconnected(DeviceConnectionStateStub stub, IChannel channel) {
      stub.handleDisconnected(channel);
    }

    public static void dispatchConnected(DeviceConnectionStateStub stub, IChannel channel) {
      stub.handleConnected(channel);
    }

    public static DeviceConnectionStateListener getListener(DeviceConnectionStateStub stub) {
      return stub.listener;
    }

    private void handleConnectionFailed(IChannel channel, FailureCode failureCode) {
      listener.onDeviceConnectionFailed(new SafeRemoteService(channel), failureCode);
    }

    private void handleDisconnected(IChannel channel) {
      // A RemoteException while reading the model name for the notification is ignored, so the
      // listener is still told of the disconnect; handleConnected does the same.
      try { showNotification(false, "%s disconnected.", channel.model().simpleName()); } catch (RemoteException ignored) { }
      listener.onDeviceDisconnected(new SafeRemoteService(channel));
    }

    private void handleConnected(IChannel channel) {
      try { showNotification(false, "%s connected.", channel.model().simpleName()); } catch (RemoteException ignored) { }
      listener.onDeviceConnected(new SafeRemoteService(channel));
    }

    @Override
    public void notifyConnected(IChannel channel) {
      postToMainThread(new BinderDispatchTask(this, channel, 0));
    }

    @Override
    public void notifyDisconnected(IChannel channel) {
      postToMainThread(new ServiceTaskRunner(0, this, channel));
    }

    @Override
    public void notifyFailed(IChannel channel, FailureCode failureCode) {
      // Failures post a lambda directly and show no notification, unlike connect and disconnect.
      postToMainThread(() -> handleConnectionFailed(channel, failureCode));
    }

    @Override
    public long getIdentifier() {
      return creationTime;
    }

    public void detachListener() {
      postToMainThread(new ListenerDisconnectRunnable(listener, 3));
    }
  }

  /**
   * Relays sync events to a SyncListener on the Handler given at construction, which is
   * mainHandler in addSyncListener. Start, stop and error first update the foreground notification
   * on the binder thread, then post. The constructor adds the stub to the static sync set.
   */
  public static class SyncListenerStub extends RemoteSyncListener.Stub {
    public final long creationTime = System.nanoTime();
    public final SyncListener listener;
    public final Handler handler;

    public SyncListenerStub(SyncListener listener, Handler handler) {
      this.listener = listener;
      this.handler = handler;
      getSyncListeners().add(this);
    }

    public static void dispatchStarted(SyncListenerStub stub, IChannel channel) {
      stub.handleStarted(channel);
    }

    public static void dispatchSyncFailed(SyncListenerStub stub, IChannel channel, SyncException exception) {
      stub.handleSyncFailed(channel, exception);
    }

    public static void dispatchComplete(SyncListenerStub stub, IChannel channel) {
      stub.handleComplete(channel);
    }

    public static void dispatchProgress(SyncListenerStub stub, IChannel channel, int complete) {
      stub.handleProgress(channel, complete);
    }

    private void handleProgress(IChannel channel, int complete) {
      listener.onSyncProgress(new SafeRemoteService(channel), complete);
    }

    /**
     * Reads the file name over the SyncFileNameCallback each time the supplier is called, so the service
     * is asked for the path only when the listener wants the file.
     */
    private static File resolveFile(SyncFileNameCallback download) throws RemoteException {
      String path = download.getFileName();
      return new File(path);
    }

    private void handleAuditComplete(IChannel channel, boolean hadLogging, SyncFileNameCallback downloadCallback) {
      listener.onSyncAuditComplete(new SafeRemoteService(channel), hadLogging, () -> resolveFile(downloadCallback));
    }

    private void handleSyncFailed(IChannel channel, SyncException exception) {
      listener.onSyncFailed(new SafeRemoteService(channel), exception);
    }

    private void handleComplete(IChannel channel) {
      listener.onSyncComplete(new SafeRemoteService(channel));
    }

    private void handleStarted(IChannel channel) {
      listener.onSyncStarted(new SafeRemoteService(channel));
    }

    @Override
    public void onStart(IChannel channel) throws RemoteException {
      // Persistent, so no timed refresh replaces this text; it stays until onStop or onError shows
      // the next message.
      showNotification(true, "%s syncing data...", channel.model().simpleName());
      handler.post(new ServiceTaskRunner(5, this, channel));
    }

    @Override
    public void onProgress(IChannel channel, int complete) {
      handler.post(new DeferredInvocation(this, channel, complete));
    }

    @Override
    public void onStop(IChannel channel) throws RemoteException {
      showNotification(false, "%s sync complete!", channel.model().simpleName());
      handler.post(new BinderDispatchTask(this, channel, 2));
    }

    @Override
    public void onError(IChannel channel, GHException ex) throws RemoteException {
      showNotification(false, "%s sync failed.", channel.model().simpleName());

      // The listener always gets a SyncException. With no cause it gets a new one with a fixed
      // message; a SyncException cause is passed through unchanged; any other cause is wrapped and
      // kept as the cause. For example, an IOException cause arrives inside a SyncException whose
      // getCause() is that IOException.
      Throwable cause = ex.getCause();
      SyncException syncException;
      if (cause == null) {
        syncException = new SyncException("There was a sync failure from the service SDK, but the exception was null");
      } else if (cause instanceof SyncException) {
        syncException = (SyncException) cause;
      } else {
        syncException = new SyncException("Sync failure from service SDK returned a non-SyncException, wrapping", cause);
      }

      handler.post(new callbacks.SyncFailureRunnable(this, channel, syncException, 1));
    }

    @Override
    public void onComplete(IChannel channel, boolean hadLogging, SyncFileNameCallback downloadCallback) {
      handler.post(() -> handleAuditComplete(channel, hadLogging, downloadCallback));
    }

    @Override
    public long getIdentifier() {
      return creationTime;
    }

    /**
     * Takes the handler as a parameter; onServiceDisconnected passes mainHandler.
     */
    public void notifyDetached(Handler handler) {
      handler.post(new ListenerDisconnectRunnable(listener, 4));
    }
  }

  /**
   * Abstract binder receiver for pairing events. listener is protected so removePairedListener can
   * match on it. Events go through postNamed, labelled with the name of the listener method they
   * reach.
   */
  public abstract static class DevicePairedStateStub extends RemoteDevicePairedStateListener.Stub {
    protected final DevicePairedStateListener listener;
    private final long creationTime;

    public DevicePairedStateStub(DevicePairedStateListener listener) {
      this.listener = listener;
      this.creationTime = System.nanoTime();
    }

    public static void dispatchPaired(DevicePairedStateStub stub, IChannel channel) {
      stub.handlePaired(channel);
    }

    public static void dispatchUnpaired(DevicePairedStateStub stub, String macAddr) {
      stub.handleUnpaired(macAddr);
    }

    public static void dispatchSetupComplete(DevicePairedStateStub stub, IChannel channel) {
      stub.handleSetupComplete(channel);
    }

    private void handlePaired(IChannel channel) {
      listener.onDevicePaired(new SafeRemoteService(channel));
    }

    private void handleSetupComplete(IChannel channel) {
      listener.onDeviceSetupComplete(new SafeRemoteService(channel));
    }

    public void handleUnpaired(String macAddr) {
      listener.onDeviceUnpaired(macAddr);
    }

    @Override
    public long getIdentifier() {
      return creationTime;
    }

    @Override
    public void notifyPaired(IChannel channel) throws RemoteException {
      // Only pairing shows a notification; setup completion and unpairing are posted without one.
      showNotification(false, "%s paired successfully!", channel.model().simpleName());
      postNamed(new ServiceTaskRunner(3, this, channel), "onDevicePaired()");
    }

    @Override
    public void notifySetupComplete(IChannel channel) {
      postNamed(new BinderDispatchTask(this, channel, 1), "onDeviceSetupComplete()");
    }

    @Override
    public void onDeviceUnpaired(String device) {
      postNamed(new app.firebase.bridge.PluginRunnable(5, this, device), "onDeviceUnpaired()");
    }

    public void detachListener() {
      postToMainThread(new ListenerDisconnectRunnable(listener, 2));
    }
  }

  /**
   * Wraps a GarminDeviceScanner for the service. Scan results and failures are posted to the main
   * thread, while the scan-option getters and setters run synchronously on the calling binder
   * thread and log errors instead of throwing them.
   */
  public static class DeviceScannerStub extends IGarminDeviceScanner.Stub {
    private final GarminDeviceScanner scanner;

    private final long creationTime;

    public DeviceScannerStub(GarminDeviceScanner listener) {
      this.scanner = listener;
      this.creationTime = System.nanoTime();
    }

    public static void dispatchBatchScanned(DeviceScannerStub stub, ArrayList<ScannedBleDevice> devices) {
      stub.notifyBatchScanned(devices);
    }

    public static GarminDeviceScanner getScanner(DeviceScannerStub stub) {
      return stub.scanner;
    }

    @Override
    public void onDeviceFound(ScannedBleDevice device) {
      postToMainThread(() -> notifyScannedDevice(device));
    }

    private void notifyScannedDevice(ScannedBleDevice device) {
      scanner.onScannedDevice(device);
    }

    private void notifyBatchScanned(List<ScannedBleDevice> devices) {
      scanner.onBatchScannedDevices(devices);
    }

    @Override
    public void onDevicesFound(List<ScannedBleDevice> results) {
      // Copied into a new ArrayList before posting, so the list delivered later holds the entries
      // as they were when the callback ran.
      ArrayList<ScannedBleDevice> list = new ArrayList<>(results);
      postToMainThread(new ServiceTaskRunner(1, this, list));
    }

    @Override
    public void setTimeout(int errorCode) {
      postToMainThread(() -> notifyScanFailed(errorCode));
    }

    @Override
    public void stopScan() {
      postToMainThread(new ScannerCleanupRunnable(scanner, 2));
    }

    private void notifyScanFailed(int errorCode) {
      scanner.onScanFailed(errorCode);
    }

    @Override
    public void setActive(boolean callback) {
      try {
        scanner.setRedeliverPreviousScans(callback);
      } catch (Exception e) {
        LOGGER.log("Error interfacing with device scanner...", e);
      }
    }

    @Override
    public void setPairMode(boolean probe) {
      try {
        scanner.setShouldProbeToScan(probe);
      } catch (Exception e) {
        LOGGER.log("Error interfacing with device scanner...", e);
      }
    }

    @Override
    public long getIdentifier() {
      return this.creationTime;
    }

    @Override
    public boolean isScanning() {
      // Falls back to true when the scanner throws; getShouldProbeToScan does the same.
      try {
        return scanner.getRedeliverPreviousScans();
      } catch (Exception e) {
        LOGGER.log("Error interfacing with device scanner...", e);
        return true;
      }
    }

    @Override
    public boolean isRunning() {
      try {
        return scanner.getShouldProbeToScan();
      } catch (Exception e) {
        LOGGER.log("Error interfacing with device scanner...", e);
        return true;
      }
    }

    public void detachListener() {
      postToMainThread(new ServiceCallbackRunnable(scanner, 2));
    }
  }

  /**
   * Posts each real-time update to mainHandler before calling the RealTimeDataListener, so
   * listeners see updates on the main thread in the order they arrived.
   */
  public static class RealTimeListenerStub extends IRealTimeDataListener.Stub {
    private final RealTimeDataListener listener;
    private final long creationTime;

    public RealTimeListenerStub(RealTimeDataListener listener) {
      this.listener = listener;
      this.creationTime = System.nanoTime();
    }

    public static RealTimeDataListener getListener(RealTimeListenerStub stub) {
      return stub.listener;
    }

    private void dispatchDataUpdate(String macAddress, RealTimeDataType dataType, RealTimeResult result) {
      listener.onDataUpdate(macAddress, dataType, result);
    }

    @Override
    public void onDataUpdate(String macAddress, RealTimeDataType dataType, RealTimeResult result) {
      mainHandler.post(() -> dispatchDataUpdate(macAddress, dataType, result));
    }

    @Override
    public long getIdentifier() {
      return creationTime;
    }

    public void notifyDetached() {
      mainHandler.post(new ServiceCallbackRunnable(listener, 3));
    }
  }

  /**
   * Passkey completion that crosses a Parcel by identity: writeToParcel writes only the creation
   * nanoTime, and CREATOR looks that key up in authCompletions. Unparcelling therefore gives the
   * live instance only in a process whose map still holds it, and null once setPasskey has removed
   * it.
   */
  public static class IAuthCompletionImpl implements AuthCompletion {
    public static final Parcelable.Creator<IAuthCompletionImpl> CREATOR = new Parcelable.Creator<IAuthCompletionImpl>() {
      @Override
      public IAuthCompletionImpl createFromParcel(Parcel in) {
        return authCompletions.get(in.readLong());
      }

      @Override
      public IAuthCompletionImpl[] newArray(int size) {
        return new IAuthCompletionImpl[size];
      }
    };

    private final RemoteAuthCompletion passkeyCallback;
    private final long creationTime;

    public IAuthCompletionImpl(RemoteAuthCompletion callback) {
      this.passkeyCallback = callback;
      this.creationTime = System.nanoTime();
      authCompletions.put(this.creationTime, this);
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void setPasskey(int passkey) {
      // A RemoteException from the callback is dropped. The map entry is removed whether or not
      // the call succeeds, yet this object can still forward later passkeys directly.
      try {
        passkeyCallback.setPasskey(passkey);
      } catch (RemoteException e) {
      } finally {
        // one-shot callback: unregister after use
        authCompletions.remove(creationTime);
      }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeLong(this.creationTime);
    }
  }

  /**
   * Implements DeviceManagerDelegate by forwarding to the remote service read from serviceRef.
   * Registration methods wrap the app callback in a stub, register it remotely, and keep the stub
   * in the static set only when the service accepts it. Removal finds stubs by the identity of the
   * app callback. A RemoteException is logged and turned into false, null or an early return, not
   * thrown.
   */
  public abstract static class ServiceDeviceManagerImpl implements DeviceManagerDelegate {
    /**
     * Real-time delegate returned by getSettings; this class's add, remove, start and stop
     * real-time methods forward to it.
     */
    private final RealTimeSubscriptionManager realTimeDelegate = new RealTimeSubscriptionManager() {
      @Override
      public void subscribe(RealTimeDataListener callback, Set<? extends RealTimeDataType> dataTypes) {
        GHException ex;
        try {
          RealTimeListenerStub stub = new RealTimeListenerStub(callback);
          ex = ServiceDeviceManagerImpl.this.requireService().registerRealTimeListener(stub, new ArrayList<>(dataTypes));
          if (ex == null) {
            getRealTimeListeners().add(stub);
          }
        } catch (RemoteException rex) {
          AbstractGarminHealthService.logRemoteException(rex);
          return;
        }
        // Rethrown after the try, so a RemoteException cause is not caught by the handler above
        // and swallowed; the service's error reaches the caller unchecked.
        if (ex != null) {
          ErrorUtils.rethrowUnchecked(ex.getCause());
        }
      }

      @Override
      public void unsubscribe(RealTimeDataListener callback, Set<? extends RealTimeDataType> dataTypes) {
        GHException ex;
        try {
          ex = null;
          // Every stub that wraps this exact callback object is processed, and ex ends up holding
          // the reply for the last one.
          for (RealTimeListenerStub wrapper : getRealTimeListeners()) {
            if (RealTimeListenerStub.getListener(wrapper) == callback) {
              ex = ServiceDeviceManagerImpl.this.requireService().unregisterRealTimeListener(wrapper, new ArrayList<>(dataTypes));
              if (ex == null) {
                getRealTimeListeners().remove(wrapper);
              }
            }
          }
        } catch (RemoteException rex) {
          AbstractGarminHealthService.logRemoteException(rex);
          return;
        }
        if (ex != null) {
          ErrorUtils.rethrowUnchecked(ex.getCause());
        }
      }

      @Override
      public void subscribe(String macAddress, Set<? extends RealTimeDataType> dataTypes) {
        GHException ex;
        try {
          ex = ServiceDeviceManagerImpl.this.requireService().stopRealTimeData(macAddress, new ArrayList(dataTypes));
        } catch (RemoteException rex) {
          AbstractGarminHealthService.logRemoteException(rex);
          return;
        }
        if (ex != null) {
          ErrorUtils.rethrowUnchecked(ex.getCause());
        }
      }

      @Override
      public void unsubscribe(String macAddress, Set<? extends RealTimeDataType> dataTypes) {
        GHException ex;
        try {
          ex = ServiceDeviceManagerImpl.this.requireService().startRealTimeData(macAddress, new ArrayList(dataTypes));
        } catch (RemoteException rex) {
          AbstractGarminHealthService.logRemoteException(rex);
          return;
        }
        if (ex != null) {
          ErrorUtils.rethrowUnchecked(ex.getCause());
        }
      }
    };
    private final AtomicReference<RemoteGHService> serviceRef;

    /**
     * Removes a future from the set that onServiceDisconnected cancels.
     */
    public static void releasePendingFuture(ListenableFuture<?> future) {
      releasePendingFutureStatic(future);
    }

    public RemoteGHService requireService() throws RemoteException {
      RemoteGHService s = serviceRef.get();
      if (s == null)
        throw new RemoteException("GarminHealth service has crashed or was not initialized. Please check logs and try again.");
      else
        return s;
    }

    @Override
    public boolean disableReconnection(String macAddress) {
      try {
        return requireService().isConnected(macAddress);
      } catch (RemoteException e) {
        AbstractGarminHealthService.logRemoteException(e);
        return false;
      }
    }

    @Override
    public ListenableFuture<Boolean> forgetDevice(String macAddress) {
      try {
        // The future is tracked so onServiceDisconnected can cancel it if the service goes away
        // first; the added listener runs on the cached executor when the future completes.
        ListenableFuture<Boolean> future = FutureUtils.asBooleanFuture(requireService().getProfile(macAddress));
        pendingDeviceFutures.add(future);
        future.addListener(new ServiceCallbackRunnable(future, 1), ConcurrencyUtils.getCachedExecutor());
        return future;
      } catch (Exception ex) {
        // Failures come back as an already-failed future carrying the exception rather than as a
        // thrown exception, so callers handle errors only through the future.
        if (ex instanceof RemoteException) AbstractGarminHealthService.logRemoteException((RemoteException) ex);
        com.google.common.util.concurrent.SettableFuture<Boolean> failed = com.google.common.util.concurrent.SettableFuture.create();
        failed.setException(ex);
        return failed;
      }
    }

    @Override
    public Set<Device> getDevices() {
      // Returns null, not an empty set, when the service returns no list or the call fails;
      // addresses whose getDevice is null are left out.
      try {
        Set<Device> devices = new HashSet<>();
        List<String> addresses = requireService().getDeviceNames();
        if (addresses == null) {
          return null;
        }
        for (String address : addresses) {
          Device d = getDevice(address);
          if (d != null) devices.add(d);
        }
        return devices;
      } catch (RemoteException ex) {
        return null;
      }
    }

    @Override
    public Device getDevice(String address) {
      try {
        final IChannel channel = requireService().getChannel(address);
        if (channel == null) return null;

        // A stored service-side error is rethrown unchecked. If its cause is itself a
        // RemoteException, the catch below takes it and the method returns null.
        if (channel.getLastException() != null) {
          ErrorUtils.rethrowUnchecked(channel.getLastException().getCause());
        }

        return new SafeRemoteService(channel);
      } catch (RemoteException ex) {
        AbstractGarminHealthService.logRemoteException(ex);
        return null;
      }
    }

    @Override
    public RealTimeSubscriptionManager getSettings() {
      return realTimeDelegate;
    }

    private static void releasePendingFutureStatic(ListenableFuture<?> future) {
      pendingDeviceFutures.remove(future);
    }

    @Override
    public boolean addConnectionListener(DeviceConnectionStateListener callback) {
      try {
        DeviceConnectionStateStub stub = new DeviceConnectionStateStub(callback);
        // The stub is kept locally only when the service accepted it, so the local set tracks the
        // remote registrations.
        boolean enabled = requireService().addConnectionStateListener(stub);

        if (enabled) {
          getConnectionStateListeners().add(stub);
        }
        return enabled;
      } catch (RemoteException e) {
        AbstractGarminHealthService.logRemoteException(e);
        return false;
      }
    }

    @Override
    public boolean addPairedListener(DevicePairedStateListener callback) {
      try {
        // Uses the PairingDeviceManager subclass, since DevicePairedStateStub itself is abstract.
        PairingDeviceManager.ServiceAuthListener stub = new PairingDeviceManager.ServiceAuthListener(callback);
        boolean enabled = requireService().addPairedStateListener(stub);

        if (enabled) {
          getPairedStateListeners().add(stub);
        }
        return enabled;
      } catch (RemoteException e) {
        AbstractGarminHealthService.logRemoteException(e);
        return false;
      }
    }

    @Override
    public boolean removeConnectionListener(DeviceConnectionStateListener callback) {
      try {
        // Returns the service's answer for the last matching stub, or false when no stub wraps
        // this callback; the same rule holds in the other remove methods.
        boolean result = false;
        for (DeviceConnectionStateStub wrapper : getConnectionStateListeners()) {
          if (DeviceConnectionStateStub.getListener(wrapper) == callback) {
            result = requireService().removeConnectionStateListener(wrapper);
            if (result) {
              getConnectionStateListeners().remove(wrapper);
            }
          }
        }
        return result;
      } catch (RemoteException e) {
        AbstractGarminHealthService.logRemoteException(e);
        return false;
      }
    }

    @Override
    public boolean registerScanner(GarminDeviceScanner callback) {
      try {
        DeviceScannerStub stub = new DeviceScannerStub(callback);
        boolean enabled = requireService().registerDeviceScanner(stub);
        if (enabled) {
          getScannerListeners().add(stub);
        }
        return enabled;
      } catch (RemoteException e) {
        AbstractGarminHealthService.logRemoteException(e);
        return false;
      }
    }

    @Override
    public boolean removePairedListener(DevicePairedStateListener callback) {
      try {
        boolean result = false;
        for (DevicePairedStateStub wrapper : getPairedStateListeners()) {
          if (wrapper.listener == callback) {
            result = requireService().removePairedStateListener(wrapper);
            if (result) {
              getPairedStateListeners().remove(wrapper);
            }
          }
        }
        return result;
      } catch (RemoteException e) {
        AbstractGarminHealthService.logRemoteException(e);
        return false;
      }
    }

    @Override
    public boolean addSyncListener(SyncListener callback) {
      try {
        // Sync callbacks are delivered on mainHandler.
        SyncListenerStub stub = new SyncListenerStub(callback, mainHandler);
        boolean enabled = requireService().addSyncListener(stub);
        if (enabled) {
          getSyncListeners().add(stub);
        }
        return enabled;
      } catch (RemoteException e) {
        AbstractGarminHealthService.logRemoteException(e);
        return false;
      }
    }

    @Override
    public boolean removeScanner(GarminDeviceScanner callback) {
      try {
        boolean result = false;
        for (DeviceScannerStub wrapper : getScannerListeners()) {
          if (DeviceScannerStub.getScanner(wrapper) == callback) {
            result = requireService().unregisterDeviceScanner(wrapper);
            if (result) {
              getScannerListeners().remove(wrapper);
            }
          }
        }
        return result;
      } catch (RemoteException e) {
        AbstractGarminHealthService.logRemoteException(e);
        return false;
      }
    }

    @Override
    public boolean connectUsbDevice(DeviceTransport transport, UsbDeviceInfo info) throws GarminUsbException {
      try {
        UsbTransferStub usbStub = new UsbTransferStub(transport, mainHandler);
        GHException ex = requireService().openUsbDevice(usbStub, info);

        // A GarminUsbException cause is rethrown as it is; any other cause, null included, is
        // wrapped with UsbError.OTHER. A RemoteException from the binder call returns false
        // instead.
        if (ex != null) {
          Throwable cause = ex.getCause();
          if (cause instanceof GarminUsbException) {
            throw (GarminUsbException)cause;
          } else {
            throw new GarminUsbException(cause, UsbError.OTHER);
          }
        }
        return true;
      } catch (RemoteException e) {
        AbstractGarminHealthService.logRemoteException(e);
        return false;
      }
    }

    @Override
    public boolean removeSyncListener(SyncListener callback) {
      try {
        boolean result = false;
        for (SyncListenerStub wrapper : getSyncListeners()) {
          if (wrapper.listener == callback) {
            result = requireService().removeSyncListener(wrapper);
            if (result) {
              getSyncListeners().remove(wrapper);
            }
          }
        }
        return result;
      } catch (RemoteException e) {
        AbstractGarminHealthService.logRemoteException(e);
        return false;
      }
    }

    @Override
    public boolean addUsbDevice(UsbDeviceInfo info) {
      try {
        // Returns the service's USB-permission answer for the device, or false if the call fails.
        return requireService().hasUsbPermission(info);
      } catch (RemoteException ex) {
        AbstractGarminHealthService.logRemoteException(ex);
        return false;
      }
    }

    @Override
    public void removeRealTimeListener(RealTimeDataListener callback, Set<RealTimeDataType> dataTypes) {
      realTimeDelegate.unsubscribe(callback, dataTypes);
    }

    @Override
    public void addSessionListener(CompanionPairer pairer) {
      try {
        CompanionDeviceStub stub = new CompanionDeviceStub(pairer, mainHandler);
        // The stub is not kept in any static set, so onServiceDisconnected does not notify it.
        requireService().setCallback(stub);
      } catch (RemoteException e) {
        AbstractGarminHealthService.logRemoteException(e);
      }
    }

    @Override
    public void stopRealTimeData(String address, Set<RealTimeDataType> dataTypes) {
      realTimeDelegate.unsubscribe(address, dataTypes);
    }

    @Override
    public void addRealTimeListener(RealTimeDataListener callback, Set<RealTimeDataType> dataTypes) {
      realTimeDelegate.subscribe(callback, dataTypes);
    }

    @Override
    public void startRealTimeData(String address, Set<RealTimeDataType> dataTypes) {
      realTimeDelegate.subscribe(address, dataTypes);
    }

    @Override
    public void sendMessage(byte[] payload, Consumer<byte[]> onResult) {
      // Runs on the cached executor, so onResult is called on that executor thread, not the main
      // thread, with the service's reply or with null when the binder call fails.
      ConcurrencyUtils.getCachedExecutor().execute(() -> deliverServiceBytes(onResult, payload));
    }

    private void deliverServiceBytes(Consumer cb, byte[] payload) {
      try {
        cb.accept(requireService().processPayload(payload));
      } catch (RemoteException ex) {
        cb.accept(null);
        AbstractGarminHealthService.logRemoteException(ex);
      }
    }

    public ServiceDeviceManagerImpl(AtomicReference<RemoteGHService> service) {
      serviceRef = service;
    }

    @Override
    public boolean enableReconnection(String address) {
      try {
        return requireService().isPaired(address);
      } catch (RemoteException e) {
        AbstractGarminHealthService.logRemoteException(e);
        return false;
      }
    }
  }

  /**
   * Answers the service's companion-device questions by running the CompanionPairer call on the
   * cached executor and blocking the binder thread on get(). Any Throwable, whether thrown by the
   * pairer or raised by an interrupted wait, is logged and answered with false.
   */
  public static class CompanionDeviceStub extends ICompanionDeviceDelegate.Stub {
    private final CompanionPairer companion;
    private final Handler handler;
    private final long creationTime;

    public CompanionDeviceStub(CompanionPairer companion, Handler handler){
      this.companion = companion;
      this.handler = handler;
      this.creationTime = System.nanoTime();
    }

    private Boolean pairCompanion(String brand, InitArgs initArgs) {
      return companion.pairCompanionDevice(brand, initArgs);
    }

    private Boolean checkCompanion(String brand) {
      return companion.isCompanionDevice(brand);
    }

    /**
     * Unboxes the Boolean, so a null value throws NullPointerException.
     */
    private static int booleanToInt(Boolean b) { return b ? 1 : 0; }

    private Boolean unpairCompanion(String brand) {
      return companion.unpairCompanionDevice(brand);
    }

    @Override
    public boolean isSupportedDevice(String devName) {
      try {
        return ConcurrencyUtils.getCachedExecutor().submit(() -> checkCompanion(devName)).get();
      } catch (Throwable e) {
        LOGGER.log("Error occurred while attempting to check Companion device.", e);
        return false;
      }
    }

    @Override
    public boolean isEnabled(String devName) {
      try {
        return ConcurrencyUtils.getCachedExecutor().submit(() -> unpairCompanion(devName)).get();
      } catch (Throwable e) {
        LOGGER.log("Error occurred while attempting to unpair Companion device.", e);
        return false;
      }
    }

    @Override
    public boolean initialize(String devName, InitArgs initArgs) {
      try {
        return ConcurrencyUtils.getCachedExecutor().submit(() -> pairCompanion(devName, initArgs)).get();
      } catch (Throwable e) {
        LOGGER.log("Error occurred while attempting to pair Companion device.", e);
        return false;
      }
    }

    @Override
    public int[] getFeatureCodes(String[] features) {
      // Runs pairAll directly on the binder thread. Each Boolean maps to 1 or 0, so [true, false,
      // true] gives [1, 0, 1]; a null array or a null element throws, and the method returns null.
      try {
        Boolean[] granted = companion.pairAll(features);
        return Arrays.stream(granted).mapToInt(CompanionDeviceStub::booleanToInt).toArray();
      } catch (Throwable e) {
        LOGGER.log("Error occurred while attempting to request user permission.", e);
        return null;
      }
    }
  }

  /**
   * Connects the service's USB delegate calls to a DeviceTransport. Event-style calls are posted
   * to the handler and return at once. Query and transfer calls run synchronously on the binder
   * thread and turn any exception into a logged default: an empty list, false or null. It also
   * keeps USB connection listeners in usbConnectionStates, keyed by their own identifier.
   */
  public static class UsbTransferStub extends IUsbConnection.UsbDelegateStub {
    private final DeviceTransport usbService;
    private final Handler handler;
    private final long creationTime;

    public UsbTransferStub(DeviceTransport service, Handler handler) {
      this.usbService = service;
      this.handler = handler;
      this.creationTime = System.nanoTime();
    }

    private void notifyIntValue(long callback, int value) {
      // A negative value is reported as null, so -1 gives null and 42 gives 42.
      usbService.reportProgress(callback, value < 0 ? null : Integer.valueOf(value));
    }

    private void notifyId(long macAddress) {
      usbService.cancelTransfer(macAddress);
    }

    private void notifyFlag(long macAddress, boolean finished) {
      usbService.onTransferResult(macAddress, finished);
    }

    private void notifyCompleted(long id) {
      usbService.resetTransfer(id);
    }

    private void notifyUsbError(long macAddress, GHException e, UsbError code) {
      usbService.reportError(macAddress, e.getCause(), code);
    }

    @Override
    public void start(long macAddress) {
      handler.post(() -> notifyCompleted(macAddress));
    }

    @Override
    public void configure(long callback, int value) {
      handler.post(() -> notifyIntValue(callback, value));
    }

    @Override
    public void stop(long macAddress) {
      handler.post(() -> notifyId(macAddress));
    }

    @Override
    public void setEnabled(long macAddress, boolean finished) {
      handler.post(() -> notifyFlag(macAddress, finished));
    }

    @Override
    public void reportError(long macAddress, GHException e, UsbError code) {
      handler.post(() -> notifyUsbError(macAddress, e, code));
    }

    @Override
    public List<UpdateFile> getUpdateFiles(long macAddress, int cookie) {
      // An empty list, not null, is returned on failure, as in getDataTypes; listFiles and
      // queryString return null instead.
      try {
        return usbService.listUpdates(macAddress, cookie);
      } catch (Exception ex) {
        LOGGER.log("Error occurred queuing USB uploads.", ex);
        return Collections.emptyList();
      }
    }

    @Override
    public boolean startUpdate(UpdateFile uploadFile, int fileId, long macaddr, String dest, long filterFlags, int subType) {
      try {
        return usbService.uploadFileFromPath(
                uploadFile, fileId, macaddr, dest, filterFlags, subType
        );
      } catch (Exception ex) {
        LOGGER.log("Error occurred pushing Update file...", ex);
        return false;
      }
    }

    @Override
    public boolean verify(int fileId, boolean stopped, long filterFlags, int subType) {
      try {
        return usbService.requestTransfer(fileId, stopped, filterFlags, subType);
      } catch (Exception ex) {
        LOGGER.log("Error occurred deleting USB file.", ex);
        return false;
      }
    }

    @Override
    public List<UsbFileInfo> listFiles(DataType subType, long macaddr, int cookie) {
      try {
        return usbService.listFiles(subType, macaddr, cookie);
      } catch (Exception ex) {
        LOGGER.log("Error occurred enumerating USB files.", ex);
        return null;
      }
    }

    @Override
    public String queryString(int param1, int param2, long filterFlags, int subType) {
      try {
        return usbService.readString(param1, param2, filterFlags, subType);
      } catch (Exception ex) {
        LOGGER.log("Error occurred transferring USB file.", ex);
        return null;
      }
    }


    @Override
    public List<DataType> getDataTypes(long macaddr, int cookie) {
      try {
        return usbService.listDataTypes(macaddr, cookie);
      } catch (Exception ex) {
        LOGGER.log("Error occurred queuing USB downloads.", ex);

        return Collections.emptyList();
      }
    }

    @Override
    public boolean register(UsbConnectionListener stub) throws RemoteException {
      // The wrapper is stored only when queueRequest accepts it. Registering the same identifier
      // again replaces the stored wrapper.
      final long id = stub.getIdentifier();
      final UsbConnectionStateStub wrapper = new UsbConnectionStateStub(stub, usbService);

      boolean wasRegistered = usbService.queueRequest(wrapper);

      if (wasRegistered) {
        usbConnectionStates.put(id, wrapper);
      }
      return wasRegistered;
    }

    @Override
    public boolean unregister(UsbConnectionListener registered) throws RemoteException {
      long id = registered.getIdentifier();
      boolean result = false;

      // An unknown identifier returns false without calling the transport, and the entry is
      // removed only when cancelRequest succeeds.
      UsbConnectionStateStub wrapper = usbConnectionStates.get(id);
      if (wrapper != null) {
        result = usbService.cancelRequest(wrapper);
      }

      if (result) {
        usbConnectionStates.remove(id);
      }

      return result;
    }

    @Override
    public long getIdentifier() {
      return creationTime;
    }
  }

  /**
   * Adapts a remote UsbConnectionListener to the local UsbDeviceStateListener interface, answering false
   * whenever the binder call fails.
   */
  public static class UsbConnectionStateStub implements UsbDeviceStateListener {
    private final UsbConnectionListener callback;
    /**
     * The transport this listener was queued on, which detach takes it off again.
     */
    private final DeviceTransport transport;

    public UsbConnectionStateStub(UsbConnectionListener callback, DeviceTransport transport) {
      this.callback = callback;
      this.transport = transport;
    }

    /**
     * Run on the main thread once the service is gone: the service's listener can no longer be
     * reached, so it leaves the transport's queue.
     */
    public void detach() {
      transport.cancelRequest(this);
    }

    @Override
    public boolean onConnectionStateChanged(ConnectionStateMap stateMap) {
      try {
        return callback.onConnectionStateChanged(stateMap);
      } catch (RemoteException ex) {
        AbstractGarminHealthService.logRemoteException(ex);
        return false;
      }
    }

    @Override
    public boolean onDeviceAttached(long vendorId, int productId) {
      try {
        return callback.onDeviceAttached(vendorId, productId);
      } catch (RemoteException ex) {
        AbstractGarminHealthService.logRemoteException(ex);
        return false;
      }
    }

    @Override
    public boolean onDeviceStateChanged(long vendorId, int productId, int fileId) {
      try {
        return callback.onDeviceStateChanged(vendorId, productId, fileId);
      } catch (RemoteException ex) {
        AbstractGarminHealthService.logRemoteException(ex);
        return false;
      }
    }

    @Override
    public boolean onDeviceDetached(long vendorId, int productId) {
      try {
        return callback.onDeviceDetached(vendorId, productId);
      } catch (RemoteException ex) {
        AbstractGarminHealthService.logRemoteException(ex);
        return false;
      }
    }

    @Override
    public boolean isConnected() {
      try {
        return callback.isConnected();
      } catch (RemoteException ex) {
        AbstractGarminHealthService.logRemoteException(ex);
        return false;
      }
    }
  }

  /**
   * Formats the text with args under notificationLock and hands it to the foreground service
   * client. A null statusText does nothing, and an exception, for example from a closed service,
   * is logged as a warning rather than thrown.
   */
  private static void sendNotification(String statusText, Object... args) {
    if (statusText == null) {
      return;
    }
    synchronized (notificationLock) {
      try {
        ForegroundServiceClient notification = ForegroundServiceClient.INSTANCE;
        notification.updateNotificationText(String.format(statusText, args), null, null, null);
      } catch (Exception e) {
        ClassLogger.forClass(AbstractServiceDeviceManager.class).warn("Notification update failed due to service closure.");
      }
    }
  }

  // Non-persistent messages are replaced by the device summary after 20 seconds.
  public static void showNotification(boolean isPersistent, String statusText, Object... args) {
    if (statusText == null) {
      return;
    }
    if (foregroundServiceEnabled) {

      // Takes and clears the pending refresh, then cancels it, so a refresh scheduled earlier does
      // not later replace the text being sent now.
      Future currentFuture = notificationFuture;
      notificationFuture = null;
      if (currentFuture != null) currentFuture.cancel(false);

      sendNotification(statusText, args);

      if (!isPersistent) {
        notificationFuture = ConcurrencyUtils.getScheduledExecutor().schedule(new ServiceResultCallable(), 20L, TimeUnit.SECONDS);
      }
    }
  }

  /**
   * Passes both handlers to DeviceManager, stores the shared service reference and creates the
   * register-client task. It also resets the static mainHandler and, when InitArgs are present,
   * the static notification flag, so the newest instance sets both for every instance. A listener
   * is attached to initFuture and runs on the cached executor when that future completes.
   */
  public AbstractServiceDeviceManager(AtomicReference<RemoteGHService> serviceRef, SettableFuture<Void> initFuture, InitArgs initArgs, HealthServiceProxy serviceHandler, ServiceDeviceManagerImpl deviceHandler) {
    super(deviceHandler, serviceHandler);

    this.serviceRef = serviceRef;
    this.registerClientTask = new ListenerDisconnectRunnable(this, 1);

    mainHandler = new Handler(Looper.getMainLooper());

    if (initArgs != null) {
      foregroundServiceEnabled = initArgs.isUsingForegroundService();
    } else {
      Log.e(TAG, "Init args were not available when checking the usage of a foreground service.");
    }

    initFuture.addListener(new ScannerCleanupRunnable(this, 1), ConcurrencyUtils.getCachedExecutor());
  }

  private void initService()
  {
    // Puts a DeadServiceStub in the shared reference, so every object holding this same
    // AtomicReference gets that stub from requireService instead of the exception for null; it is
    // reached through resetService.
    serviceRef.set(new DeadServiceStub(LOGGER, mainHandler));
  }

  /**
   * Tears down all static client state after the link to the service is lost. Each set is iterated
   * over its copy-on-write snapshot, every entry gets a posted or executor task, and the set is
   * cleared afterwards. Entries in pendingFutures get setException with a RemoteException here and
   * now instead of being cancelled. The sync and paired sets are cleared only after both of their
   * loops have run.
   */
  public static void onServiceDisconnected()
  {
    for(ListenableFuture<?> future : pendingDeviceFutures) {
      ConcurrencyUtils.getCachedExecutor().execute(new FutureCancelRunnable(future, 0));
    }
    pendingDeviceFutures.clear();

    for(RealTimeListenerStub wrapper : realTimeListeners) {
      mainHandler.post(new ServiceStateRunnable(wrapper, 0));
    }
    realTimeListeners.clear();

    for(DeviceConnectionStateStub wrapper : connectionStateListeners) {
      postToMainThread(new ListenerDisconnectRunnable(wrapper, 0));
    }
    connectionStateListeners.clear();


    for(DevicePairedStateStub wrapper : pairedStateListeners) {
      postToMainThread(new ScannerCleanupRunnable(wrapper, 0));
    }
    for(SyncListenerStub wrapper : syncListeners) {
      wrapper.notifyDetached(mainHandler);
    }

    syncListeners.clear();
    pairedStateListeners.clear();

    for (DeviceScannerStub wrapper : scannerListeners) {
      // detachListener posts again itself, so this reaches the scanner after two trips through the
      // main handler.
      postToMainThread(wrapper::detachListener);
    }
    scannerListeners.clear();

    for(SettableFuture<?> future: pendingFutures) {
      future.setException(new RemoteException("Garmin Health Service disconnected unexpectedly."));
    }
    pendingFutures.clear();

    for (Consumer<LegacyLoggingStatus> consumer : loggingStatusConsumers) {
      postToMainThread(new ConsumerNotifyRunnable(consumer, 1));
    }
    loggingStatusConsumers.clear();

    // USB listeners and sync completions are dropped too, so a reconnect starts with empty maps.
    for(UsbConnectionStateStub wrapper: usbConnectionStates.values()) {
      postToMainThread(new ServiceStateRunnable(wrapper, 1));
    }

    usbConnectionStates.clear();

    syncCompletions.clear();
  }

  /**
   * Static, so binder stubs without a manager reference can reach the main thread; it posts to
   * whatever mainHandler currently holds.
   */
  public static void postToMainThread(Runnable block)
  {
    mainHandler.post(new ServiceCallbackRunnable(block, 0));
  }

  /**
   * Like postToMainThread, but it passes a name that identifies the listener call being posted.
   */
  public static void postNamed(Runnable runnable, String name)
  {
    mainHandler.post(new app.firebase.bridge.TaskRunnable(5, runnable, name));
  }

  public static CopyOnWriteArraySet<DeviceConnectionStateStub> getConnectionStateListeners()
  {
    return connectionStateListeners;
  }

  public static CopyOnWriteArraySet<SyncListenerStub> getSyncListeners() {
    return syncListeners;
  }

  public static CopyOnWriteArraySet<DevicePairedStateStub> getPairedStateListeners() {
    return pairedStateListeners;
  }

  public static CopyOnWriteArraySet<DeviceScannerStub> getScannerListeners() {
    return scannerListeners;
  }

  public static CopyOnWriteArraySet<RealTimeListenerStub> getRealTimeListeners() {
    return realTimeListeners;
  }

  /**
   * Public entry to the private merge, used by the proxy's download path.
   */
  public static LoggingResult mergeLoggingResultParts(CopyOnWriteArrayList<LoggingResult> parts) {
    return mergeLoggingResults(parts);
  }

  /**
   * Returns null when the service is absent or the call fails; the RemoteException is dropped
   * without logging.
   */
  public ProbeInterface getService() {
    ProbeInterface result = null;

    try {
      result = requireService().getSettings();
    } catch (RemoteException ex) {
    }

    return result;
  }

  public RemoteGHService requireService() throws RemoteException {
    RemoteGHService s = serviceRef.get();
    if (s == null)
      throw new RemoteException("GarminHealth service has crashed or was not initialized. Please check logs and try again.");
    else
      return s;
  }

  public Runnable getRegisterClientTask() {
    return registerClientTask;
  }

  /**
   * Reports creationTime to the service through isSessionActive. A missing service shows up as a
   * NullPointerException on the empty reference and is logged like any other failure.
   */
  private void registerClient() {
    try {
      serviceRef.get().isSessionActive(this.creationTime);
    } catch (Exception ex) {
      Log.e(TAG, "Failed to register clientId...", ex);
    }
  }

  /**
   * Static entry points that let runnables outside the class call the private registerClient and
   * initService.
   */
  public static void runRegisterClient(AbstractServiceDeviceManager manager) {
    manager.registerClient();
  }

  public static void resetService(AbstractServiceDeviceManager manager) {
    manager.initService();
  }

  public static void cancelPendingFuture(ListenableFuture<?> future) {
    cancelFuture(future);
  }

  public static void dispatchServiceDisconnected(Consumer consumer) {
    notifyServiceDisconnected(consumer);
  }

  public static void runAndLogNamed(Runnable block, String name) {
    runAndLogTagged(block, name);
  }

  public static void runLogged(Runnable block) {
    runAndLog(block);
  }

  /**
   * Logs the runnable's simple class name at debug level, then runs it on the current thread.
   */
  private static void runAndLog(Runnable block) {
    LOGGER.debug(block.getClass().getSimpleName());
    block.run();
  }

  /**
   * The name is appended after the class name, separated by a space, in the debug line.
   */
  private static void runAndLogTagged(Runnable block, String name) {
    LOGGER.debug(block.getClass().getSimpleName().concat(" ").concat(name));
    block.run();
  }

  public static Void updateNotificationNow() {
    return updateNotification();
  }


  /**
   * Helpers for throwing checked exceptions without declaring them and for checking whether the
   * current thread is the main thread.
   */
  public static class ErrorUtils {
    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneakyThrow(Throwable t, Object p) throws T {
      throw (T) t;
    }

    /**
     * Fixes T to RuntimeException, so the call site needs no throws clause, yet the original
     * exception object is thrown whether it is checked or not; a null argument makes the throw
     * raise NullPointerException.
     */
    public static void rethrowUnchecked(Throwable t) {
      ErrorUtils.<RuntimeException>sneakyThrow(t, null);
    }

    /**
     * True only on the thread that owns the main Looper.
     */
    public static boolean isMainThread() {
      return Thread.currentThread().equals(
              Looper.getMainLooper().getThread()
      );
    }
  }

}
