/*
 * Runs the SDK's Android service and provides the client-side helpers that start, probe and stop
 * it. initialize() first asks, through an ordered-broadcast handshake, whether a service already
 * answers. If none does, it starts one, optionally through ForegroundServiceClient, blocks until
 * the service broadcasts SERVICE_START or SERVICE_START_FAILED, and then binds. Inside the
 * service, onStartCommand builds the ControlCenter and registers an AliveResponder and a
 * SyncBroadcaster, and onBind hands that state to a ServiceStub, the binder facade that clients
 * call. The stub wraps each remote callback in a proxy and stores it in static maps keyed by the
 * client's identifier, so an explicit remove, a dead-client failure action or clearInterfaces can
 * find and unregister it later.
 */
package com.garmin.health;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Build;
import android.os.DeadObjectException;
import android.os.Debug;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.os.TransactionTooLargeException;
import android.util.Log;

import com.garmin.android.services.ForegroundServiceClient;
import com.garmin.android.services.NotificationChannelConfiguration;
import com.garmin.android.services.NotificationData;
import com.garmin.android.services.ServiceConfiguration;
import com.garmin.device.realtime.AccelerometerSamplingRate;
import com.garmin.device.realtime.RealTimeDataType;
import com.garmin.device.realtime.RealTimeResult;
import com.garmin.device.realtime.listeners.IRealTimeDataListener;
import com.garmin.device.realtime.listeners.RealTimeDataListener;
import com.garmin.health.bluetooth.FailureCode;
import com.garmin.health.customlog.AccelerometerConfiguration;
import com.garmin.health.customlog.ActigraphyConfiguration;
import com.garmin.health.customlog.DataOrdering;
import com.garmin.health.customlog.LoggingConfiguration;
import com.garmin.health.customlog.LoggingError;
import com.garmin.health.customlog.LoggingResult;
import com.garmin.health.customlog.LoggingType;
import com.garmin.health.customlog.ZeroCrossingConfiguration;
import com.garmin.health.internal.InitArgs;
import com.garmin.health.service.AbstractServiceDeviceManager;
import com.garmin.health.service.result.ConnectIqItemsResult;
import com.garmin.health.service.result.StringSetResult;
import com.garmin.health.settings.ConnectIqItem;
import com.garmin.health.settings.SupportStatus;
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
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;
import java.util.function.Supplier;

import lombok.SneakyThrows;

/**
 * Base of the SDK service. Static members run in whichever process calls initialize, stopAsync or
 * isServiceAlive. Instance members run inside the started service. The two sides talk only through
 * broadcasts with the action strings below and through the binder that onBind returns.
 * releaseResources is the one hook subclasses must supply. The concrete service, stub and device
 * proxies are created through GarminHealthService factories.
 */
@SuppressWarnings({"Convert2Lambda", "UnusedReturnValue"})
public abstract class AbstractGarminHealthService extends Service implements ComponentCallbacks2 {

    // Returned at once by the asynchronous DeviceProxy methods. It tells the caller that the real
    // answer will arrive later through the ICallback it passed in, not in the return value.
    protected final static int RESULT_PENDING = 30;

    // Extra carrying the caller's InitArgs on the start intent. onStartCommand reads it, and it
    // falls back to the ControlCenter's args only when the system redelivers a null intent.
    private static final String ARGS_EXTRA = "com.garmin.health.ARGS_EXTRA";
    // Extra on the responder shutdown broadcast. It holds the UUID of the newly registered
    // AliveResponder, so that responder does not unregister itself.
    private static final String IGNORED_RESPONDER_ID_EXTRA = "com.garmin.health.IGNORED_RESPONDER_ID_EXTRA";
    // Extra on SERVICE_START_FAILED holding the Throwable. failStart unwraps one level of cause
    // before storing it, and initialize's receiver rethrows it through the init future.
    static final String EXCEPTION_EXTRA = "com.garmin.health.EXCEPTION_EXTRA";
    private static final String INIT_ARGS_EXTRA = "com.garmin.health.INIT_ARGS_EXTRA";
    // Broadcast by failStart and matched in initialize's receiver by its action containing
    // "FAILED", which SERVICE_START does not contain.
    static final String SERVICE_START_FAILED = "com.garmin.health.GarminHealthService.SERVICE_START_FAILED";
    // Broadcast once a ControlCenter exists, with its InitArgs under INIT_ARGS_EXTRA. It is also
    // re-sent when the service is already running, so a second initialize still gets an answer.
    static final String SERVICE_START = "com.garmin.health.GarminHealthService.SERVICE_START";
    // Both alive actions are built as the application package name plus this suffix. Probes and
    // responders therefore only see each other within the same application package.
    private static final String ALIVE_ANSWER_SUFFIX = ".GH_SERVICE_ALIVE_ANSWER";
    private static final String ALIVE_QUESTION_SUFFIX = ".GH_SERVICE_ALIVE_QUESTION";
    // Result code that a live AliveResponder sets on the ordered question broadcast. The probe's
    // lower-priority receiver reads it to tell "someone answered" from "nobody is listening".
    static final int ALIVE_RESULT_CODE = 1234;
    // Built per package like the alive actions. A newly registered responder broadcasts it so that
    // older responders in any process unregister themselves.
    private static final String RESPONDER_SHUTDOWN_SUFFIX = ".GH_SERVICE_RESPONDER_SHUTDOWN_DIRECTIVE";
    // Sent by SyncBroadcaster, limited to this package and guarded by the permission returned from
    // HealthSdkDevice.
    private static final String ACTION_SYNC_STARTED = "com.garmin.health.ACTION_SYNC_STARTED";
    private static final String ACTION_SYNC_COMPLETE = "com.garmin.health.ACTION_SYNC_COMPLETE";
    private static final String ACTION_SYNC_FAILED = "com.garmin.health.ACTION_SYNC_FAILED";

    // Maps each client listener identifier to the proxy registered with the device manager.
    // Entries are added only when the device manager accepts the proxy. They are removed by
    // removeConnectionStateListener, by the proxy's failure action or by clearInterfaces. The map
    // is static, so it outlives a single service instance.
    private static final ConcurrentHashMap<Long, ConnectionStateProxy> connectionStateListeners = new ConcurrentHashMap<>();

    // Maps each client identifier to its paired-state proxy. Unlike the connection proxies, these
    // have no failure action, so a dead client stays registered until removePairedStateListener or
    // clearInterfaces runs.
    private static final ConcurrentHashMap<Long, PairedStateProxy> pairedStateListeners = new ConcurrentHashMap<>();

    protected static final ConcurrentHashMap<Long, PairingCallbackImpl> transfers = new ConcurrentHashMap<>();
    // Scanner proxies by client identifier, added only after registerGarminDeviceScanner succeeds.
    protected static final ConcurrentHashMap<Long, ScannerProxy> scanners = new ConcurrentHashMap<>();
    // Futures returned to clients through IFutureWrapper, kept by action id (a System.nanoTime
    // value) until each completes and its listener removes it.
    protected static final ConcurrentHashMap<Long, Future<?>> pendingFutures = new ConcurrentHashMap<>();
    // Sync completions by sync id, held from requestSync until the completion's listener removes
    // them. requestSync skips the put when the id is already present.
    protected static final ConcurrentHashMap<Long, SyncCompletion> syncCompletions = new ConcurrentHashMap<>();
    // USB connection proxies registered with the remote IUsbConnection. queueRequest adds them and
    // cancelRequest removes them. The set is copy-on-write, so iteration in cancelRequest
    // tolerates removal during the loop.
    protected static final CopyOnWriteArraySet<UsbConnectionProxy> usbListeners = new CopyOnWriteArraySet<>();

    // Sync listener proxies by client identifier. The service's own SyncBroadcaster is registered
    // separately and never appears here, so clearInterfaces leaves it in place.
    private final static ConcurrentHashMap<Long, SyncListenerProxy> syncListeners = new ConcurrentHashMap<>();
    // Real-time proxies by client identifier. addRealTimeDataListener puts the proxy here whenever
    // the device manager call does not throw.
    private final static ConcurrentHashMap<Long, RealTimeDataProxy> realTimeListeners = new ConcurrentHashMap<>();

    // The responder registered in this process, if any. It is set by AliveResponder.register and
    // cleared by unregister.
    private static AliveResponder aliveResponder;
    private static final String PREFIX = "com.garmin.health.GarminHealthService.";
    // Null until initialize or onStartCommand sets it. The log helpers fall back to
    // android.util.Log while it is null.
    protected static ClassLogger logger;
    // Set through setInitializedSource to a supplier that asks a remote service. isSdkInitialized
    // reports false while it is null, and onDestroy resets it.
    private static Supplier<Boolean> isInitializedSource;
    // Holds messages logged before logger existed, each prefixed with its millisecond timestamp.
    // The first logDebug call after the logger is set swaps in null and replays the list once, so
    // messages are not replayed twice.
    static AtomicReference<List<String>> cachedLogs = new AtomicReference<>(new ArrayList<>());
    protected RequestManager requestManagerCapabilities;
    // The service's own sync listener. It is added to the device manager right after the
    // ControlCenter is created and removed in onDestroy. It reads the application context lazily
    // because none exists while fields are initialized.
    private final SyncBroadcaster syncListener = new SyncBroadcaster(this::appContext);
    protected ControlCenter controlCenter;
    protected SettableFuture<DeviceDefinitionProvider> deviceProviderFuture;
    // Trim level copied from InitArgs at start. When onTrimMemory reports exactly this level, the
    // service heap is dumped.
    private Integer dumpTrimLevel;
    // Single binder returned from every onBind. Its session check is routed to updateClientId, so
    // clients share one stub and the stored client id.
    private final ServiceStub serviceStub = ServiceStub.create(this::updateClientId);
    // Last id passed to isSessionActive. It starts as null, so the first call never matches.
    private final AtomicReference<Long> clientId = new AtomicReference<>(null);

    // Blocks the calling thread until the service either reports success or fails, then binds.
    // Lombok's SneakyThrows lets the GarminHealthInitializationException from Futures.getChecked
    // escape without a throws clause. The liveness probe may wait up to two seconds, or thirty
    // with a debugger attached. The wait on the init future has no timeout.
    @SneakyThrows
    public static ControlCenter initialize(HealthServiceConnection connection, Context context, InitArgs initArgs) {
        logger = ClassLogger.forClass(AbstractGarminHealthService.class);
        logDebug("initialize()");
        // Only an explicit TRUE skips startup. A null result, which the probe returns when the
        // main thread looks blocked, falls through and starts the service anyway.
        if (isServiceAlive(context) == Boolean.TRUE) {
            logErrorFormatted("The Health SDK Service was running, when we expected it to not be. Attempting to bind to running service.",
                    (Object[]) null);
            logDebug("Service already alive, calling HealthServiceConnect.bindService()");
            return connection.bind(context, initArgs);
        }
        // Completed by the receiver below, with the InitArgs the service echoes back or with its
        // start error.
        SettableFuture<InitArgs> initFuture = SettableFuture.create();
        logDebug("Setup sdkServiceInitFuture");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(SERVICE_START);
        intentFilter.addAction(SERVICE_START_FAILED);
        logDebug("Setup Health Service Initialization Intent...");
        // Registered before the service is started so the one-shot SERVICE_START or
        // SERVICE_START_FAILED broadcast cannot arrive before anyone is listening. The receiver
        // unregisters itself after the first broadcast, whichever kind it is.
        BroadcastUtil.registerReceiver(context, new BroadcastReceiver() {
            @Override
            public void onReceive(Context receiverContext, Intent intent) {
                logDebug("Health Initialization Receiver onReceive");
                // Uses a substring match, so every action containing "FAILED" is treated as a
                // failure and every other action in the filter as a start.
                if (intent.getAction().contains("FAILED")) {
                    logDebug("Setup Health Service Initialization Intent... FAILED");
                    Throwable startError = (Throwable) intent.getSerializableExtra(EXCEPTION_EXTRA);
                    initFuture.setException(startError);
                    try {
                        receiverContext.stopService(intent);
                    } catch (Throwable ignore) {
                    }
                    logDebug("Calling stopService on failed Service start...");
                } else {
                    logDebug("Setup Health Service Initialization Intent... SUCCESS");
                    // The echoed args, not the ones passed in, are used for binding later. They
                    // come from the ControlCenter and carry runningInService=true.
                    InitArgs startedArgs = intent.getParcelableExtra(INIT_ARGS_EXTRA);
                    initFuture.set(startedArgs);
                    logDebug("Setting service initialization completion... ");
                }
                // Runs after either branch, so at most one start or failure broadcast is consumed
                // per initialize call.
                receiverContext.unregisterReceiver(this);
                logDebug("Unregistered service start future.");
            }
        }, intentFilter, true);
        // Explicit intent to the concrete GarminHealthService, carrying the caller's InitArgs for
        // onStartCommand.
        Intent serviceIntent = new Intent(context, GarminHealthService.class);
        serviceIntent.putExtra(ARGS_EXTRA, initArgs);
        logDebug("Setup GarminHealthService intent...");
        // With a foreground service, the helper's broker is started first and the health service
        // is then started through it. Otherwise a plain startService is used.
        if (initArgs.isUsingForegroundService()) {
            logDebug("args.isUsingForegroundService()=true");
            SettableFuture<Void> finishedFuture = SettableFuture.create();
            logDebug("Setup finishedFuture");
            NotificationData notificationData = buildNotificationData(context, initArgs);
            NotificationChannelConfiguration channelConfiguration = buildNotificationChannel(context, initArgs);
            logDebug("Retrieved NotificationData");
            ForegroundServiceClient foregroundHelper = ForegroundServiceClient.INSTANCE;
            if (!foregroundHelper.isBrokerConnected()) {
                logDebug("ForegroundServiceClient.INSTANCE.isBrokerConnected()=false");
                ForegroundServiceCallback startListener = new ForegroundServiceCallback(finishedFuture);
                logDebug("Initialized foreground service listener...");
                // A ServiceConfiguration is built only on Android API 29 and above; older versions
                // pass null.
                ServiceConfiguration serviceConfiguration = Build.VERSION.SDK_INT >= 29 ? new ServiceConfiguration(16)
                        : null;
                logDebug("Starting foreground service broker...");
                foregroundHelper.startForegroundService(context, notificationData, channelConfiguration, startListener, serviceConfiguration);
                logDebug("Awaiting foreground service broker start...");
                // Waits at most ten seconds for the broker's start listener to finish
                // finishedFuture. A timeout or failure surfaces as
                // GarminHealthInitializationException, and the service is then never started.
                Futures.getChecked(finishedFuture, GarminHealthInitializationException.class, 10L, TimeUnit.SECONDS);
                logDebug("Foreground service broker start successfully!");
            }
            logDebug("Starting service with foreground service helper..");
            // Runs whether or not the broker had to be started above, so an already connected
            // broker is reused.
            foregroundHelper.startService(context, serviceIntent, null);
            logDebug("Finished starting service with foreground service helper..");
        } else {
            logDebug("Manually starting service..");
            context.startService(serviceIntent);
        }
        logDebug("Waiting for sdkServiceInitFuture");
        // A failure stored by the receiver surfaces here, wrapped in
        // GarminHealthInitializationException.
        InitArgs updatedArgs = Futures.getChecked(initFuture, GarminHealthInitializationException.class);
        logDebug("sdkServiceInitFuture returned initArgs");
        // A success broadcast without INIT_ARGS_EXTRA yields null, which is rejected before
        // binding.
        if (updatedArgs == null) {
            logDebug("Updated init args null, failing.");
            throw new GarminHealthInitializationException("Initialization arguments returned from SDK Service initialization were [NULL].");
        }
        ControlCenter center = connection.bind(context, updatedArgs);
        logDebug("Called HealthServiceConnection#bindService()");
        logDebug("returning initialize()");
        return center;
    }

    // Used by onStartCommand as both the logger factory and the log sink, so SDK log lines funnel
    // into ClassLogger.debug.
    public static kotlin.Unit logMessage(String message) {
        return logInternal(message);
    }

    // Static accessor for the private appContext of a given instance.
    public static Context contextOf(AbstractGarminHealthService service) {
        return service.appContext();
    }

    // Returns false instead of throwing when the remote call fails; see queryInitialized.
    public static Boolean isServiceInitialized(RemoteGHService serviceInitListener) {
        return queryInitialized(serviceInitListener);
    }

    // Copies the field into a local before use, so a concurrent reset to null by onDestroy cannot
    // happen between the null check and get().
    public static boolean isSdkInitialized() {
        Supplier<Boolean> source = isInitializedSource;
        return source != null && source.get();
    }

    private Context appContext() {
        return getApplicationContext();
    }

    // Collects JVM heap figures and then Debug.MemoryInfo totals into one log entry. Each block
    // has its own catch, so a failure in one still logs the other. Runtime values are bytes
    // divided by 1024*1024; for example, 268435456 bytes shows as 256 MB.
    private void dumpMemoryStats() {
        StringBuilder statsString = new StringBuilder("SDK Service Memory Stats:\n");

        try {
            Runtime runtime = Runtime.getRuntime();
            long maxMemory = runtime.maxMemory();
            long allocatedMemory = runtime.totalMemory();
            long freeMemory = runtime.freeMemory();

            statsString.append("Runtime Memory Info:\n");
            statsString.append("Max Memory: ").append(maxMemory / (1024 * 1024)).append(" MB\n");
            statsString.append("Allocated Memory: ").append(allocatedMemory / (1024 * 1024)).append(" MB\n");
            statsString.append("Free Memory: ").append(freeMemory / (1024 * 1024)).append(" MB\n\n");
        } catch (Throwable debugError) {
            logErrorWithCause("An error occurred attempting to access runtime memory statistics", debugError);
        }

        try {
            Debug.MemoryInfo memoryInfo = new Debug.MemoryInfo();
            Debug.getMemoryInfo(memoryInfo);

            statsString.append("Debug Memory Info:\n");
            // Debug.MemoryInfo totals are in kilobytes, so a single division by 1024 gives
            // megabytes; for example, 51200 kB of PSS prints as 50 MB. Integer division truncates,
            // so 1023 kB prints as 0 MB.
            statsString.append("Total PSS: ").append(memoryInfo.getTotalPss() / 1024).append(" MB\n");
            statsString.append("Total Private Dirty: ").append(memoryInfo.getTotalPrivateDirty() / 1024).append(" MB\n");
            statsString.append("Total Shared Dirty: ").append(memoryInfo.getTotalSharedDirty() / 1024).append(" MB\n");
        } catch (Throwable debugError) {
            logErrorWithCause("An error occurred attempting to access debug memory statistics", debugError);
        }

        logDebugFormatted(statsString.toString());
    }

    // Runs stopService on the cached executor because its liveness probe blocks for up to two
    // seconds. The future resolves to the stopService result, or false when no service answered.
    public static ListenableFuture<Boolean> stopAsync(Context context) {
        logDebug("stop() no further logs...");
        logDebugFormatted("stop()");
        return ConcurrencyUtils.getCachedExecutor().submit(() -> stopService(context));
    }

    // Starts from the bundled "health_logo" drawable id, or -1 when it is missing. The id from
    // InitArgs replaces it only if context.getDrawable resolves that id without throwing. The
    // notification id is fixed.
    private static NotificationData buildNotificationData(Context context, InitArgs initArgs) {
        int notificationIcon = DeviceImageResources.DRAWABLE_IDS.getOrDefault("health_logo", -1);
        String title = initArgs.getForegroundNotificationTitle();
        String text = initArgs.getForegroundNotificationMessage();
        int requestedIcon = initArgs.getForegroundNotificationIconOrDefault(notificationIcon);
        try {
            context.getDrawable(requestedIcon);
            notificationIcon = requestedIcon;
        } catch (Throwable ignore) {
        }
        return NotificationData.CREATOR.initialNotification(NotificationData.DEFAULT_ID, title, text, notificationIcon);
    }

    // The channel id is derived from the package name, e.g.
    // "com.example.app.GARMIN_HEALTH_SERVICE_CHANNEL". Name and description come from InitArgs.
    private static NotificationChannelConfiguration buildNotificationChannel(Context context, InitArgs initArgs) {
        String name = initArgs.getNotificationChannelName();
        String description = initArgs.getNotificationChannelDescription();
        String channelId = context.getPackageName() + ".GARMIN_HEALTH_SERVICE_CHANNEL";
        return new NotificationChannelConfiguration(name, description, channelId);
    }

    // Reads logger once into a local so a concurrent change cannot hit the null check and the call
    // differently. Messages are dropped silently while no logger exists. It always returns the
    // Unit singleton so it can serve as a Kotlin-style function reference.
    private static kotlin.Unit logInternal(String message) {
        ClassLogger currentLogger = logger;
        if (currentLogger != null) {
            currentLogger.debug(message, true);
        }

        return kotlin.Unit.INSTANCE;
    }

    // Backs ServiceStub.isSessionActive. getAndSet stores newId and returns the previous id. found
    // is true only when the previous id equals newId; otherwise all registered interfaces are
    // cleared. The first call after start compares against null and returns false.
    private boolean updateClientId(long newId) {
        logDebug("updateClientId=" + newId);
        boolean found = Objects.equals(clientId.getAndSet(newId), newId);
        if (!found) {
            logDebug("id changed");
            clearInterfaces();
        }
        return found;
    }

    // Unregisters every proxy from the device manager and then empties the static maps, after
    // first giving the subclass a chance to free its own resources. All steps share one try, so an
    // exception part-way leaves the later maps unregistered and uncleared, and is only logged.
    // controlCenter must be non-null, otherwise the first loop over a non-empty map throws and is
    // logged.
    private void clearInterfaces() {
        logDebug("clearInterfaces");
        try {
            releaseResources();
            for (ConnectionStateProxy listener : connectionStateListeners.values()) {
                controlCenter.getDeviceManager().removeConnectionStateListener(listener);
            }
            connectionStateListeners.clear();

            for (PairedStateProxy listener : pairedStateListeners.values()) {
                controlCenter.getDeviceManager().removePairedStateListener(listener);
            }
            pairedStateListeners.clear();
            for (ScannerProxy scanner : scanners.values()) {
                controlCenter.getDeviceManager().unregisterGarminDeviceScanner(scanner);
            }
            for (SyncListenerProxy listener : syncListeners.values()) {
                controlCenter.getDeviceManager().removeSyncListener(listener);
            }
            for (RealTimeDataProxy listener : realTimeListeners.values()) {
                controlCenter.getDeviceManager().removeRealTimeDataListener(listener, EnumSet.allOf(RealTimeDataType.class));
            }
            realTimeListeners.clear();
            scanners.clear();
            pendingFutures.clear();
            syncCompletions.clear();
            transfers.clear();
            usbListeners.clear();
            syncListeners.clear();
            logDebug("All Listeners cleared without error");
        } catch (Throwable listenerCleanupError) {
            logDebug("Error clearing listeners... [" + com.google.common.base.Throwables.getStackTraceAsString(listenerCleanupError) + "]");
            logDebugFormatted("Error in onNoRebind [" + com.google.common.base.Throwables.getStackTraceAsString(listenerCleanupError) + "]");
        }
    }

    // Logs under the id "null".
    public static void logRemoteException(RemoteException remoteError) {
        logRemoteException(remoteError, null);
    }

    // Picks one of three messages: a dead client process, a transaction too large for the binder
    // buffer, or any other remote failure. The id, such as "dcsl:odc", tags the calling proxy
    // method.
    public static void logRemoteException(RemoteException remoteError, String id) {
        if (id == null) {
            id = "null";
        }
        if (remoteError instanceof DeadObjectException) {
            logErrorWithCause("Garmin Health SDK attempted communication with a remote process that has died. id=".concat(id),
                    remoteError);
            return;
        }
        if (remoteError instanceof TransactionTooLargeException) {
            logErrorWithCause("Garmin Health SDK attempted communication between processes that was too large for the binder buffer. id="
                    .concat(id), remoteError);
            return;
        }
        logErrorWithCause("Garmin Health SDK encountered a remote exception not otherwise identified. id=".concat(id),
                remoteError);
    }

    // Passing null turns isSdkInitialized back into a constant false. Otherwise each
    // isSdkInitialized call makes a fresh binder call on serviceInitListener.
    public static void setInitializedSource(RemoteGHService serviceInitListener) {
        isInitializedSource = serviceInitListener == null ? null : () -> isServiceInitialized(serviceInitListener);
    }

    // A RemoteException, for example from a dead service process, is reported as not initialized.
    private static Boolean queryInitialized(RemoteGHService serviceInitListener) {
        try {
            return serviceInitListener.isInitialized();
        } catch (RemoteException ignore) {
            return false;
        }
    }

    // Only an explicit TRUE from the probe stops anything. Both false and the blocked-main-thread
    // null take the else branch and return false.
    private static Boolean stopService(Context context) {
        if (isServiceAlive(context) == Boolean.TRUE) {
            logDebug("stop(): isAlive=true");
            logDebugFormatted("Stopping Garmin Health SDK Service...");
            logDebug("stop(): terminating ForegroundServiceHelper");
            // The foreground helper is terminated before stopService is requested.
            ForegroundServiceClient.INSTANCE.dispatchServiceDisconnected();

            logDebug("stop(): Stopping GarminHealthService");
            // Context.stopService returns whether a matching service was running. Actual teardown
            // finishes later in onDestroy, which the log line below acknowledges.
            boolean success = context.stopService(new Intent(context, GarminHealthService.class));
            logDebug("stop(): Unregistering service alive questioner.");

            logDebugFormatted("Services have been requested to stop. Service termination may require a while to complete.");
            logDebug("stop(): Returning success=" + success);
            return success;
        } else {
            logDebug("stop(): isAlive=false");
            logErrorFormatted("Health SDK Service was not running when stopService() was called.");
            return false;
        }
    }

    // Before a logger exists, messages go to logcat and are also queued in cachedLogs. Once one
    // exists, the queue is taken with getAndSet(null) so the backlog is written to the sink
    // exactly once, ahead of the current message.
    public static void logDebug(String s) {
        if (logger != null) {
            List<String> messages = cachedLogs.getAndSet(null);
            if (messages != null) {
                for (String msg : messages) {
                    logger.logToSink(msg);
                }
            }
            logger.logToSink(s);
        } else {
            Log.d("GarminHealth", s);

            // The entry is stamped with the current millisecond time so replayed lines can be told
            // apart from live ones.
            cachedLogs.get().add(String.format("CACHED(%d): %s", System.currentTimeMillis(), s));
        }
    }

    // Without a logger, the message is formatted here with String.format, so args must match the
    // format's specifiers. A warning records that logging was not yet set up.
    public static void logErrorFormatted(String message, Object...args) {
        ClassLogger currentLogger = logger;
        if (currentLogger == null) {
            Log.w("Garmin Health", "Logger not initialized before messages were sent.");
            Log.e("GarminHealthService", String.format(message, args));
        } else {
            currentLogger.error(message, args);
        }
    }

    public static void logDebugFormatted(String message, Object...args) {
        ClassLogger currentLogger = logger;
        if (currentLogger == null) {
            Log.w("Garmin Health", "Logger not initialized before messages were sent.");
            Log.d("GarminHealthService", String.format(message, args));
        } else {
            currentLogger.debug(message, args);
        }
    }

    // With a logger and a non-null throwable, the throwable becomes the first element of the
    // argument array and args follows as a single nested element. Without a logger, the throwable
    // is passed to logcat directly.
    public static void logErrorWithCause(String message, Throwable throwable, Object...args) {
        ClassLogger currentLogger = logger;
        if (currentLogger == null) {
            Log.w("Garmin Health", "Logger not initialized before messages were sent.");
            Log.e("GarminHealthService", String.format(message, args), throwable);
        } else {
            if (throwable == null) {
                currentLogger.error(message, args);
            } else {
                currentLogger.error(message, new Object[]{throwable, args});
            }
        }
    }

    // Class-level synchronization with probeServiceAlive means only one question broadcast per
    // process is in flight at a time. A null timeout selects the default two-second wait.
    public static synchronized Boolean isServiceAlive(Context context) {
        return probeServiceAlive(context, null);
    }

    // Sends an ordered question broadcast and waits for either the responder's separate answer
    // broadcast (true) or the question itself reaching this priority-0 receiver without
    // ALIVE_RESULT_CODE (false). Returns null only when waiting fails while the main thread is
    // BLOCKED. A plain timeout returns false.
    private static synchronized Boolean probeServiceAlive(Context context, Long timeoutMs) {
        logDebug("\n\n---------------------------- IS ALIVE START ----------------------------\n");
        SettableFuture<Boolean> responseFuture = SettableFuture.create();
        Context applicationContext = context.getApplicationContext();
        String packageName = applicationContext.getPackageName();
        // Uses the application context's package name, falling back to the given context's, so the
        // actions match those built by AliveResponder.
        final String answerAction = (packageName == null ? context.getPackageName() : packageName).concat(ALIVE_ANSWER_SUFFIX);
        final String questionAction = (packageName == null ? context.getPackageName() : packageName).concat(ALIVE_QUESTION_SUFFIX);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(answerAction);
        intentFilter.addAction(questionAction);
        boolean alive = false;
        // Priority 0 is below the responder's priority 1, so within the ordered question broadcast
        // any live responder runs first and can set the result code this receiver reads.
        intentFilter.setPriority(0);

        // Random tag used only to match log lines of one probe. Java's % keeps the sign, so it
        // ranges from -999 to 999.
        final long checkId = new Random().nextInt() % 1000;
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                logDebug(String.format("isAlive()#onReceive [id=%d]", checkId));
                try {
                    // An answer only counts while the future is still open. A late answer after a
                    // false verdict, or a duplicate answer, is logged and ignored.
                    if (answerAction.equals(intent.getAction())) {
                        logDebug(String.format("isAlive() received Answer [id=%d]", checkId));
                        if (!responseFuture.isDone()) {
                            logDebug(String.format("isAlive() response set to TRUE [id=%d]", checkId));
                            responseFuture.set(true);
                        } else {
                            logDebug(String.format("isAlive() response is done [id=%d]", checkId));
                        }

                    } else if (questionAction.equals(intent.getAction())) {
                        logDebug(String.format("isAlive() received Question [id=%d]", checkId));
                        // A running responder sets the result code before this lower-priority receiver runs
                        if (!responseFuture.isDone() && getResultCode() != ALIVE_RESULT_CODE) {
                            logDebug(String.format("isAlive() response set to FALSE [id=%d]", checkId));
                            responseFuture.set(false);
                        } else {
                            logDebug(String.format("isAlive() response is done [id=%d]", checkId));
                        }
                    }
                } catch (Throwable readError) {
                    logErrorWithCause("Error processing Service Alive Request..", readError);
                    responseFuture.setException(readError);
                }
            }
        };

        // A dedicated thread runs the receiver's callbacks. The calling thread is parked in
        // responseFuture.get, so the answer must be delivered on some other thread.
        HandlerThread thread = new HandlerThread(String.format("ServiceAliveResponder::%d", System.currentTimeMillis()));
        thread.start();
        BroadcastUtil.registerReceiver(applicationContext, receiver, intentFilter, null, new Handler(thread.getLooper()), true);
        // Ordered delivery is what lets the responder's result code travel to this lower-priority
        // receiver. A plain broadcast would give no ordering.
        applicationContext.sendOrderedBroadcast(new Intent(questionAction), null);
        try {
            // A null timeout means 2000 ms. With a debugger attached, any positive delay becomes
            // 30000 ms, so 2000 turns into 30000. A delay of 0 stays 0 and only succeeds if the
            // future is already done.
            long delay = timeoutMs == null ? TimeUnit.SECONDS.toMillis(2) : timeoutMs;
            alive = responseFuture.get(delay > 0 && Debug.isDebuggerConnected() ? TimeUnit.SECONDS.toMillis(30) : delay,
                    TimeUnit.MILLISECONDS);
        } catch (Throwable error) {
            boolean mainThreadBlocked;
            try {
                // A BLOCKED main thread is taken as the reason no broadcast could be processed, so
                // the probe reports unknown (null) rather than "not running".
                mainThreadBlocked = Looper.getMainLooper().getThread().getState() == Thread.State.BLOCKED;
                if (mainThreadBlocked) {
                    logErrorWithCause("Garmin Health Service could not be initialized because the main thread was unavailable. " +
                            "Do not wait on the main thread when starting or restarting the Health SDK", error);
                } else {
                    logDebugFormatted("Failed to find GH Service, Service is Not Running", error);
                }
            } catch (Throwable cleanupError) {
                // If even the thread-state check throws, the receiver and thread are released
                // before the error is rethrown, so none is left behind.
                applicationContext.unregisterReceiver(receiver);
                thread.quitSafely();
                throw cleanupError;
            }
            if (mainThreadBlocked) {
                applicationContext.unregisterReceiver(receiver);
                thread.quitSafely();
                return null;
            }
        }
        // The normal path and the timeout-without-blocked-main path both release the receiver and
        // quit the handler thread here.
        applicationContext.unregisterReceiver(receiver);
        thread.quitSafely();
        logDebug("\n---------------------------- IS ALIVE FINISH ----------------------------\n\n");
        return alive;
    }

    // Interprets seconds since the Unix epoch at offset UTC; for example, 3600 becomes the instant
    // one hour after the epoch, with offset Z. The stub uses it for every start and end range it
    // receives.
    public static OffsetDateTime epochSecondsToDateTime(long seconds) {
        return OffsetDateTime.ofInstant(Instant.ofEpochSecond(seconds), ZoneOffset.UTC);
    }

    static AliveResponder getAliveResponder() {
        return aliveResponder;
    }

    static void setAliveResponder(AliveResponder responder) {
        aliveResponder = responder;
    }

    // Requires onStartCommand to have created the ControlCenter first. initialize only binds after
    // the SERVICE_START broadcast, which guarantees that. Every bind re-runs onCreate and passes
    // the same ControlCenter, provider future, capabilities and context to the shared stub.
    @Override
    public IBinder onBind(Intent intent) {
        logDebug("onBind()");
        logDebug(String.format("onBind() intent=[%s]", intent));
        logDebugFormatted("onBind()");
        logDebugFormatted("GarminHealthService binding to Application");
        logDebug("calling ControlCenter#serviceBind()");
        // Runs before the stub is populated, so the stub never serves calls against a
        // ControlCenter that has not gone through onCreate.
        controlCenter.onCreate(getApplicationContext());
        logDebug("ControlCenter#serviceBind() returned");
        serviceStub.setControlCenter(controlCenter);
        logDebug("Set ControlCenter");
        serviceStub.setDeviceProviderFuture(deviceProviderFuture);
        logDebug("Set DeviceDefinitionProvider");
        serviceStub.setRequestManagerCapabilities(requestManagerCapabilities);
        logDebug("Set RequestManagerCapabilities");
        serviceStub.setAppContext(getApplicationContext());
        logDebug("Set AppContext");
        logDebug("returning onBind()");
        return serviceStub;
    }

    // Tears down in this order: foreground helper, initialized source, the service's own sync
    // listener together with the ControlCenter pause, and finally the alive responder. Once the
    // responder is gone, later probes no longer see this process as alive.
    @Override
    public void onDestroy() {
        logDebug("onDestroy()");
        logDebugFormatted("onDestroy()");
        super.onDestroy();

        ForegroundServiceClient.INSTANCE.dispatchServiceDisconnected();
        logDebug("called ForegroundServiceHelper#terminate()");

        // Cleared so isSdkInitialized in this process returns false instead of calling into a
        // stopped service.
        isInitializedSource = null;

        // A service that failed before the ControlCenter was created skips the device-manager
        // cleanup.
        if (controlCenter != null) {
            controlCenter.getDeviceManager().removeSyncListener(syncListener);
            controlCenter.onPause(getApplicationContext());
        }
        logDebug("called ControlCenter#stop()");

        AliveResponder.unregister(getApplicationContext());
        logDebug("unregistered ServiceAliveResponder()");
        logDebug("returning onDestroy()");
    }

    // Assumes controlCenter is set. It is also reached from onTrimMemory at the four pressured
    // levels.
    @Override
    public void onLowMemory() {
        logDebug("onLowMemory()");
        controlCenter.onLowMemory(getApplicationContext());
    }

    // Reached because onUnbind returns true. Nothing is re-initialized here; onBind's setup is not
    // repeated.
    @Override
    public void onRebind(Intent intent) {
        logDebug("onRebind()");
    }

    // Called first by clearInterfaces, before any listener is unregistered, so subclasses free
    // their own state while the device manager is still intact.
    public abstract void releaseResources();

    // Chooses InitArgs from the intent or, on a null redelivered intent, from the existing
    // ControlCenter. A second start for an already built ControlCenter just re-broadcasts
    // SERVICE_START. A first start sets up logging and builds the ControlCenter from the license,
    // and only then registers the alive responder and announces success. Every path returns
    // START_NOT_STICKY.
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        logDebug("onStartCommand()");
        logDebugFormatted("onStartCommand()");

        InitArgs initArgs;
        // A null intent with no ControlCenter has nothing to start from, so it fails the same way
        // as a missing license.
        if (intent == null) {
            logDebug("onStartCommand null intent");
            if (this.controlCenter == null) {
                logDebug("null control center with null intent, failing");
                return failStart(new IllegalStateException("License provided was null at service creation"), startId);
            }
            logDebug("Retrieving initargs from ControlCenter");
            initArgs = controlCenter.getInitArgs();
        } else {
            logDebug("Retrieving initargs from Intent parcel");
            initArgs = intent.getParcelableExtra(ARGS_EXTRA);
        }

        // Covers an intent without ARGS_EXTRA as well as a ControlCenter that returned null args.
        if (initArgs == null) {
            logDebug("InitArgs null, failing");
            return failStart(new IllegalStateException("License provided was null at service creation"), startId);
        }

        // Re-announces the running instance using its own InitArgs, not the newly supplied ones,
        // and leaves the ControlCenter untouched.
        if (this.controlCenter != null) {
            logDebug("ControlCenter non-null, continuing without ore action");
            Intent initReceivedIntent = new Intent(SERVICE_START);
            initReceivedIntent.putExtra(INIT_ARGS_EXTRA, controlCenter.getInitArgs());
            getBaseContext().sendBroadcast(initReceivedIntent);
            logDebug("Sent service started broadcast for already running service...");
            return START_NOT_STICKY;
        }

        // Logging is initialized before any SDK call so that instantiation errors below reach
        // ClassLogger. This assignment of logger also triggers the replay of cachedLogs on the
        // next logDebug.
        ClassLogger.initialize(getApplicationContext(), initArgs, true);
        LogRegistry loggerProvider = LogRegistry.INSTANCE;
        // logMessage answers with Unit, not a logger: the factory passes the name on to it and
        // answers null, so LogRegistry falls back to its own logger for that name.
        loggerProvider.setLoggerFactory(name -> {
            logMessage(name);
            return null;
        });
        loggerProvider.setLogSink(AbstractGarminHealthService::logMessage);
        AbstractGarminHealthService.logger = ClassLogger.forClass(GarminHealthService.class);
        logDebug("Inited GLogger");
        logDebugFormatted("GARMIN HEALTH %s SDK SERVICE v%s", initArgs.getSdkTypeName(), InitArgs.getSdkVersion());
        logDebugFormatted("onStartCommand(contextClass=%s, healthServicePid=%d)", getApplicationContext().getClass().getSimpleName(), android.os.Process.myPid());

        // May be null, in which case onTrimMemory never dumps the heap.
        dumpTrimLevel = initArgs.getDumpOnTrimLevel();

        // Only a non-null Base64 license proceeds. The else branch fails the start with the same
        // license error as a missing InitArgs.
        if (initArgs.getBase64License() != null) {
            // The service-side copy is marked as running in the service. These are the args that
            // SERVICE_START later echoes back to initialize.
            InitArgs updatedArgs = initArgs.toBuilder().setService(true).build();
            try {
                this.controlCenter = HealthSdkInitializer.instantiateDelegate(this, null, updatedArgs);
                logDebug("Setup ControlCenter");
                this.deviceProviderFuture = controlCenter.getPendingInit();
                this.requestManagerCapabilities = controlCenter.getDataManagerCallback();
                logDebug("Retrieved interfaces from ControlCenter");
                // Registers the broadcaster that turns device sync events into package-local
                // broadcasts. onDestroy removes it again.
                this.controlCenter.getDeviceManager().addSyncListener(syncListener);
            } catch (GarminHealthInitializationException initError) {
                logDebug("Failed to init Health SDK on Service side [" + com.google.common.base.Throwables.getStackTraceAsString(initError) + "]");
                // Passes the wrapped cause when there is one. failStart then unwraps one more
                // level if that cause has its own cause.
                return failStart(initError.getCause() != null ? initError.getCause() : initError, startId);
            }

            // Registered only after the ControlCenter exists, so isServiceAlive reports true only
            // for a service that finished initializing.
            AliveResponder.register(getApplicationContext());
            logDebug("Registered ServiceAliveResponder");
            // Sent after the responder is registered, so a caller woken by this broadcast already
            // finds the service alive.
            Intent init = new Intent(SERVICE_START);
            init.putExtra(INIT_ARGS_EXTRA, this.controlCenter.getInitArgs());
            getBaseContext().sendBroadcast(init);
            logDebug("Sent service started broadcast...");
        } else {
            logDebug("Failed init due to null license...");
            return failStart(new IllegalStateException("License provided was null at service creation"), startId);
        }

        logDebug("returning onStartCommand()");
        return START_NOT_STICKY;
    }

    // Broadcasts the error for initialize's receiver and then stops only this start request. For
    // example, an exception whose cause is an IllegalStateException is sent as that
    // IllegalStateException; an exception without a cause is sent as itself.
    private int failStart(Throwable exception, int startId) {
        Intent intent = new Intent(SERVICE_START_FAILED);
        intent.putExtra(EXCEPTION_EXTRA, exception.getCause() == null ? exception : exception.getCause());
        getBaseContext().sendBroadcast(intent);
        this.stopSelf(startId);
        return START_NOT_STICKY;
    }

    // Four levels (RUNNING_LOW, RUNNING_CRITICAL, MODERATE, COMPLETE) log memory statistics and
    // run onLowMemory. RUNNING_MODERATE, UI_HIDDEN and BACKGROUND only log, and any other value
    // matches no case. Independently of that switch, a level equal to dumpTrimLevel triggers a
    // heap dump.
    @Override
    public void onTrimMemory(int level) {
        logDebug(String.format("onTrimMemory(level=%d)", level));
        logDebugFormatted(String.format("onTrimMemory() level=%d", level));
        switch (level) {
            case TRIM_MEMORY_RUNNING_LOW:
            case TRIM_MEMORY_RUNNING_CRITICAL:
            case TRIM_MEMORY_MODERATE:
            case TRIM_MEMORY_COMPLETE:
                logDebug("onTrimMemory() calling memory low...");
                dumpMemoryStats();
                logDebugFormatted("onTrimMemory() calling memory low...");
                onLowMemory();
                break;
            case TRIM_MEMORY_RUNNING_MODERATE:
            case TRIM_MEMORY_UI_HIDDEN:
            case TRIM_MEMORY_BACKGROUND:
                logDebug("onTrimMemory() no call to memory low yet...");
                logDebugFormatted("onTrimMemory() no call to memory low yet...");
                break;
        }

        // The dump goes through the stub's getVersion, which writes an hprof file. For example, if
        // dumpTrimLevel holds TRIM_MEMORY_COMPLETE, only that level dumps, and it also runs the
        // low-memory branch first.
        Integer trimLevel = dumpTrimLevel;
        if (trimLevel != null && trimLevel == level) {
            try {
                serviceStub.getVersion();
            } catch (RemoteException error) {
                logErrorWithCause("Error occurred attempting to dump SDK service heap", error);
            }
        }
    }

    // Returning true asks the system to call onRebind, not onBind, when a client binds again to
    // this instance.
    @Override
    public boolean onUnbind(Intent intent) {
        logDebug("onUnbind()");
        logDebug(String.format("onUnbind() intent=[%s]", intent));
        logDebug("returning onUnbind()");
        return true;
    }

    // Forwards the service's own sync start, complete and failure events as broadcasts limited to
    // this package. Each broadcast carries the extras added by HealthSdkDevice.putSyncExtras, and
    // delivery requires the broadcast permission.
    public class SyncBroadcaster implements SyncListener {
        private String permission = null;
        private final Supplier<Context> contextSource;

        public SyncBroadcaster(Supplier<Context> contextSource) {
            this.contextSource = contextSource;
        }

        /*
         * Obtain the signature permission that should be required
         */
        private String getPermission() {
            // Looked up on first use and then reused, because the application context is only
            // available after the service has been attached.
            if (permission == null) {
                permission = HealthSdkDevice.Companion.getSyncEventBroadcastPermission(contextSource.get());
            }
            return permission;
        }

        @Override
        public void onSyncComplete(Device device) {
            var broadcast = new Intent(ACTION_SYNC_COMPLETE);
            broadcast.setPackage(AbstractGarminHealthService.this.getPackageName());
            HealthSdkDevice.Companion.putBundledSyncData(broadcast, device, null);
            // The permission restricts which receivers in the package may get the event; null
            // would send it unrestricted.
            AbstractGarminHealthService.this.sendBroadcast(broadcast, getPermission());
        }

        @Override
        public void onSyncFailed(Device device, SyncException exception) {
            var broadcast = new Intent(ACTION_SYNC_FAILED);
            broadcast.setPackage(AbstractGarminHealthService.this.getPackageName());
            HealthSdkDevice.Companion.putBundledSyncData(broadcast, device, exception);
            AbstractGarminHealthService.this.sendBroadcast(broadcast, getPermission());
        }

        @Override
        public void onSyncStarted(Device device) {
            var broadcast = new Intent(ACTION_SYNC_STARTED);
            broadcast.setPackage(AbstractGarminHealthService.this.getPackageName());
            HealthSdkDevice.Companion.putBundledSyncData(broadcast, device, null);
            AbstractGarminHealthService.this.sendBroadcast(broadcast, getPermission());
        }
    }

    // Binder endpoint for client processes. Each call forwards to the ControlCenter's device
    // manager. Remote callbacks are wrapped in proxies stored in the outer class's static maps
    // under the client-supplied identifier. The service must call the setters from onBind before
    // any call arrives, because methods dereference controlCenter without a null check.
    public abstract static class ServiceStub extends RemoteGHService.Stub {

        protected ControlCenter controlCenter;
        protected SettableFuture<DeviceDefinitionProvider> deviceProviderFuture;
        protected RequestManager requestManagerCapabilities;
        protected Context appContext;
        /**
         * Supplied by the service as updateClientId and consulted only by isSessionActive.
         */
        private final Function<Long, Boolean> idCheck;

        public ServiceStub(Function<Long, Boolean> idCheckFunc) {
            this.idCheck = idCheckFunc;
        }

        /**
         * Every instance is the concrete GarminHealthService.PairingScanner.
         */
        public static ServiceStub create(Function<Long, Boolean> idCheckFunc) {
            return new GarminHealthService.PairingScanner(idCheckFunc);
        }

        /**
         * Calls forget on the device manager for deviceGuid. It tracks the future in
         * pendingFutures under a nanoTime id until it completes, and returns a wrapper that lets
         * the client follow the same future by that id.
         */
        @Override
        public IFutureWrapper getProfile(String deviceGuid) {
            long actionId = System.nanoTime();
            ListenableFuture<Boolean> future = controlCenter.getDeviceManager().forget(deviceGuid);
            AbstractGarminHealthService.pendingFutures.put(actionId, future);
            // The listener runs on completion, success or failure, so the pendingFutures entry
            // never outlives the future.
            future.addListener(() -> removePendingFutureById(actionId), ConcurrencyUtils.getCachedExecutor());
            return FutureUtils.createCallback(actionId, future);
        }

        private void setControlCenter(ControlCenter controlCenter) {
            this.controlCenter = controlCenter;
        }

        /**
         * Used as the companion delegate's failure action. Registering null removes the delegate
         * once the client can no longer be reached.
         */
        private void clearCompanionDelegate() {
            this.controlCenter.getDeviceManager().registerCompanionDeviceDelegate(null);
        }

        /**
         * Static route to clearCompanionDelegate for DeferredTargetAction (index 0).
         */
        public static void runDeferred(ServiceStub stub) {
            stub.clearCompanionDelegate();
        }

        /**
         * Delegates to the service's updateClientId, which also clears all registrations when the
         * id passed differs from the one stored.
         */
        @Override
        public boolean isSessionActive(long id) {
            return this.idCheck.apply(id);
        }

        public void setDeviceProviderFuture(SettableFuture<DeviceDefinitionProvider> future) {
            this.deviceProviderFuture = future;
        }

        public void setRequestManagerCapabilities(RequestManager capabilities) {
            this.requestManagerCapabilities = capabilities;
        }

        public void setAppContext(Context appContext) {
            this.appContext = appContext;
        }

        /**
         * Returns null for an unknown guid. Otherwise every call creates a fresh DeviceProxy, so
         * clients should not rely on binder identity between calls.
         */
        @Override
        public IChannel getChannel(String deviceGuid) {
            Device device = controlCenter.getDeviceManager().getDevice(deviceGuid);
            if (device == null) {
                return null;
            }
            return DeviceProxy.create(device);
        }

        /**
         * A client identifier with no stored proxy returns false without touching the device
         * manager. The map entry is dropped only when the device manager confirms removal.
         */
        @Override
        public boolean removeConnectionStateListener(RemoteDeviceConnectionStateListener listener) throws RemoteException {
            long identifier = listener.getIdentifier();
            ConnectionStateProxy proxy = connectionStateListeners.get(identifier);
            boolean removed;
            if (proxy != null) {
                removed = controlCenter.getDeviceManager().removeConnectionStateListener(proxy);
            } else {
                removed = false;
            }
            if (removed) {
                connectionStateListeners.remove(identifier);
            }
            return removed;
        }

        /**
         * The failure action captures the identifier, so a RemoteException in any callback
         * unregisters exactly this proxy. A later add with the same identifier replaces the stored
         * map entry.
         */
        @Override
        public boolean addConnectionStateListener(RemoteDeviceConnectionStateListener listener) throws RemoteException {
            long identifier = listener.getIdentifier();
            ConnectionStateProxy proxy = new ConnectionStateProxy(listener, () -> removeConnectionListenerById(identifier));
            boolean added = controlCenter.getDeviceManager().addConnectionStateListener(proxy);
            if (added) {
                connectionStateListeners.put(identifier, proxy);
            }
            return added;
        }

        /**
         * Errors travel back to the client as a returned GHException rather than as a thrown
         * exception; null means success. The list is copied into a HashSet, so duplicate types
         * collapse.
         */
        @Override
        public GHException stopRealTimeData(String deviceAddress, List<RealTimeDataType> dataTypes) {
            try {
                controlCenter.getDeviceManager().enableRealTimeData(deviceAddress, new HashSet<>(dataTypes));
                return null;
            } catch (Throwable error) {
                return new GHException(error);
            }
        }

        @Override
        public GHException startRealTimeData(String deviceAddress, List<RealTimeDataType> dataTypes) {
            try {
                controlCenter.getDeviceManager().disableRealTimeData(deviceAddress, new HashSet<>(dataTypes));
                return null;
            } catch (Throwable error) {
                return new GHException(error);
            }
        }

        /**
         * Removes the map entry after the device manager call, whatever subset of types was given.
         * An unknown identifier also returns null, the success value.
         */
        @Override
        public GHException unregisterRealTimeListener(IRealTimeDataListener listener, List<RealTimeDataType> dataTypes) {
            try {
                long identifier = listener.getIdentifier();
                RealTimeDataProxy proxy = realTimeListeners.get(identifier);
                if (proxy != null) {
                    controlCenter.getDeviceManager().removeRealTimeDataListener(proxy, new HashSet<>(dataTypes));
                    realTimeListeners.remove(identifier);
                    return null;
                }
                return null;
            } catch (Throwable error) {
                return new GHException(error);
            }
        }

        /**
         * Stores the proxy even if the same identifier is already present, replacing that map
         * entry.
         */
        @Override
        public GHException registerRealTimeListener(IRealTimeDataListener listener, List<RealTimeDataType> dataTypes) {
            try {
                long identifier = listener.getIdentifier();
                RealTimeDataProxy proxy = new RealTimeDataProxy(listener);
                controlCenter.getDeviceManager().addRealTimeDataListener(proxy, new HashSet<>(dataTypes));
                realTimeListeners.put(identifier, proxy);
                return null;
            } catch (Throwable error) {
                return new GHException(error);
            }
        }

        /**
         * Mirrors removeConnectionStateListener, keyed by the client listener's identifier.
         */
        @Override
        public boolean removePairedStateListener(RemoteDevicePairedStateListener listener) throws RemoteException {
            long identifier = listener.getIdentifier();
            PairedStateProxy proxy = pairedStateListeners.get(identifier);
            boolean removed;
            if (proxy != null) {
                removed = controlCenter.getDeviceManager().removePairedStateListener(proxy);
            } else {
                removed = false;
            }
            if (removed) {
                pairedStateListeners.remove(identifier);
            }
            return removed;
        }

        /**
         * Wraps the client listener in GarminHealthService.PasskeyAuthHandler. Paired-state
         * proxies carry no failure action.
         */
        @Override
        public boolean addPairedStateListener(RemoteDevicePairedStateListener listener) throws RemoteException {
            long identifier = listener.getIdentifier();
            GarminHealthService.PasskeyAuthHandler proxy = new GarminHealthService.PasskeyAuthHandler(listener);
            boolean added = controlCenter.getDeviceManager().addPairedStateListener(proxy);
            if (added) {
                pairedStateListeners.put(identifier, proxy);
            }
            return added;
        }

        /**
         * Mirrors removeConnectionStateListener for sync listeners.
         */
        @Override
        public boolean removeSyncListener(RemoteSyncListener listener) throws RemoteException {
            long identifier = listener.getIdentifier();
            SyncListenerProxy proxy = syncListeners.get(identifier);
            boolean removed;
            if (proxy != null) {
                removed = controlCenter.getDeviceManager().removeSyncListener(proxy);
            } else {
                removed = false;
            }
            if (removed) {
                syncListeners.remove(identifier);
            }
            return removed;
        }

        /**
         * The failure action removes this proxy by identifier when the client cannot be reached
         * during a sync callback.
         */
        @Override
        public boolean addSyncListener(RemoteSyncListener listener) throws RemoteException {
            long identifier = listener.getIdentifier();
            SyncListenerProxy proxy = new SyncListenerProxy(listener, () -> removeSyncListenerById(identifier));
            boolean added = controlCenter.getDeviceManager().addSyncListener(proxy);
            if (added) {
                syncListeners.put(identifier, proxy);
            }
            return added;
        }

        /**
         * The proxy's failure action calls unregisterScannerById for this identifier.
         */
        @Override
        public boolean registerDeviceScanner(IGarminDeviceScanner scanner) {
            long identifier = scanner.getIdentifier();
            ScannerProxy proxy = new ScannerProxy(scanner, () -> unregisterScannerById(identifier));
            boolean registered = controlCenter.getDeviceManager().registerGarminDeviceScanner(proxy);
            if (registered) {
                AbstractGarminHealthService.scanners.put(identifier, proxy);
            }
            return registered;
        }

        /**
         * Blocks the binder thread with no timeout until the device manager calls back with the
         * response bytes. Any failure, including interruption, is logged and returns null.
         */
        @Override
        public byte[] processPayload(byte[] command) {
            try {
                SettableFuture<byte[]> response = SettableFuture.create();
                controlCenter.getDeviceManager().debugCommand(command, response::set);
                return response.get();
            } catch (Throwable error) {
                logErrorWithCause("Attempt to run dc failed...", error);
                return null;
            }
        }

        /**
         * Converts the epoch-second range to UTC date-times and reports the device manager's
         * answer through onEnabledChanged. A dead callback is ignored.
         */
        @Override
        public void cancelTransfer(String deviceAddress, long start, long end, ICallback callback) {
            controlCenter.getDeviceManager().hasLoggingData(deviceAddress, epochSecondsToDateTime(start),
                    epochSecondsToDateTime(end), hasData -> notifyHasDataInRange(callback, hasData));
        }

        /**
         * A RemoteException is swallowed because nothing is left to notify.
         */
        private static void notifyHasDataInRange(ICallback callback, Boolean hasData) {
            try {
                callback.onEnabledChanged(hasData);
            } catch (RemoteException ignored) {
            }
        }

        /**
         * Uses the same lookup-then-confirm pattern as the listener removals; the map entry goes
         * only after the device manager confirms.
         */
        @Override
        public boolean unregisterDeviceScanner(IGarminDeviceScanner scanner) {
            long identifier = scanner.getIdentifier();
            ScannerProxy proxy = AbstractGarminHealthService.scanners.get(identifier);
            boolean unregistered;
            if (proxy != null) {
                unregistered = controlCenter.getDeviceManager().unregisterGarminDeviceScanner(proxy);
            } else {
                unregistered = false;
            }
            if (unregistered) {
                AbstractGarminHealthService.scanners.remove(identifier);
            }
            return unregistered;
        }

        /**
         * Failures come back as a GHException around a GarminUsbException. Any USB exception found
         * in the error is reused; otherwise the error is wrapped with UsbError.OTHER.
         */
        @Override
        public GHException openUsbDevice(IUsbConnection delegate, UsbDeviceInfo deviceInfo) {
            UsbCallbackProxy proxy = new UsbCallbackProxy(delegate);
            try {
                controlCenter.getDeviceManager().attemptUsbTransfer(proxy, deviceInfo);
                return null;
            } catch (Throwable error) {
                GarminUsbException usbError = GarminUsbException.findUsbException(error);
                if (usbError == null) {
                    usbError = new GarminUsbException(error, UsbError.OTHER);
                }
                logErrorWithCause("Attempt to do USB Transfer Failed", usbError);
                return new GHException(usbError);
            }
        }

        /**
         * Any Exception from the query is logged and reported as no transfer in progress.
         */
        @Override
        public boolean hasUsbPermission(UsbDeviceInfo deviceInfo) {
            try {
                return controlCenter.getDeviceManager().usbTransferInProgress(deviceInfo);
            } catch (Exception error) {
                logErrorWithCause("Attempt to query USB Transfer Failed", error);
                return false;
            }
        }

        /**
         * Registration errors are logged only; the client gets no signal that the delegate is
         * missing.
         */
        @Override
        public void setCallback(ICompanionDeviceDelegate callback) {
            CompanionDelegate delegate = new CompanionDelegate(callback, this::clearCompanionDelegate);
            try {
                controlCenter.getDeviceManager().registerCompanionDeviceDelegate(delegate);
            } catch (Exception registerError) {
                logErrorWithCause("Attempt to register Companion device delegate failed", registerError);
            }
        }

        /**
         * Same delivery as cancelTransfer, but without a time range.
         */
        @Override
        public void registerCallback(String deviceAddress, ICallback callback) {
            controlCenter.getDeviceManager().hasLoggingData(deviceAddress, hasData -> notifyHasData(callback, hasData));
        }

        private static void notifyHasData(ICallback callback, Boolean hasData) {
            try {
                callback.onEnabledChanged(hasData);
            } catch (RemoteException ignored) {
            }
        }

        /**
         * Results go through sendLoggingResult. A failed future is reported to the client through
         * sendException on the cached executor.
         */
        @Override
        public void startTransfer(String deviceAddress, long start, long end, ICallback callback) {
            Futures.addCallback(controlCenter.getDeviceManager()
                            .getLoggingData(deviceAddress, epochSecondsToDateTime(start), epochSecondsToDateTime(end),
                                    result -> sendLoggingResult(callback, result)),
                    (ConcurrencyUtils.FailureCallback) error -> sendException(callback, error),
                    ConcurrencyUtils.getCachedExecutor());
        }

        /**
         * Client protocol: first onResultCode with the number of parts, then one onLoggingResult
         * per part. Without data it sends 0 and then a null result. For example, a result split
         * into 3 parts sends 3 followed by three results. If a RemoteException interrupts the
         * parts, it is logged and no 0/null fallback is sent.
         */
        private static kotlin.Unit sendLoggingResult(ICallback callback, LoggingResult result) {
            try {
                if (result != null && result.hasData()) {
                    // The result is split before sending, presumably to keep each binder
                    // transaction within the buffer; the estimated size is logged for that reason.
                    List<LoggingResult> splitResults = LoggingSourceMapper.splitForUpload(result);
                    int total = splitResults.size();
                    callback.onResultCode(total);
                    logDebugFormatted("Sending LoggingResult in %d Parts. Estimated size = %d bytes", total, result.estimateSize());
                    for (LoggingResult splitResult : splitResults) {
                        callback.onLoggingResult(splitResult);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            } catch (RemoteException remoteError) {
                logRemoteException(remoteError);
                return kotlin.Unit.INSTANCE;
            }
            // Reached when the result is null or hasData() is false.
            try {
                callback.onResultCode(0);
                callback.onLoggingResult((LoggingResult) null);
            } catch (RemoteException ignored) {
            }
            return kotlin.Unit.INSTANCE;
        }

        /**
         * Wraps any failure in GHException for the client; a dead callback is only logged.
         */
        private static void sendException(ICallback callback, Throwable exception) {
            try {
                callback.onException(new GHException(exception));
            } catch (RemoteException remoteError) {
                logRemoteException(remoteError);
            }
        }

        /**
         * The ordering string must equal a DataOrdering constant name exactly.
         * DataOrdering.valueOf throws IllegalArgumentException otherwise, before any query starts.
         * Each cursor delivered by the device manager is exposed to the client as a CursorProxy
         * named after queryName.
         */
        @Override
        public void scheduleTransfer(String deviceAddress, String queryName, long start, long end, String ordering,
                ICallback callback) {
            DeviceManager deviceManager = controlCenter.getDeviceManager();
            Instant startInstant = Instant.ofEpochSecond(start);
            ZoneOffset offset = ZoneOffset.UTC;
            deviceManager.getLoggedDataStream(deviceAddress, queryName, OffsetDateTime.ofInstant(startInstant, offset),
                    OffsetDateTime.ofInstant(Instant.ofEpochSecond(end), offset), DataOrdering.valueOf(ordering),
                    cursor -> sendLoggingCursor(callback, queryName, cursor));
        }

        /**
         * A null cursor is passed through as null rather than wrapped, so the client can tell that
         * no data came back.
         */
        private static void sendLoggingCursor(ICallback callback, String id, Cursor cursor) {
            try {
                callback.onStateChanged(cursor == null ? null : new CursorProxy(id, cursor));
            } catch (RemoteException ignored) {
            }
        }

        /**
         * loggingType must be an exact LoggingType constant name, otherwise valueOf throws before
         * the query starts. The count arrives asynchronously through notifyCount.
         */
        @Override
        public void scheduleSync(String deviceAddress, String loggingType, long start, long end,
                ICallback callback) {
            DeviceManager deviceManager = controlCenter.getDeviceManager();
            LoggingType type = LoggingType.valueOf(loggingType);
            Instant startInstant = Instant.ofEpochSecond(start);
            ZoneOffset offset = ZoneOffset.UTC;
            deviceManager.getLoggedDataCount(deviceAddress, type, OffsetDateTime.ofInstant(startInstant, offset),
                    OffsetDateTime.ofInstant(Instant.ofEpochSecond(end), offset), count -> notifyCount(callback, count));
        }

        /**
         * A null count is reported as -1, which a count can never otherwise take.
         */
        private static void notifyCount(ICallback callback, Integer count) {
            try {
                callback.onResultCode(count == null ? -1 : count);
            } catch (RemoteException ignored) {
            }
        }

        /**
         * Deletes through the ControlCenter's device manager, whose log service is the data
         * manager's, and returns its result synchronously.
         */
        @Override
        public boolean isRangeValid(String deviceAddress, long start, long end) {
            return controlCenter.getDeviceManager().deleteData(deviceAddress, epochSecondsToDateTime(start), epochSecondsToDateTime(end));
        }

        /**
         * Removes from the map first, so a second failure on the same proxy finds nothing and does
         * not unregister twice.
         */
        private void removeConnectionListenerById(long id) {
            DeviceConnectionStateListener listener = connectionStateListeners.remove(id);
            if (listener != null) {
                controlCenter.getDeviceManager().removeConnectionStateListener(listener);
            }
        }

        private void removeSyncListenerById(long id) {
            SyncListener listener = syncListeners.remove(id);
            if (listener != null) {
                controlCenter.getDeviceManager().removeSyncListener(listener);
            }
        }

        private static void removePendingFutureById(long futureId) {
            AbstractGarminHealthService.pendingFutures.remove(futureId);
        }

        /**
         * Looks the scanner up with get, so the scanners entry stays in place after the device
         * manager unregisters it.
         */
        private void unregisterScannerById(long id) {
            GarminDeviceScanner scanner = AbstractGarminHealthService.scanners.get(id);
            if (scanner != null) {
                controlCenter.getDeviceManager().unregisterGarminDeviceScanner(scanner);
            }
        }

        /**
         * Returns the address of each paired device; a null set from the device manager becomes an
         * empty list.
         */
        @Override
        public List<String> getDeviceNames() {
            ArrayList<String> list = new ArrayList<>();
            Set<Device> devices = controlCenter.getDeviceManager().getPairedDevices();
            if (devices == null) {
                return Collections.emptyList();
            }
            for (Device d : devices) {
                list.add(d.address());
            }
            return list;
        }

        /**
         * Calls enableReconnection for the guid and returns its result. Any throwable is logged
         * and returned as false.
         */
        @Override
        public boolean isPaired(String deviceGuid) {
            try {
                return this.controlCenter.getDeviceManager().enableReconnection(deviceGuid);
            } catch (Throwable pairError) {
                logErrorWithCause("Attempt to enableReconnection failed..", pairError);
                return false;
            }
        }

        /**
         * Calls disableReconnection for the guid and returns its result. Failures return false.
         */
        @Override
        public boolean isConnected(String deviceGuid) {
            try {
                return this.controlCenter.getDeviceManager().disableReconnection(deviceGuid);
            } catch (Throwable unpairError) {
                logErrorWithCause("Attempt to disableReconnection failed..", unpairError);
                return false;
            }
        }

        @Override
        public boolean isInitialized() {
            return ControlCenter.isInitialized();
        }

        // Dumps the service heap to a file and returns its path
        @Override
        public String getVersion() throws RemoteException {
            try {
                // Dumps are collected under filesDir/dumps. mkdirs is only attempted when the
                // folder is missing, and its result is not checked; a failure surfaces from
                // dumpHprofData instead.
                File root = new File(this.appContext.getFilesDir(), "dumps");
                if (!root.exists()) {
                    root.mkdirs();
                }
                // The millisecond timestamp keeps each dump's file name distinct, e.g.
                // sdk-service-dump-1700000000000.hprof.
                String path = new File(root, String.format("sdk-service-dump-%d.hprof", System.currentTimeMillis()))
                        .getAbsolutePath();
                Debug.dumpHprofData(path);
                return path;
            } catch (Throwable error) {
                // Failures are returned as a string prefixed with "ERROR$" instead of being
                // thrown, so callers must check the prefix before treating the result as a path.
                return "ERROR$" + error.getMessage();
            }
        }

        /**
         * Each call builds a new stub whose submit and ping do nothing.
         */
        @Override
        public ProbeInterface getSettings() {
            return new ProbeInterface.Stub() {
                @Override
                public void submit(List<String> addresses, ProbedDeviceCallback callback) {
                }

                @Override
                public void ping() {
                }
            };
        }
    }

    // Answers liveness probes inside the service process. It runs on its own HandlerThread,
    // listens for question and shutdown actions with priority 1, and when asked both broadcasts an
    // answer and sets ALIVE_RESULT_CODE on the ordered question. It is registered in
    // onStartCommand and unregistered in onDestroy.
    public static class AliveResponder extends BroadcastReceiver {

        /**
         * Started in the constructor and stopped with quitSafely when the responder unregisters,
         * so each responder owns one looper thread.
         */
        private final HandlerThread aliveThread = new HandlerThread(String.format("ServiceAliveResponder::%d", System.currentTimeMillis()));
        /**
         * Random id used to exempt this responder from the shutdown broadcast it sends itself.
         */
        private final UUID responderId = UUID.randomUUID();
        private final Handler responderHandler;
        private final Context context;
        private final String questionAction;
        private final String answerAction;
        private final String shutdownAction;

        /**
         * Stores the new responder globally first and then tells older responders to shut down.
         * The new responder is registered only after sending, and the ignored id protects it even
         * if it still received the directive. The previously stored responder reference is
         * overwritten without being unregistered here.
         */
        public static void register(Context context) {
            AliveResponder responder = new AliveResponder(context);
            setAliveResponder(responder);
            IntentFilter intentFilter = responder.createFilter();
            // Priority 1 is above the probe's 0, so the responder sees each ordered question first
            // and marks it before the probe's receiver inspects it.
            intentFilter.setPriority(1);
            // Tells any older responder to unregister, except this one
            Intent i = new Intent(getAliveResponder().shutdownAction);
            i.putExtra(IGNORED_RESPONDER_ID_EXTRA, responder.responderId.toString());
            context.sendBroadcast(i);
            BroadcastUtil.registerReceiver(context, responder, intentFilter, null, responder.responderHandler, true);
        }

        private IntentFilter createFilter() {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(questionAction);
            intentFilter.addAction(shutdownAction);
            return intentFilter;
        }

        /**
         * Derives all three actions from the application package, falling back to the given
         * context's package when that is null, matching the probe's construction.
         */
        public AliveResponder(Context context) {
            this.aliveThread.start();
            this.responderHandler = new Handler(this.aliveThread.getLooper());
            this.context = context.getApplicationContext();

            String packageName = this.context.getPackageName();
            if (packageName == null) {
                packageName = context.getPackageName();
            }

            this.questionAction = packageName.concat(ALIVE_QUESTION_SUFFIX);
            this.answerAction = packageName.concat(ALIVE_ANSWER_SUFFIX);
            this.shutdownAction = packageName.concat(RESPONDER_SHUTDOWN_SUFFIX);
        }

        /**
         * Clears the global reference before unregistering, so concurrent readers stop seeing a
         * responder that is being torn down. Does nothing when none was registered.
         */
        public static void unregister(Context context) {
            AliveResponder responder = getAliveResponder();
            setAliveResponder(null);
            if (responder != null) {
                context.unregisterReceiver(responder);
                responder.aliveThread.quitSafely();
            }
        }

        /**
         * All errors are caught and logged, so a failing probe cannot crash the service's receiver
         * thread.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                logDebug(String.format("ServiceAliveResponder#onReceive() [%s]", this));
                if (this.questionAction.equals(intent.getAction())) {
                    logDebug(String.format("ServiceAliveResponder received question... [%s]", this));
                    Intent answer = new Intent();
                    answer.setAction(answerAction);
                    this.context.sendBroadcast(answer);
                    logDebug(String.format("ServiceAliveResponder sent answer... [%s]", this));
                    // Setting the result code lets the probe's lower-priority receiver see that
                    // someone answered, so it does not resolve false while the answer broadcast is
                    // still on its way.
                    setResultCode(ALIVE_RESULT_CODE);
                } else if (this.shutdownAction.equals(intent.getAction())) {
                    String ignoredId = intent.getStringExtra(IGNORED_RESPONDER_ID_EXTRA);
                    // A directive without the extra is ignored, and so is the one carrying this
                    // responder's own id. Every other responder of the package unregisters itself
                    // and stops its thread.
                    if (ignoredId != null && !ignoredId.equalsIgnoreCase(this.responderId.toString())) {
                        logDebug(String.format("ServiceAliveResponder was unregistered by shutdown directive... [%s]", this));
                        try {
                            context.unregisterReceiver(this);
                            aliveThread.quitSafely();
                        } catch (Throwable error) {
                            logDebug(String.format("ServiceAliveResponder unregistration failed... [this=%s, error=%s]", this, error));
                        }
                    }
                }
            } catch (Throwable readError) {
                logErrorWithCause("Error processing Service Alive Request...", readError);
            }
        }
    }

    // Forwards connection events to a remote client, converting each Device into a fresh
    // DeviceProxy. Any RemoteException runs the failure action, which removes this proxy from both
    // the static map and the device manager, and is then logged with a short tag.
    public static class ConnectionStateProxy implements DeviceConnectionStateListener {

        private final RemoteDeviceConnectionStateListener listener;
        private final Runnable onFailureAction;

        public ConnectionStateProxy(RemoteDeviceConnectionStateListener stateListener, Runnable onFailureAction) {
            this.listener = stateListener;
            this.onFailureAction = onFailureAction;
        }

        @Override
        public void onDeviceConnected(Device device) {
            try {
                this.listener.notifyConnected(DeviceProxy.create(device));
            } catch (RemoteException remoteError) {
                onFailureAction.run();
                logRemoteException(remoteError, "dcsl:odc");
            }
        }

        @Override
        public void onDeviceConnectionFailed(Device device, FailureCode failureCode) {
            try {
                this.listener.notifyFailed(DeviceProxy.create(device), failureCode);
            } catch (RemoteException remoteError) {
                onFailureAction.run();
                logRemoteException(remoteError, "dcsl:odcf");
            }
        }

        @Override
        public void onDeviceDisconnected(Device device) {
            try {
                this.listener.notifyDisconnected(DeviceProxy.create(device));
            } catch (RemoteException remoteError) {
                onFailureAction.run();
                logRemoteException(remoteError, "dcsl:odd");
            }
        }
    }

    // Forwards paired, setup-complete and unpaired events to the remote listener. Remote failures
    // are only logged; no registration is removed.
    public abstract static class PairedStateProxy implements DevicePairedStateListener {

        protected final RemoteDevicePairedStateListener pairedListener;

        public PairedStateProxy(RemoteDevicePairedStateListener listener) {
            this.pairedListener = listener;
        }

        @Override
        public void onDevicePaired(Device device) {
            try {
                this.pairedListener.notifyPaired(DeviceProxy.create(device));
            } catch (RemoteException remoteError) {
                logRemoteException(remoteError, "dpsl:odp");
            }
        }

        @Override
        public void onDeviceSetupComplete(Device device) {
            try {
                this.pairedListener.notifySetupComplete(DeviceProxy.create(device));
            } catch (RemoteException remoteError) {
                logRemoteException(remoteError, "dpsl:opsc");
            }
        }

        @Override
        public void onDeviceUnpaired(String unpaired) {
            try {
                // The notification is shown before the client is told, so it still appears when
                // the client's process is dead.
                AbstractServiceDeviceManager.showNotification(false, "Device Unpaired.");
                this.pairedListener.onDeviceUnpaired(unpaired);
            } catch (RemoteException remoteError) {
                logRemoteException(remoteError, "dpsl:odu");
            }
        }
    }

    // Adapts a remote IGarminDeviceScanner to the SDK scanner type. Getters fall back to false when the
    // client is gone, and every remote failure runs the unregister action.
    public static class ScannerProxy extends GarminDeviceScanner {

        private final IGarminDeviceScanner scannerDelegate;
        private final Runnable onFailureAction;

        public ScannerProxy(IGarminDeviceScanner scanner, Runnable onFailureAction) {
            this.scannerDelegate = scanner;
            this.onFailureAction = onFailureAction;
        }

        @Override
        public void clearScannedDevices() {
            try {
                scannerDelegate.stopScan();
            } catch (RemoteException remoteError) {
                onFailureAction.run();
                logRemoteException(remoteError, "gds:csd");
            }
        }

        @Override
        public boolean getRedeliverPreviousScans() {
            try {
                return scannerDelegate.isScanning();
            } catch (RemoteException remoteError) {
                onFailureAction.run();
                logRemoteException(remoteError, "gds:grps");
                return false;
            }
        }

        @Override
        public boolean getShouldProbeToScan() {
            try {
                return scannerDelegate.isRunning();
            } catch (RemoteException remoteError) {
                onFailureAction.run();
                logRemoteException(remoteError, "gds:gpts");
                return false;
            }
        }

        /**
         * Only ScannedBleDevice entries are forwarded. Any other ScannedDevice is logged and
         * dropped, so a batch of 5 with one non-BLE entry reaches the client as 4.
         */
        @Override
        public void onBatchScannedDevices(List<? extends ScannedDevice> batch) {
            ArrayList<ScannedBleDevice> bleResults = new ArrayList<>();
            for (ScannedDevice device : batch) {
                if (device instanceof ScannedBleDevice) {
                    bleResults.add((ScannedBleDevice) device);
                } else {
                    logDebugFormatted("Assertion: Instance of ScannedDevice was not actually a ScannedBleDevice");
                }
            }
            try {
                scannerDelegate.onDevicesFound(bleResults);
            } catch (RemoteException remoteError) {
                onFailureAction.run();
                logRemoteException(remoteError, "gds:obsd");
            }
        }

        @Override
        public void onScanFailed(Integer errorCode) {
            try {
                // A null error code is sent as Integer.MIN_VALUE because the remote method takes a
                // primitive int.
                scannerDelegate.setTimeout(errorCode == null ? Integer.MIN_VALUE : errorCode);
            } catch (RemoteException remoteError) {
                onFailureAction.run();
                logRemoteException(remoteError, "gds:osf");
            }
        }

        @Override
        public void onScannedDevice(ScannedDevice deviceResult) {
            if (deviceResult instanceof ScannedBleDevice) {
                try {
                    scannerDelegate.onDeviceFound((ScannedBleDevice) deviceResult);
                } catch (RemoteException remoteError) {
                    onFailureAction.run();
                    logRemoteException(remoteError, "gds:osd");
                }
            } else {
                logDebugFormatted("Assertion: Instance of ScannedDevice was not actually a ScannedBleDevice");
            }
        }

        @Override
        public void setRedeliverPreviousScans(boolean redeliver) {
            try {
                scannerDelegate.setActive(redeliver);
            } catch (RemoteException remoteError) {
                onFailureAction.run();
                logRemoteException(remoteError, "gds:srps");
            }
        }

        @Override
        public void setShouldProbeToScan(boolean shouldProbe) {
            try {
                scannerDelegate.setPairMode(shouldProbe);
            } catch (RemoteException remoteError) {
                onFailureAction.run();
                logRemoteException(remoteError, "gds:spts");
            }
        }
    }

    // Maps SDK sync callbacks onto RemoteSyncListener: started to onStart, complete to onStop, failed
    // to onError, progress to onProgress, audit to onComplete. A dead client triggers the failure
    // action, which unregisters this proxy.
    public static class SyncListenerProxy implements SyncListener {

        protected final RemoteSyncListener syncDelegate;
        private final Runnable onFailureAction;

        public SyncListenerProxy(RemoteSyncListener syncDelegate, Runnable onFailureAction) {
            this.syncDelegate = syncDelegate;
            this.onFailureAction = onFailureAction;
        }

        /**
         * The audit file is not read here. The client receives a FileCallbackProxy that runs
         * fileSource each time it asks for the name.
         */
        @Override
        public void onSyncAuditComplete(Device device, boolean success, Callable<File> fileSource) {
            try {
                syncDelegate.onComplete(DeviceProxy.create(device), success, new FileCallbackProxy(fileSource));
            } catch (RemoteException remoteError) {
                onFailureAction.run();
                logRemoteException(remoteError, "sl:osac");
            }
        }

        @Override
        public void onSyncComplete(Device device) {
            try {
                syncDelegate.onStop(DeviceProxy.create(device));
            } catch (RemoteException remoteError) {
                onFailureAction.run();
                logRemoteException(remoteError, "sl:osc");
            }
        }

        @Override
        public void onSyncFailed(Device device, SyncException exception) {
            try {
                syncDelegate.onError(DeviceProxy.create(device), new GHException(exception));
            } catch (RemoteException remoteError) {
                onFailureAction.run();
                logRemoteException(remoteError, "sl:osf");
            }
        }

        @Override
        public void onSyncProgress(Device device, int progress) {
            try {
                syncDelegate.onProgress(DeviceProxy.create(device), progress);
            } catch (RemoteException remoteError) {
                onFailureAction.run();
                logRemoteException(remoteError, "sl:osp");
            }
        }

        @Override
        public void onSyncStarted(Device device) {
            try {
                syncDelegate.onStart(DeviceProxy.create(device));
            } catch (RemoteException remoteError) {
                onFailureAction.run();
                logRemoteException(remoteError, "sl:oss");
            }
        }
    }

    // Forwards real-time updates unchanged. A RemoteException is logged twice but the proxy stays
    // registered; only removeRealTimeDataListener or clearInterfaces removes it.
    public static class RealTimeDataProxy implements RealTimeDataListener {
        private final IRealTimeDataListener listener;

        public RealTimeDataProxy(IRealTimeDataListener listener) {
            this.listener = listener;
        }

        @Override
        public void onDataUpdate(String deviceId, RealTimeDataType dataType, RealTimeResult result) {
            try {
                listener.onDataUpdate(deviceId, dataType, result);
            } catch (RemoteException remoteError) {
                AbstractGarminHealthService.logRemoteException(remoteError);
                logger.info("onDataUpdate(macAddress=%s, dataType%s) | RemoteException was thrown while data update call in progress", remoteError, deviceId, dataType);
            }
        }
    }

    // Base for client-side ICallback implementations. Every callback defaults to logging an
    // error that names the identifier, so subclasses override only the callbacks their request
    // produces and stray ones show up in the log.
    public abstract static class LoggingConsumerBase extends ICallback.ConsumerStub {

        protected final String identifier;

        public LoggingConsumerBase(String identifier) {
            this.identifier = identifier;
        }

        @Override
        public void onStringSetResult(StringSetResult result) {
            logErrorFormatted("IConsumer [identifier=%s] receieved callback on #acceptStringSetResult, not implemented by extension.", this.identifier);
        }

        @Override
        public void onEnabledChanged(boolean enabled) {
            logErrorFormatted("IConsumer [identifier=%s] receieved callback on #acceptBoolean, not implemented by extension.", this.identifier);
        }

        @Override
        public void onConnectIqItemsResult(ConnectIqItemsResult result) {
            logErrorFormatted("IConsumer [identifier=%s] receieved callback on #acceptConnectIqItems, not implemented by extension.", this.identifier);
        }

        @Override
        public void onDataChanged(IChannel devices) {
            logErrorFormatted("IConsumer [identifier=%s] receieved callback on #acceptDevice, not implemented by extension.", this.identifier);
        }

        @Override
        public void onResultCode(int count) {
            logErrorFormatted("IConsumer [identifier=%s] receieved callback on #acceptInteger, not implemented by extension.", this.identifier);
        }

        @Override
        public void onLoggingConfig(LoggingConfiguration configuration) {
            logErrorFormatted("IConsumer [identifier=%s] receieved callback on #acceptLoggingConfiguration, not implemented by extension.", this.identifier);
        }

        @Override
        public void onZeroCrossingConfig(ZeroCrossingConfiguration configuration) {
            logErrorFormatted("IConsumer [identifier=%s] receieved callback on #acceptZeroCrossingConfiguration, not implemented by extension.", this.identifier);
        }

        @Override
        public void onActigraphyConfigs(List<ActigraphyConfiguration> configurations) {
            logErrorFormatted("IConsumer [identifier=%s] receieved callback on #acceptActigraphyConfiguration, not implemented by extension.", this.identifier);
        }

        @Override
        public void onAccelerometerConfig(AccelerometerConfiguration configuration) {
            logErrorFormatted("IConsumer [identifier=%s] receieved callback on #acceptAccelerometerConfiguration, not implemented by extension.", this.identifier);
        }

        @Override
        public void onLoggingError(LoggingError error) {
            logErrorFormatted("IConsumer [identifier=%s] receieved callback on #acceptLoggingError, not implemented by extension.", this.identifier);
        }

        @Override
        public void onLoggingResult(LoggingResult result) {
            logErrorFormatted("IConsumer [identifier=%s] receieved callback on #acceptLoggingResult, not implemented by extension.", this.identifier);
        }

        @Override
        public void onStateChanged(LoggedDataCursor cursor) {
            logErrorFormatted("IConsumer [identifier=%s] receieved callback on #acceptLoggingCursor, not implemented by extension.", this.identifier);
        }
    }

    // Serves a local Cursor to a remote reader row by row. Each getter first seeks to the
    // requested position, reads one column, and converts any failure into a RemoteException
    // carrying only the message. Calls are not synchronized, so concurrent readers share one
    // cursor position.
    public static class CursorProxy extends LoggedDataCursor.Stub {

        private final Cursor cursor;
        private final String queryName;

        public CursorProxy(String id, Cursor cursor) {
            logDebugFormatted("Loading cursor proxy for data query on %s", id);
            this.cursor = cursor;
            this.queryName = id;
        }

        // Moves the cursor to the row, stepping by one where possible
        private void seekCursor(Cursor cursor, int index) {
            // For example, at position 5 a request for index 4 steps back one row, a request for 6
            // steps forward, and a request for 10 jumps with moveToPosition. The same position
            // does nothing.
            int pos = cursor.getPosition();
            if (pos != index) {
                if (pos == index + 1) {
                    cursor.moveToPrevious();
                    return;
                }
                if (pos == index - 1) {
                    cursor.moveToNext();
                    return;
                }
                cursor.moveToPosition(index);
            }
        }

        /**
         * The position is still sought even though column names do not depend on the row, so a bad
         * position raises the error here as well.
         */
        @Override
        public String[] getStringArray(int position) throws RemoteException {
            try {
                seekCursor(cursor, position);
                return cursor.getColumnNames();
            } catch (Throwable columnReadError) {
                logErrorWithCause("CursorClose: Error in getColumnNames(%d) for %s", columnReadError, position, this.queryName);
                throw new RemoteException(columnReadError.getMessage());
            }
        }

        @Override
        public int getIntAt(int position, int columnIndex) throws RemoteException {
            try {
                seekCursor(cursor, position);
                return cursor.getInt(columnIndex);
            } catch (Throwable columnReadError) {
                logErrorWithCause("CursorClose: Error in getInt(%d, %d) for %s", columnReadError, position, columnIndex, this.queryName);
                throw new RemoteException(columnReadError.getMessage());
            }
        }

        @Override
        public String getStringAt(int position, int columnIndex) throws RemoteException {
            try {
                seekCursor(cursor, position);
                return cursor.getString(columnIndex);
            } catch (Throwable columnReadError) {
                logErrorWithCause("CursorClose: Error in getString(%d, %d) for %s", columnReadError, position, columnIndex, this.queryName);
                throw new RemoteException(columnReadError.getMessage());
            }
        }

        /**
         * Returns cursor.isNull for the column, i.e. true when the value is SQL NULL, not a stored
         * boolean.
         */
        @Override
        public boolean getBoolean(int position, int columnIndex) throws RemoteException {
            try {
                seekCursor(cursor, position);
                return cursor.isNull(columnIndex);
            } catch (Throwable columnReadError) {
                logErrorWithCause("CursorClose: Error in isNull(%d, %d) for %s", columnReadError, position, columnIndex, this.queryName);
                throw new RemoteException(columnReadError.getMessage());
            }
        }

        /**
         * Closing is moved to the cached executor, so the binder thread returns before the cursor
         * is released. A cursor already closed is left alone.
         */
        @Override
        public void close() {
            try {
                if (cursor.isClosed()) {
                    logDebugFormatted("CursorClose: Close called for already closed cursor %s doing nothing...", this.queryName);
                    return;
                }
                logDebugFormatted("CursorClose: Closing database cursor for %s", this.queryName);
                Executor executor = ConcurrencyUtils.getCachedExecutor();
                executor.execute(cursor::close);
            } catch (Throwable failedToClose) {
                logErrorWithCause("CursorClose: Error in close() for %s", failedToClose, this.queryName);
            }
        }

        @Override
        public double getDoubleAt(int position, int columnIndex) throws RemoteException {
            try {
                seekCursor(cursor, position);
                return cursor.getDouble(columnIndex);
            } catch (Throwable columnReadError) {
                logErrorWithCause("CursorClose: Error in getDouble(%d, %d) for %s", columnReadError, position, columnIndex, this.queryName);
                throw new RemoteException(columnReadError.getMessage());
            }
        }

        @Override
        public long getLongAt(int position, int columnIndex) throws RemoteException {
            try {
                seekCursor(cursor, position);
                return cursor.getLong(columnIndex);
            } catch (Throwable columnReadError) {
                logErrorWithCause("CursorClose: Error in getLong(%d, %d) for %s", columnReadError, position, columnIndex, this.queryName);
                throw new RemoteException(columnReadError.getMessage());
            }
        }

        @Override
        public float getFloatAt(int position, int columnIndex) throws RemoteException {
            try {
                seekCursor(cursor, position);
                return cursor.getFloat(columnIndex);
            } catch (Throwable columnReadError) {
                logErrorWithCause("CursorClose: Error in getFloat(%d, %d) for %s", columnReadError, position, columnIndex, this.queryName);
                throw new RemoteException(columnReadError.getMessage());
            }
        }

        /**
         * Reads the column as a short and widens it to int, so values outside the short range wrap
         * at read time.
         */
        @Override
        public int getIntField(int position, int columnIndex) throws RemoteException {
            try {
                seekCursor(cursor, position);
                return cursor.getShort(columnIndex);
            } catch (Throwable columnReadError) {
                logErrorWithCause("CursorClose: Error in getShort(%d, %d) for %s", columnReadError, position, columnIndex, this.queryName);
                throw new RemoteException(columnReadError.getMessage());
            }
        }

        /**
         * Does not move the cursor; only the row count is queried.
         */
        @Override
        public int getCount() throws RemoteException {
            try {
                return cursor.getCount();
            } catch (Throwable cursorClosed) {
                logErrorWithCause("CursorClose: Error in getCount() for %s", cursorClosed, this.queryName);
                throw new RemoteException(cursorClosed.getMessage());
            }
        }
    }

    // Exposes a local UsbDeviceStateListener to the remote USB side. Each exception is logged and
    // answered with false.
    public static class UsbConnectionProxy extends UsbConnectionListener.Stub {

        private final UsbDeviceStateListener usbListener;
        private final long identifier;

        public UsbConnectionProxy(UsbDeviceStateListener listener) {
            this.usbListener = listener;
            // The identifier is the construction time in System.nanoTime, not an id supplied by
            // the client.
            identifier = System.nanoTime();
        }

        @Override
        public boolean onConnectionStateChanged(ConnectionStateMap states) {
            try {
                return usbListener.onConnectionStateChanged(states);
            } catch (Exception listenerError) {
                logErrorWithCause("IUsbConnectionListenerImpl#onRegistered()", listenerError);
                return false;
            }
        }

        @Override
        public boolean onDeviceAttached(long deviceId, int resultCode) {
            try {
                return usbListener.onDeviceAttached(deviceId, resultCode);
            } catch (Exception listenerError) {
                logErrorWithCause("IUsbConnectionListenerImpl#onDisconnect()", listenerError);
                return false;
            }
        }

        @Override
        public boolean onDeviceStateChanged(long deviceId, int stateCode, int resultCode) {
            try {
                return usbListener.onDeviceStateChanged(deviceId, stateCode, resultCode);
            } catch (Exception listenerError) {
                logErrorWithCause("IUsbConnectionListenerImpl#onReconnect()", listenerError);
                return false;
            }
        }

        @Override
        public boolean onDeviceDetached(long deviceId, int resultCode) {
            try {
                return usbListener.onDeviceDetached(deviceId, resultCode);
            } catch (Exception listenerError) {
                logErrorWithCause("IUsbConnectionListenerImpl#onNoReconnect()", listenerError);
                return false;
            }
        }

        @Override
        public boolean isConnected() {
            try {
                return usbListener.isConnected();
            } catch (Exception listenerError) {
                logErrorWithCause("IUsbConnectionListenerImpl#onUnregister()", listenerError);
                return false;
            }
        }

        @Override
        public long getIdentifier() {
            return this.identifier;
        }
    }

    // Implements DeviceTransport for the SDK by forwarding each call to the client's IUsbConnection.
    // Remote failures fall back to false, null, an empty list or no-op depending on the return
    // type. The two stream-based methods always throw because streams are not passed across the
    // service boundary.
    public static class UsbCallbackProxy implements DeviceTransport {
        private final IUsbConnection usbCallback;

        public UsbCallbackProxy(IUsbConnection callback) {
            this.usbCallback = callback;
        }

        @Override
        public void onTransferResult(long deviceId, boolean updateSuccess) {
            try {
                usbCallback.setEnabled(deviceId, updateSuccess);
            } catch (RemoteException remoteError) {
                logRemoteException(remoteError);
            }
        }

        @Override
        public void resetTransfer(long deviceId) {
            try {
                usbCallback.start(deviceId);
            } catch (RemoteException remoteError) {
                logRemoteException(remoteError);
            }
        }

        @Override
        public void reportError(long requestId, Throwable error, UsbError reason) {
            try {
                usbCallback.reportError(requestId, new GHException(error), reason);
            } catch (RemoteException remoteError) {
                logRemoteException(remoteError);
            }
        }

        @Override
        public List<DataType> listDataTypes(long id, int filterType) {
            try {
                return usbCallback.getDataTypes(id, filterType);
            } catch (RemoteException remoteError) {
                logRemoteException(remoteError);
                return Collections.emptyList();
            }
        }

        @Override
        public void reportProgress(long deviceId, Integer progress) {
            try {
                usbCallback.configure(deviceId, progress == null ? -1 : progress);
            } catch (RemoteException remoteError) {
                logRemoteException(remoteError);
            }
        }

        @Override
        public String readString(int productId, int index, long deviceId, int type) {
            try {
                return usbCallback.queryString(productId, index, deviceId, type);
            } catch (RemoteException remoteError) {
                logRemoteException(remoteError);
                return null;
            }
        }

        @Override
        public List<UsbFileInfo> listFiles(DataType dataType, long deviceId, int fileNumber) {
            try {
                return usbCallback.listFiles(dataType, deviceId, fileNumber);
            } catch (RemoteException remoteError) {
                logRemoteException(remoteError);
                return null;
            }
        }

        /**
         * Matches proxies by reference to the given UsbDeviceStateListener; each one the remote side
         * unregisters is removed from usbListeners, and the last one's answer is returned.
         */
        @Override
        public boolean cancelRequest(UsbDeviceStateListener listener) {
            try {
                Iterator<UsbConnectionProxy> iterator = usbListeners.iterator();
                boolean success = false;
                while (iterator.hasNext()) {
                    UsbConnectionProxy listenerProxy = iterator.next();
                    if (listenerProxy.usbListener == listener) {
                        success = usbCallback.unregister(listenerProxy);
                        if (success) {
                            usbListeners.remove(listenerProxy);
                        }
                    }
                }
                return success;
            } catch (RemoteException remoteError) {
                logRemoteException(remoteError);
                return false;
            }
        }

        @Override
        public InputStream openFileStream(int index, int type, long deviceId, int fileNumber) {
            throw new UnsupportedOperationException("Not sending stream over service...");
        }

        @Override
        public boolean requestTransfer(int productId, boolean legacy, long deviceId, int index) {
            try {
                return usbCallback.verify(productId, legacy, deviceId, index);
            } catch (RemoteException remoteError) {
                logRemoteException(remoteError);
                return false;
            }
        }

        @Override
        public boolean uploadFile(UpdateFile file, int productId, long deviceId, InputStream inputStream, long length, int index) {
            throw new UnsupportedOperationException("Not sending stream over service...");
        }

        @Override
        public boolean uploadFileFromPath(UpdateFile file, int productId, long deviceId, String path, long timestamp, int indicator) {
            try {
                return usbCallback.startUpdate(file, productId, deviceId, path, timestamp, indicator);
            } catch (RemoteException remoteError) {
                logRemoteException(remoteError);
                return false;
            } catch (Exception serviceError) {
                logErrorWithCause("Error occurred pushing Update file...", serviceError);
                return false;
            }
        }

        /**
         * Returns the read end of a new pipe at once and copies the whole stream into its write end
         * in 8192-byte chunks on the cached executor, so a stream larger than the pipe's buffer is
         * drained by the reader as it is written. The input stream is always closed, and a failed
         * copy is logged and ends the data early.
         */
        public static ParcelFileDescriptor toPipe(InputStream inputStream) throws IOException {
            ParcelFileDescriptor[] f = ParcelFileDescriptor.createPipe();
            ConcurrencyUtils.getCachedExecutor().execute(() -> {
                try {
                    // try-with-resources closes the write end, which signals end of stream to
                    // whoever reads the returned descriptor.
                    try (ParcelFileDescriptor.AutoCloseOutputStream out = new ParcelFileDescriptor.AutoCloseOutputStream(f[1])) {
                        byte[] buffer = new byte[8192];
                        while (true) {
                            int n = inputStream.read(buffer);
                            if (n == -1) {
                                break;
                            }
                            out.write(buffer, 0, n);
                        }
                    }
                } catch (IOException e) {
                    logErrorWithCause("Error copying a stream into a pipe", e);
                } finally {
                    IoUtils.closeQuietly(inputStream);
                }
            });
            return f[0];
        }

        /**
         * The proxy is kept in usbListeners only when the remote side accepts it, so cancelRequest
         * can find it later.
         */
        @Override
        public boolean queueRequest(UsbDeviceStateListener listener) {
            try {
                UsbConnectionProxy proxy = new UsbConnectionProxy(listener);
                boolean success = usbCallback.register(proxy);
                if (success) {
                    usbListeners.add(proxy);
                }
                return success;
            } catch (RemoteException remoteError) {
                logRemoteException(remoteError);
                return false;
            }
        }

        @Override
        public void cancelTransfer(long id) {
            try {
                usbCallback.stop(id);
            } catch (RemoteException remoteError) {
                logRemoteException(remoteError);
            }
        }

        @Override
        public List<UpdateFile> listUpdates(long id, int type) {
            try {
                return usbCallback.getUpdateFiles(id, type);
            } catch (RemoteException remoteError) {
                logRemoteException(remoteError);
                return Collections.emptyList();
            }
        }
    }

    // Forwards companion-pairing questions to the client's delegate. Every remote failure runs the
    // failure action, which clears the registered delegate, and returns false or null.
    public static class CompanionDelegate implements CompanionPairer {

        private final ICompanionDeviceDelegate delegateCallback;
        private final Runnable onFailureAction;

        public CompanionDelegate(ICompanionDeviceDelegate callback, Runnable onFailureAction) {
            this.delegateCallback = callback;
            this.onFailureAction = onFailureAction;
        }

        @Override
        public boolean pairCompanionDevice(String id, InitArgs initArgs) {
            try {
                return delegateCallback.initialize(id, initArgs);
            } catch (RemoteException remoteError) {
                onFailureAction.run();
                logRemoteException(remoteError, "cdd:pcd");
                return false;
            }
        }

        /**
         * Maps remote feature codes to support flags, where only a code of 1 counts as supported.
         * For example, [1, 0, 2] becomes [true, false, false]. A null array or any non-remote
         * exception yields null.
         */
        @Override
        public Boolean[] pairAll(String[] ids) {
            try {
                int[] codes = delegateCallback.getFeatureCodes(ids);
                if (codes == null) {
                    return null;
                }
                Boolean[] supported = new Boolean[codes.length];
                for (int i = 0; i < codes.length; ++i) {
                    supported[i] = codes[i] == 1;
                }
                return supported;
            } catch (RemoteException remoteError) {
                onFailureAction.run();
                logRemoteException(remoteError, "cdd:rp");
                return null;
            } catch (Exception ignored) {
                return null;
            }
        }

        @Override
        public boolean isCompanionDevice(String id) {
            try {
                return delegateCallback.isSupportedDevice(id);
            } catch (RemoteException remoteError) {
                onFailureAction.run();
                logRemoteException(remoteError, "cdd:icd");
                return false;
            }
        }

        /**
         * Returns the client delegate's isEnabled answer for the id.
         */
        @Override
        public boolean unpairCompanionDevice(String id) {
            try {
                return delegateCallback.isEnabled(id);
            } catch (RemoteException remoteError) {
                onFailureAction.run();
                logRemoteException(remoteError, "cdd:ucd");
                return false;
            }
        }
    }

    // Resolves the audit file only when the client asks for its name, calling fileSource again on
    // every request. Any exception is rethrown as a RemoteException with only its message.
    public static class FileCallbackProxy extends SyncFileNameCallback.Stub {
        private final Callable<File> fileSource;

        public FileCallbackProxy(Callable<File> fileSource) {
            this.fileSource = fileSource;
        }

        @Override
        public String getFileName() throws RemoteException {
            try {
                return this.fileSource.call().getAbsolutePath();
            } catch (Exception e) {
                throw new RemoteException(e.getMessage());
            }
        }
    }

    // Binder view of one sync request. It has two forms: an accepted request with an id and a
    // completion, or a failed one with id -1, no completion and the failure kept for getException.
    // In the failed form, the boolean queries return false and the timestamps return
    // Long.MIN_VALUE.
    public static class SyncRequestResult extends RemoteSyncCompletion.Stub {

        private final long requestId;
        private final SyncCompletion completion;
        private final Throwable failure;

        public SyncRequestResult(long id, SyncCompletion completion) {
            this.requestId = id;
            this.completion = completion;
            this.failure = null;
        }

        /**
         * Maps the completion's Void result to true for getSyncState.
         */
        private static Boolean truthy(Void nothing) {
            return true;
        }

        /**
         * Public static access to truthy for ValueConverter (index 0).
         */
        public static Boolean fromVoid(Void nothing) {
            return truthy(nothing);
        }

        /**
         * Wraps failure even when it is null, which is always the case for an accepted request.
         */
        @Override
        public GHException getException() {
            return new GHException(failure);
        }

        /**
         * -1 is reserved for failed requests; requestSync moves a nanoTime id of -1 to -2 to keep
         * that unambiguous.
         */
        public SyncRequestResult(Throwable syncFailure) {
            this.requestId = -1;
            failure = syncFailure;
            this.completion = null;
        }

        @Override
        public long getId() {
            return requestId;
        }

        @Override
        public boolean hasLoggingSyncCompleted() {
            return completion != null && completion.hasLoggingSyncCompleted();
        }

        @Override
        public boolean hasLoggingSyncStarted() {
            return completion != null && completion.hasLoggingSyncStarted();
        }

        @Override
        public boolean hasStandardSyncCompleted() {
            return completion != null && completion.hasStandardSyncCompleted();
        }

        @Override
        public boolean hasStandardSyncStarted() {
            return completion != null && completion.hasStandardSyncStarted();
        }

        @Override
        public long loggingSyncCompleteTimestamp() {
            return completion == null ? Long.MIN_VALUE : completion.loggingSyncCompleteTimestamp();
        }

        @Override
        public long loggingSyncStartTimestamp() {
            return completion == null ? Long.MIN_VALUE : completion.loggingSyncStartTimestamp();
        }

        @Override
        public long standardSyncCompleteTimestamp() {
            return completion == null ? Long.MIN_VALUE : completion.standardSyncCompleteTimestamp();
        }

        @Override
        public long standardSyncRequestTimestamp() {
            return completion == null ? Long.MIN_VALUE : completion.standardSyncRequestTimestamp();
        }

        @Override
        public long standardSyncStartTimestamp() {
            return completion == null ? Long.MIN_VALUE : completion.standardSyncStartTimestamp();
        }

        /**
         * Exposes the completion as a future of true under the request id; a failed completion
         * fails the future, and a failed request's future fails with its failure.
         */
        @Override
        public IFutureWrapper getSyncState() {
            return FutureUtils.createCallback(requestId, completion == null ? Futures.immediateFailedFuture(failure)
                    : Futures.transform(completion, SyncRequestResult::truthy, ConcurrencyUtils.getCachedExecutor()));
        }

        @Override
        public boolean wasStandardSyncRequested() {
            return completion != null && completion.wasStandardSyncRequested();
        }
    }

    // Binder view of one SDK Device. Property getters read the device directly. Configuration and
    // Connect IQ calls return RESULT_PENDING at once and deliver through the ICallback:
    // config on Success, a LoggingError on Failure, or a GHException. A failure proxy has no
    // device and carries only the launch error.
    public abstract static class DeviceProxy extends IChannel.Stub {

        protected final Device device;
        private final GHException initFailure;

        public DeviceProxy(Device device) {
            this.device = device;
            this.initFailure = null;
        }

        /**
         * These discard helpers are callbacks that ignore their result. They are used when a
         * device call is issued again after the client became unreachable.
         */
        private static kotlin.Unit discardZeroCrossingResult(GarminHealthResult result) {
            return null;
        }

        private static kotlin.Unit discardActigraphyResult(GarminHealthResult result) {
            return null;
        }

        private static kotlin.Unit discardZeroCrossingUpdate(GarminHealthResult result) {
            return null;
        }

        private static kotlin.Unit discardActigraphyUpdate(GarminHealthResult result) {
            return null;
        }

        private static kotlin.Unit discardAccelerometerUpdate(GarminHealthResult result) {
            return null;
        }

        /**
         * Public static access to the discard helpers for the result functions outside this class
         * (LevelInvoker index 0, ResultMapper 3 and 4); each ignores its result.
         */
        public static kotlin.Unit extractInfo(GarminHealthResult result) {
            return discardZeroCrossingResult(result);
        }

        public static kotlin.Unit acceptResult(GarminHealthResult result) {
            return discardActigraphyResult(result);
        }

        public static kotlin.Unit forwardResult(GarminHealthResult result) {
            return discardAccelerometerResult(result);
        }

        public static DeviceProxy create(Device device) {
            return new GarminHealthService.LoggingDeviceProxy(device);
        }

        /**
         * Success values are cast to ZeroCrossingConfiguration and failure reasons to
         * LoggingError, so the device must produce exactly those types. If the client cannot be
         * reached, the configuration is requested again with a discarding callback.
         */
        private kotlin.Unit handleZeroCrossing(ICallback callback, GarminHealthResult result) {
            try {
                if (result instanceof Success) {
                    callback.onZeroCrossingConfig((ZeroCrossingConfiguration) ((Success) result).getValue());
                } else {
                    callback.onLoggingError((LoggingError) ((Failure) result).getReason());
                }
            } catch (RemoteException remoteError) {
                logRemoteException(remoteError);
                device.getZeroCrossingConfiguration(DeviceProxy::discardZeroCrossingResult);
            }
            return null;
        }

        /**
         * Requests the actigraphy configurations; results go to handleActigraphy.
         */
        @Override
        public int unregisterDataListener(ICallback callback) {
            if (device != null) {
                device.getActigraphyConfigurations(result -> handleActigraphy(callback, result));
            }
            // Returned even when device is null. In that case the callback is never called, so a
            // client waiting on it gets no answer.
            return RESULT_PENDING;
        }

        /**
         * Requests the accelerometer configuration; results go to handleAccelerometer.
         */
        @Override
        public int registerStatusListener(ICallback callback) {
            if (device != null) {
                device.getAccelerometerConfiguration(result -> handleAccelerometer(callback, result));
            }
            return RESULT_PENDING;
        }

        /**
         * Requests the zero-crossing configuration; results go to handleZeroCrossing.
         */
        @Override
        public int registerDataListener(ICallback callback) {
            if (device != null) {
                device.getZeroCrossingConfiguration(result -> handleZeroCrossing(callback, result));
            }
            return RESULT_PENDING;
        }

        /**
         * Builds a DeviceProxy with no device, whose getLastException reports launchError.
         */
        public static DeviceProxy createFailure(Throwable launchError) {
            return new GarminHealthService.LoggingDeviceProxy(launchError);
        }

        public DeviceProxy(Throwable launchError) {
            this.device = null;
            this.initFailure = new GHException(launchError);
        }

        private kotlin.Unit handleActigraphy(ICallback callback, GarminHealthResult result) {
            try {
                if (result instanceof Success) {
                    callback.onActigraphyConfigs((List) ((Success) result).getValue());
                } else {
                    callback.onLoggingError((LoggingError) ((Failure) result).getReason());
                }
            } catch (RemoteException remoteError) {
                logRemoteException(remoteError);
                device.getActigraphyConfigurations(DeviceProxy::discardActigraphyResult);
            }
            return null;
        }

        /**
         * The period is narrowed to short before being sent, so values above 32767 wrap; for
         * example, 40000 becomes -25536.
         */
        @Override
        public int setRealTimeEnabled(boolean zerocrossing, int period, ICallback callback) {
            if (device != null) {
                device.setZeroCrossingConfiguration(zerocrossing, (short) period,
                        result -> handleZeroCrossingSet(callback, zerocrossing, period, result));
            }
            return RESULT_PENDING;
        }

        /**
         * If delivering the outcome fails remotely, the same zero-crossing setting is sent to the
         * device again with a discarding callback.
         */
        private kotlin.Unit handleZeroCrossingSet(ICallback callback, boolean zerocrossing, int period, GarminHealthResult result) {
            try {
                if (result instanceof Success) {
                    callback.onZeroCrossingConfig((ZeroCrossingConfiguration) ((Success) result).getValue());
                } else {
                    callback.onLoggingError((LoggingError) ((Failure) result).getReason());
                }
            } catch (RemoteException remoteError) {
                logRemoteException(remoteError);
                device.setZeroCrossingConfiguration(zerocrossing, (short) period, DeviceProxy::discardZeroCrossingUpdate);
            }
            return null;
        }

        /**
         * Does not check device for null. Results are delivered on the cached executor, and a null
         * list is turned into a failure through onFailure.
         */
        @Override
        public int unregisterStatusListener(ICallback callback) {
            Futures.addCallback(device.getLaunchableConnectIqApps(), new FutureCallback<List<ConnectIqItem>>() {
                @Override
                public void onSuccess(List<ConnectIqItem> items) {
                    try {
                        if (items == null) {
                            onFailure(new IllegalStateException("Result of getLaunchableConnectIqApps() was null unexpectedly"));
                            return;
                        }
                        callback.onConnectIqItemsResult(new ConnectIqItemsResult(items));
                    } catch (RemoteException connectIqError) {
                        logRemoteException(connectIqError);
                    }
                }

                @Override
                public void onFailure(Throwable throwable) {
                    try {
                        callback.onException(new GHException(throwable));
                    } catch (RemoteException connectIqError) {
                        logRemoteException(connectIqError);
                    }
                }
            }, ConcurrencyUtils.getCachedExecutor());
            return RESULT_PENDING;
        }

        /**
         * All three configurations go to the device in one call. Reporting follows the same
         * Success/Failure handling as the other setters.
         */
        @Override
        public int configureActigraphy(ActigraphyConfiguration activityConfig, ActigraphyConfiguration sleepConfig,
                ActigraphyConfiguration weatherConfig, ICallback callback) {
            if (device != null) {
                device.setActigraphyConfigurations(activityConfig, sleepConfig, weatherConfig,
                        result -> handleActigraphySet(callback, activityConfig, sleepConfig, weatherConfig, result));
            }
            return RESULT_PENDING;
        }

        /**
         * If the client is unreachable, the same three configurations are applied again with a
         * discarding callback.
         */
        private kotlin.Unit handleActigraphySet(ICallback callback, ActigraphyConfiguration activityConfig,
                ActigraphyConfiguration sleepConfig, ActigraphyConfiguration weatherConfig, GarminHealthResult result) {
            try {
                if (result instanceof Success) {
                    callback.onActigraphyConfigs((List) ((Success) result).getValue());
                } else {
                    callback.onLoggingError((LoggingError) ((Failure) result).getReason());
                }
            } catch (RemoteException remoteError) {
                logRemoteException(remoteError);
                device.setActigraphyConfigurations(activityConfig, sleepConfig, weatherConfig, DeviceProxy::discardActigraphyUpdate);
            }
            return null;
        }

        /**
         * Passes enabled to the device's accelerometer configuration setter; results go to
         * handleAccelerometerSet.
         */
        @Override
        public int setDownloadEnabled(boolean enabled, ICallback callback) {
            if (device != null) {
                device.setAccelerometerConfiguration(enabled, result -> handleAccelerometerSet(callback, enabled, result));
            }
            return RESULT_PENDING;
        }

        /**
         * If the client is unreachable, the accelerometer setting is applied again with a
         * discarding callback.
         */
        private kotlin.Unit handleAccelerometerSet(ICallback callback, boolean enabled, GarminHealthResult result) {
            try {
                if (result instanceof Success) {
                    callback.onAccelerometerConfig((AccelerometerConfiguration) ((Success) result).getValue());
                } else {
                    callback.onLoggingError((LoggingError) ((Failure) result).getReason());
                }
            } catch (RemoteException remoteError) {
                logRemoteException(remoteError);
                device.setAccelerometerConfiguration(enabled, DeviceProxy::discardAccelerometerUpdate);
            }
            return null;
        }

        private kotlin.Unit handleAccelerometer(ICallback callback, GarminHealthResult result) {
            try {
                if (result instanceof Success) {
                    callback.onAccelerometerConfig((AccelerometerConfiguration) ((Success) result).getValue());
                } else {
                    callback.onLoggingError((LoggingError) ((Failure) result).getReason());
                }
            } catch (RemoteException remoteError) {
                logRemoteException(remoteError);
                device.getAccelerometerConfiguration(DeviceProxy::discardAccelerometerResult);
            }
            return null;
        }

        @Override
        public GHException getLastException() {
            return this.initFailure;
        }

        /**
         * A null Boolean from the launch future is reported as a failure, not as false.
         */
        @Override
        public int sendConnectIqItem(ICallback callback, ConnectIqItem connectIqItem) {
            Futures.addCallback(device.launchConnectIqApp(connectIqItem), new FutureCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean success) {
                    try {
                        if (success == null) {
                            onFailure(new IllegalStateException("launchConnectIqApp returned null list."));
                            return;
                        }
                        callback.onEnabledChanged(success);
                    } catch (RemoteException launchError) {
                        logRemoteException(launchError);
                    }
                }

                @Override
                public void onFailure(Throwable throwable) {
                    try {
                        callback.onException(new GHException(throwable));
                    } catch (RemoteException launchError) {
                        logRemoteException(launchError);
                    }
                }
            }, ConcurrencyUtils.getCachedExecutor());
            return RESULT_PENDING;
        }

        /**
         * Reports the device's battery percentage through onResultCode.
         */
        @Override
        public int registerSyncListener(ICallback callback) {
            Futures.addCallback(device.batteryPercentage(), new FutureCallback<Integer>() {
                @Override
                public void onSuccess(Integer batteryPercent) {
                    try {
                        if (batteryPercent == null) {
                            // A null percentage is sent as Integer.MIN_VALUE, which cannot be a
                            // real percentage, because onResultCode takes an int.
                            callback.onResultCode(Integer.MIN_VALUE);
                            return;
                        }
                        callback.onResultCode(batteryPercent);
                    } catch (RemoteException remoteError) {
                        logRemoteException(remoteError);
                    }
                }

                @Override
                public void onFailure(Throwable throwable) {
                    try {
                        callback.onException(new GHException(throwable));
                    } catch (RemoteException remoteError) {
                        logRemoteException(remoteError);
                    }
                }
            }, ConcurrencyUtils.getCachedExecutor());
            return RESULT_PENDING;
        }

        private static kotlin.Unit discardAccelerometerResult(GarminHealthResult result) {
            return null;
        }

        private static void removeSyncCompletion(long id) {
            AbstractGarminHealthService.syncCompletions.remove(id);
        }

        @Override
        public String address() {
            return this.device.address();
        }

        @Override
        public SupportStatus batteryPercentageSupportStatus() {
            return this.device.batteryPercentageSupportStatus();
        }

        @Override
        public SupportStatus connectIqLaunchSupportStatus() {
            return this.device.connectIqLaunchSupportStatus();
        }

        @Override
        public ConnectionState connectionState() {
            return this.device.connectionState();
        }

        @Override
        public SupportStatus dataLoggingSupportStatus() {
            return this.device.dataLoggingSupportStatus();
        }

        @Override
        public int firmwareVersion() {
            return this.device.firmwareVersion();
        }

        @Override
        public String friendlyName() {
            return this.device.friendlyName();
        }

        @Override
        public int image() {
            return this.device.image();
        }

        /**
         * Reports the logging-configuration support status. Any error, e.g. from a disconnected
         * device, returns DISCONNECTED_UNKNOWN instead of failing the binder call.
         */
        @Override
        public SupportStatus getSupportStatus() {
            try {
                return this.device.loggingConfigurationSupportStatus();
            } catch (Throwable allowError) {
                logErrorWithCause("Error requesting zero crossing support...", allowError);
                return SupportStatus.DISCONNECTED_UNKNOWN;
            }
        }

        @Override
        public DeviceModel model() {
            return this.device.model();
        }

        @Override
        public SupportStatus notificationSupportStatus() {
            return this.device.notificationSupportStatus();
        }

        @Override
        public boolean reconnectionEnabled() {
            return this.device.reconnectionEnabled();
        }

        /**
         * Gets a sync id, registers the completion in syncCompletions until it finishes, and
         * returns a SyncRequestResult. Any throwable, including a failure from requestSync,
         * becomes a failed result with id -1.
         */
        @Override
        public RemoteSyncCompletion requestSync() {
            try {
                SyncCompletion completion = this.device.requestSync();
                long id;
                // A SyncTask supplies its own random id; any other completion gets a nanoTime id.
                if (completion instanceof SyncTask) {
                    id = ((SyncTask) completion).getRandomId();
                } else {
                    id = System.nanoTime();
                    // -1 is the id of a failed request
                    if (id == -1) {
                        id = -2;
                    }
                }
                long syncId = id;
                ConcurrentHashMap<Long, SyncCompletion> completions = AbstractGarminHealthService.syncCompletions;
                // An id already present is not overwritten. The existing entry keeps its own
                // removal listener, and this completion is returned without being tracked.
                if (!completions.containsKey(syncId)) {
                    completions.put(syncId, completion);
                    completion.addListener(() -> removeSyncCompletion(syncId), ConcurrencyUtils.getCachedExecutor());
                }
                return new SyncRequestResult(syncId, completion);
            } catch (Throwable syncFailure) {
                logErrorWithCause("Error requesting sync...", syncFailure);
                return new SyncRequestResult(syncFailure);
            }
        }

        @Override
        public void samplingFrequency(AccelerometerSamplingRate samplingRate) {
            this.device.samplingFrequency(samplingRate);
        }

        @Override
        public SetupState setupState() {
            return this.device.setupState();
        }

        /**
         * Copies the set into a list for the binder interface; a null set stays null.
         */
        @Override
        public List<LoggingType> supportedLoggingTypes() {
            Set<LoggingType> types = this.device.supportedLoggingTypes();
            if (types == null) {
                return null;
            }
            return new ArrayList<>(types);
        }

        /**
         * Unlike supportedLoggingTypes, a null set is not handled here.
         */
        @Override
        public List<RealTimeDataType> supportedRealTimeTypes() {
            Set<RealTimeDataType> dataTypes = device.supportedRealTimeTypes();
            return new ArrayList<>(dataTypes);
        }

        @Override
        public long unitId() {
            return this.device.unitId();
        }
    }

    // Passes a passkey entered by the remote client directly to the local AuthCompletion.
    public static class PasskeyCallbackProxy extends RemoteAuthCompletion.Stub {

        private final AuthCompletion completion;

        public PasskeyCallbackProxy(AuthCompletion completion) {
            this.completion = completion;
        }

        @Override
        public void setPasskey(int passkey) {
            this.completion.setPasskey(passkey);
        }
    }
}
