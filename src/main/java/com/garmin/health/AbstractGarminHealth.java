/*
 * Manages the SDK's process-wide lifecycle through static state. initializeAsync, stop, restart
 * and stopService hand their work to one single-thread executor. That work either binds to a
 * separate Health SDK Service through a HealthServiceConnection or drives a ControlCenter
 * directly, depending on what InitArgsFactory reports for the application context. A successful
 * initialize stores the application context, which means "initialized", and sets contextIsActive,
 * which means "started". stop clears only contextIsActive, and restart sets it again. restart is
 * debounced through pendingRestart, a settable future that a timer or a stop releases.
 */
package com.garmin.health;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Debug;
import android.os.Looper;
import android.util.Log;

import com.garmin.health.customlog.LoggingType;
import com.garmin.health.internal.InitArgs;
import com.garmin.health.utilities.MainThreadSafeListenableFuture;
import com.garmin.health.utilities.WorkerThreadOnlyListenableFuture;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import com.google.common.base.Throwables;
import kotlin.Unit;

/**
 * Base class managing the Health SDK lifecycle.
 */
public abstract class AbstractGarminHealth {
    /**
     * Null until initializeInternal creates it. While it is null the log helpers fall back to
     * android.util.Log with the tag GarminHealth, and reset sets it back to null.
     */
    private static ClassLogger logger;
    /**
     * Monitor held by restart while it claims pendingRestart, so two concurrent restart calls
     * cannot both get through the check-and-claim loop.
     */
    protected static final Object lock = new byte[]{};
    /**
     * initialize, stop, restart and the stopService continuation all run on this single thread.
     * They therefore execute one at a time in submission order, and a stop queued behind an
     * initialize sees the state that initialize left.
     */
    private static final com.google.common.util.concurrent.ListeningExecutorService executor = com.google.common.util.concurrent.MoreExecutors.listeningDecorator(Executors.newSingleThreadExecutor());

    public static final String ACTION_SERVICE_PROCESS_DIED = "com.garmin.health.ACTION_SERVICE_PROCESS_DIED";
    public static final String ACTION_SERVICE_BINDING_DIED = "com.garmin.health.ACTION_SERVICE_BINDING_DIED";

    public static final String ACTION_SYNC_STARTED = "com.garmin.health.ACTION_SYNC_STARTED";
    public static final String ACTION_SYNC_COMPLETE = "com.garmin.health.ACTION_SYNC_COMPLETE";
    public static final String ACTION_SYNC_FAILED = "com.garmin.health.ACTION_SYNC_FAILED";

    /**
     * Set by initialization or by a rebind. A non-null value is the success test in both
     * initializeInternal and rebindControlCenter, and stop keeps it so that a later restart can resume it.
     */
    private static ControlCenter sControlCenter;

    /**
     * Created only in service mode. It is kept across stop so that rebindControlCenter,
     * getLicensedLoggingTypes and dumpHeap can reuse it.
     */
    private static HealthServiceConnection sServiceConnection;

    static {
        // Lets HealthSDKLogging request a dump, which dumpHeap serves through the current service
        // connection or answers with a failed future.
        HealthSDKLogging.setDumpSupplier(AbstractGarminHealth::dumpHeap);
    }

    /**
     * Context of the SDK. If this is non-null, the SDK is initialized.
     */
    private static Context appContext;

    /**
     * An intentfilter that can filter for the various actions necessary for Health SDK Service lifecycle management.
     */
    public static final IntentFilter HEALTH_SERVICE_LIFECYCLE_FILTER;

    /**
     * True between a successful initialize or restart and the next stop, and isStarted reports it.
     * The compareAndSet calls in stopSdk and restartInternal use it to turn a repeated stop or
     * restart into a no-op that returns true.
     */
    private static final AtomicBoolean contextIsActive = new AtomicBoolean(false);

    /**
     * Holds the future a pending restart waits on before its work is queued; at most one is held
     * at a time. It is released (taken out and completed) either by the scheduled
     * clearPendingRestart or by stopSdk.
     */
    private static final AtomicReference<com.google.common.util.concurrent.SettableFuture<?>> pendingRestart = new AtomicReference<>();

    /**
     * When the Service binding dies, we shall be notified of it with this receiver and then be able to tie up any loose ends.
     */
    private static final BroadcastReceiver lifecycleReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // Only the binding-died action triggers a stop. The process-died action also passes
            // the filter but has no effect in this receiver.
            if (ACTION_SERVICE_BINDING_DIED.equals(action)) {
                logInfo("The Health SDK Binding has died, please use restart() to correct SDK behavior.");

                // Uses the stored application context, which is written only by a successful
                // initialize.
                stop(AbstractGarminHealth.getAppContext());
            }
        }
    };

    static {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_SERVICE_BINDING_DIED);
        filter.addAction(ACTION_SERVICE_PROCESS_DIED);

        // Registered by initializeInternal and restartInternal for lifecycleReceiver. It is public
        // so that callers can listen for the same two actions.
        HEALTH_SERVICE_LIFECYCLE_FILTER = new IntentFilter(filter);
    }

    @SuppressWarnings("unused")
    public static void reset() {
        // Clears the logger, context, control center, connection and started flag; pendingRestart,
        // the executor and any registered receiver are left as they are. Afterwards isInitialized
        // and isStarted both report false, and the next initialize takes the first-call paths.
        logger = null;
        appContext = null;
        sControlCenter = null;
        sServiceConnection = null;
        contextIsActive.set(false);
    }

    /**
     * Stops the Health SDK on a background thread.
     *
     * @param applicationContext Android Application Context.
     * @return MainThreadSafeListenableFuture with the result of the stop operation.
     */
    public static MainThreadSafeListenableFuture<Boolean> stop(Context applicationContext) {
        logDebug("stop()");

        // Normalizes to the application context on the caller's thread before the work moves to
        // the executor.
        Context appContext = applicationContext.getApplicationContext();
        logDebug(String.format("retrieved app context=[%s]", appContext));

        // Queued on the serial executor; the returned future completes with the Boolean from
        // stopSdk.
        com.google.common.util.concurrent.ListenableFuture<Boolean> future = executor.submit(() -> stopSdk(appContext));

        return MainThreadSafeListenableFuture.create(future);
    }

    static Boolean stopSdk(Context applicationContext) {
        logInfo("stop()");

        // A stop releases any debounced restart at once instead of waiting for its timer. That
        // restart's work is then queued behind this stop on the same single thread. It therefore
        // runs afterwards, finds contextIsActive false and goes on to rebind.
        final com.google.common.util.concurrent.SettableFuture<?> pendingRestartFuture = pendingRestart.getAndSet(null);

        if (pendingRestartFuture != null) {
            pendingRestartFuture.set(null);
        }

        // Reached when getApplicationContext returned null. The result is false and no state
        // changes, although a pending restart has already been released above.
        if (applicationContext == null) {
            logError("GarminHealth#stop() called when SDK not initialized. Please call initialize() to continue.");
            logDebug("returning stop=false, context was null");

            return false;
        }

        // Atomically flips started to stopped. If the flag was already false, the call returns
        // true without touching the service, the watcher or the receiver.
        if (!contextIsActive.compareAndSet(/*expect*/true, /*set*/false)) {
            logDebug("contextIsActive.compareAndSet(true, false)=false");

            logInfo("Called GarminHealth#stop() on SDK that is already stopped. Please call restart() to continue.");

            contextIsActive.set(false);
            logDebug("returning stop=true, contextIsActive set to false");

            return true;
        }

        boolean isUsingSdkService = isUsingSdkService(applicationContext);

        logDebug("isUsingSdkService=" + isUsingSdkService);

        // In service mode the method returns true right after disconnect, even when disconnect
        // throws, after stopping the watcher and unregistering the receiver itself. The watcher
        // stop and receiver unregister below are therefore reached only in direct mode or when
        // the connection is missing.
        if (isUsingSdkService) {
            if (sServiceConnection != null) {
                logDebug("Service connection is not null");

                try {
                    logDebug("sServiceConnection.isServiceBound()=true");
                    logDebug(String.format("Unbinding Context [%s]", applicationContext));

                    sServiceConnection.disconnect(applicationContext);
                } catch (Throwable t) {
                    logDebug("Error unbinding service [" + Throwables.getStackTraceAsString(t) + "]");

                    logError("Error while unbinding Health SDK Service: error=[" + Throwables.getStackTraceAsString(t) + "]");
                }

                ConnectMobileWatcher.stopWatching(applicationContext);
                applicationContext.unregisterReceiver(lifecycleReceiver);

                logDebug("returning stop=true");

                return true;
            } else {
                logDebug("Service connection is null");

                logError("The Health SDK Service connection was not available when it should be.");
            }
        } else {
            if (sControlCenter != null) {
                // Direct mode only pauses the control center and keeps it in sControlCenter, so
                // rebindControlCenter can later resume the same object.
                sControlCenter.onPause(applicationContext);
            }

            logDebug("ControlCenter#stop called");
        }

        logDebug("Stopping GarminConnectWatcher");

        ConnectMobileWatcher.stopWatching(applicationContext);

        logDebug("Unregistering sHealthServiceLifecycleReceiver");
        // Undoes the registration made by a successful initialize or restart.
        applicationContext.unregisterReceiver(lifecycleReceiver);

        logDebug("returning stop=true");

        return true;
    }

    /**
     * The log sink that initializeInternal installs in LogRegistry (ResultMapper kind 1). It
     * returns Unit.INSTANCE because that callback shape expects a value, and it logs nothing until
     * the logger exists.
     */
    static Unit logVerboseMessage(String message) {
        if (logger != null) {
            logger.debug(message, true);
        }

        return Unit.INSTANCE;
    }

    private static Context getAppContext() {
        return appContext;
    }

    /**
     * Initializes the Health SDK on a background thread.
     *
     * @param appContext Android Application Context.
     */
    public static com.google.common.util.concurrent.ListenableFuture<Boolean> initializeAsync(final Context appContext, final String licensePath, final InitArgs.InitArgsBuilder args) {
        // Resolved on the caller's thread. Everything else runs on the serial executor, where a
        // GarminHealthInitializationException fails the returned future rather than reaching the
        // caller directly.
        final Context context = appContext.getApplicationContext();

        logDebug("abstractInitialize()");

        java.util.concurrent.Callable<Boolean> callable = new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() throws GarminHealthInitializationException {
                return initializeInternal(context, licensePath, args);
            }
        };

        return executor.submit(callable);
    }

    private static Boolean initializeInternal(Context appContext, String licenseFilePath, InitArgs.InitArgsBuilder args) throws GarminHealthInitializationException {
        // Executor threads have no Looper by default. One is prepared here once per thread, so
        // that initialization code needing a looper can run on it.
        if (Looper.myLooper() == null) {
            Looper.prepare();

            logDebug("Looper prepared");
        }

        // Build the arguments for the SDK.
        InitArgs initArgs = InitArgsFactory.buildInitArgs(appContext, licenseFilePath, args);

        // The third argument is true only when the SDK runs in direct mode rather than through the
        // service.
        ClassLogger.initialize(appContext, initArgs, !(initArgs.isUsingSdkService()));

        LogRegistry logRegistry = LogRegistry.INSTANCE;
        // The logger factory and sink are installed before forClass so that the class logger
        // created next uses them.
        logRegistry.setLoggerFactory(new ResultMapper(0));
        logRegistry.setLogSink(new ResultMapper(1));

        logger = ClassLogger.forClass(AbstractGarminHealth.class);

        logDebug("Glogger initialized");

        // we need to query if this is the first time we are initializing the SDK or not.
        boolean calledForFirstTime = AbstractGarminHealth.appContext == null;
        // Starts false. Each branch below sets it, and it is forced back to false if no control
        // center was produced.
        boolean operationSuccess = false;

        logDebug("Called for first time = " + calledForFirstTime);
        logInfo("GARMIN HEALTH " + initArgs.getSdkTypeName() + " SDK v" + InitArgs.getSdkVersion());
        logInfo(String.format(Locale.getDefault(), "abstractInitialize(contextClass=%s, partnerApplicationPid=%d, applicationId=%s)", appContext.getClass().getSimpleName(), android.os.Process.myPid(), appContext.getPackageName()));
        logInfo("InitArgs generated: " + initArgs);

        // Chooses between the service path and the direct path; each path then splits on
        // calledForFirstTime.
        boolean useSdkService = isUsingSdkService(appContext);
        logDebug("isUsingSdkService= " + useSdkService);
        HealthServiceConnection serviceConnection;
        if (useSdkService) {
            // A null status counts like false here, so only an explicit TRUE takes the rebind
            // path.
            Boolean serviceRunning = AbstractGarminHealthService.isServiceAlive(appContext);

            // A service that was already running, from an earlier process or an earlier
            // initialize, is rebound rather than started. Both sub-branches call rebindControlCenter and
            // differ only in their log text and in which context object they pass.
            if (serviceRunning == Boolean.TRUE) {
                logDebug("GarminHealthService#isAlive()=true");

                logInfo("The Health SDK Service is already running. Forwarding initialize call to GarminHealth#restart()");

                if (calledForFirstTime) {
                    logInfo("Although SDK Service is running, this is still the first call to GarminHealth.  The Health SDK Service was already running when this application was instantiated.");

                    logDebug("calling doRebind" +
                            "\n\tGarminHealthService#isAlive()=true" +
                            "\n\tcalledForFirstTime=true");

                    operationSuccess = rebindControlCenter(appContext.getApplicationContext(), initArgs);

                    logDebug("doRebind returned " + operationSuccess);
                } else {
                    logInfo("The Health SDK has been initialized before in this application lifecycle, and the Health SDK was already running. This call to initialize() could have been a call to restart()");

                    logDebug("calling doRebind" +
                            "\n\tGarminHealthService#isAlive()=true" +
                            "\n\tcalledForFirstTime=false");

                    operationSuccess = rebindControlCenter(appContext, initArgs);

                    logDebug("doRebind returned " + operationSuccess);
                }
            } else {
                logInfo("The Health SDK is configured, but not currently running. Attempting to start the service now.");

                if (calledForFirstTime) {
                    logInfo("This is the first call to initialize() in this application lifecycle, please use stop() and restart() to manage SDK registration state from this point on, only make call to initialize() again if a Broadcast is received with Intent [com.garmin.health.ACTION_SERVICE_PROCESS_DIED].");

                    logDebug("calling HealthServiceConnection#createServiceConnection" +
                            "\n\tGarminHealthService#isAlive()=false" +
                            "\n\tcalledForFirstTime=true");

                    sServiceConnection = HealthServiceConnection.create(appContext, AbstractGarminHealth::getActivityContext);

                    logDebug(String.format("HealthServiceConnection#createServiceConnection returned %s", sServiceConnection));
                } else {
                    logInfo("The Health SDK has already been initialized in this application lifecycle. If you are seeing this message then there is a high likelihood that the Health SDK Service has died due to an uncaught Exception or has been killed by the operating system.  Please review application logs for more details.");

                    // A repeated initialize with the service down requires the connection created
                    // by the first call. Without it the call fails with
                    // GarminHealthInitializationException before any state changes.
                    if (sServiceConnection == null) {
                        logDebug("Throwing error sServiceConnection=null and calledForFirstTime=false");
                        throw new GarminHealthInitializationException(new IllegalStateException("The Health SDK has been initialized before, but there" +
                                "is not a ServiceConnection present. This behavior is unexpected."));
                    }

                    logDebug("calling HealthServiceConnection#createServiceConnection" +
                            "\n\tGarminHealthService#isAlive()=false" +
                            "\n\tcalledForFirstTime=true");

                    // A fresh connection replaces the previous one on both sub-branches.
                    sServiceConnection = HealthServiceConnection.create(appContext, AbstractGarminHealth::getActivityContext);

                    logDebug(String.format("HealthServiceConnection#createServiceConnection returned %s", sServiceConnection));
                }

                logDebug("calling GarminHealthService#initialize" +
                        "\n\tGarminHealthService#isAlive()=false");

                serviceConnection = sServiceConnection;

                // Starting the service yields the control center. Success is assumed on the next
                // line and confirmed below through the null check on sControlCenter.
                sControlCenter = AbstractGarminHealthService.initialize(serviceConnection, appContext, initArgs);

                logDebug(String.format("GarminHealthService#initialize returned %s", sControlCenter));

                logDebug("set operationSuccess=true");
                operationSuccess = true;
            }
        } else {
            // In this case, we are not connecting to the Health SDK Service, we are just calling ControlCenter directly.
            if (calledForFirstTime) {
                logDebug("calling ControlCenter#initializeControlCenter" +
                        "\n\tcalledForFirstTime=true");
                // The first direct-mode call builds the control center in-process. Later calls go
                // through rebindControlCenter, which resumes the existing one or throws if a service is
                // found running.
                sControlCenter = HealthSdkInitializer.instantiateDelegate(appContext, AbstractGarminHealth::getActivityContext, initArgs);

                logDebug(String.format("ControlCenter#initializeControlCenter returned %s", sControlCenter));
                logDebug("set operationSuccess=true");
                operationSuccess = true;
            } else {
                logInfo("The Health SDK is already running. Calling GarminHealth#restart() instead...");

                logDebug("calling doRebind" +
                        "\n\tcalledForFirstTime=false");

                operationSuccess = rebindControlCenter(appContext.getApplicationContext(), initArgs);
                logDebug("doRebind returned " + operationSuccess);
            }
        }

        // This check covers every branch: whatever a branch reported, the absence of a control
        // center makes the call a failure.
        if (sControlCenter == null) {
            logError("The Health SDK has failed to initialize, without producing a fatal Exception." +
                    "Please see application logs for more details.");
            logDebug("sControlCenter=null");

            operationSuccess = false;
            logDebug("set operationSuccess=false");
        } else {
            logDebug("sControlCenter!=null");

            sControlCenter.getInitArgs();

            logDebug("retrieved updated InitArgs");
        }

        // The started flag mirrors this call's outcome, so a failed initialize leaves the SDK
        // reported as not started even if it was started before.
        contextIsActive.set(operationSuccess);

        logDebug("set contextIsActive=" + operationSuccess);

        if (operationSuccess) {
            // Storing the context is what makes isInitialized true. It is written only on success,
            // so after a failed first call the next one is still treated as the first.
            AbstractGarminHealth.appContext = appContext;

            logDebug("operationSuccess=true set mApplicationContext=context");

            Context localContext = getAppContext();

            if (localContext != null) {
                logDebug("Starting GarminConnectWatcher");

                // The watcher and the lifecycle receiver start only on success; stopSdk undoes
                // both.
                ConnectMobileWatcher.startWatching(localContext);

                logDebug("Registering sHealthServiceLifecycleReceiver");

                BroadcastUtil.registerReceiver(localContext,
                        lifecycleReceiver,
                        HEALTH_SERVICE_LIFECYCLE_FILTER, true
                );
            }
        }

        logDebug("Returning abstractInitialize()=" + operationSuccess);

        return operationSuccess;
    }

    public static void logDebug(String message) {
        // Each log helper reads the logger into a local once, so a concurrent reset cannot null it
        // between the check and the call.
        ClassLogger localLogger = logger;
        if (localLogger != null) {
            localLogger.verbose(message, false);
            return;
        }

        Log.d("GarminHealth", message);
    }

    public static void logError(String message) {
        ClassLogger localLogger = logger;
        if (localLogger != null) {
            localLogger.error(message);
            return;
        }

        Log.e("GarminHealth", message);
    }

    public static void logInfo(String message) {
        ClassLogger localLogger = logger;
        if (localLogger != null) {
            localLogger.info(message, false);
            return;
        }

        // With no logger yet, info messages go out at debug level through Log.d rather than Log.i.
        Log.d("GarminHealth", message);
    }

    /**
     * Returns whether Garmin Connect Mobile is installed.
     *
     * @return A boolean indicating if GarminConnect is installed.
     */
    public static boolean isGarminConnectInstalled() {
        // Works after stop too, because stop never clears the stored context. Before a successful
        // initialize it throws IllegalStateException.
        Context context = appContext;
        if (context != null) {
            return ConnectMobileWatcher.isConnectMobileInstalled(context);
        } else {
            throw new IllegalStateException("GarminHealth.initialize() must be called before retrieving GCM Install State");
        }
    }

    /**
     * Convenience method to get an activity context.
     */
    static Context getActivityContext() {
        // Returns null when no supplier is configured, when the supplier yields null, when it
        // yields a non-Activity context, or when obtaining its result throws.
        ActivityContextSupplier supplier = ConfigurationManager.getActivityContextSupplier();
        if (supplier != null) {

            try {
                // The supplier runs on the cached executor, and its result is obtained through
                // Futures.getChecked with Exception as the failure type. Any exception is logged with its stack
                // trace and turned into null.
                Context activityContext = com.google.common.util.concurrent.Futures.getChecked(
                        ConcurrencyUtils.getCachedExecutor().submit(supplier::retrieveActivityContext), Exception.class);

                if (activityContext != null) {
                    if (activityContext instanceof Activity) {
                        return activityContext;
                    } else {
                        logInfo("Context provided by partner app was not Activity Context.");
                        return null;
                    }
                } else {
                    logInfo("Partner app provided null Activity Context when requested.");
                    return null;
                }

            } catch (Exception e) {
                logError("Exception while querying partner app for Activity Context:\n\t" + Throwables.getStackTraceAsString(e));
                return null;
            }
        }
        return null;
    }

    public static List<LoggingType> getLicensedLoggingTypes() {
        // Requires a successful initialize; otherwise it throws IllegalStateException.
        if (!isInitialized()) {
            throw new IllegalStateException("Please initialize the Health SDK before querying license features.");
        } else {
            // Prefers the control center's arguments and falls back to those stored on the service
            // connection. Sources that LoggingSourceMapper maps to null are dropped from the
            // returned list.
            InitArgs args = sControlCenter.getInitArgs();

            if (args == null) {
                args = sServiceConnection.getInitArgs();
            }

            if (args != null) {
                return args.getLoggingFeatures().stream()
                        .map(LoggingSourceMapper.INSTANCE::toLoggingType)
                        .filter(Objects::nonNull).collect(Collectors.toList());
            } else {
                throw new IllegalStateException("Health SDK Arguments were unexpectedly null at runtime.");
            }
        }
    }

    /**
     * Static route to queryServiceStatus for RemoteCallable (index 0).
     */
    public static Boolean getServiceStatus(Context appContext) {
        return queryServiceStatus(appContext);
    }

    /**
     * Queries the Health SDK Service's status, throwing if no status could be obtained.
     */
    private static Boolean queryServiceStatus(Context appContext) {
        // A null status is read as a blocked main thread and turned into an exception, which fails
        // the future returned by isSdkServiceAlive.
        Boolean isServiceAlive = AbstractGarminHealthService.isServiceAlive(appContext);

        if (isServiceAlive == null) {
            throw new IllegalStateException("App waited on Main thread while requesting SDK Service status.. Main thread access required for this operation.");
        }

        return isServiceAlive;
    }

    /**
     * Checks if Health SDK has been initialized this session.
     * The Health SDK must be initialized prior to being able to access other Health SDK functionality.
     *
     * @return true if the Health SDK is ready to be used false if Health SDK must be initialized before next operation
     */
    public static boolean isInitialized() {
        logDebug("isInitialized()");

        // Only the stored context matters, so this stays true after stop; isStarted tells whether
        // the SDK is currently running.
        boolean isInitialized = getAppContext() != null;

        logDebug("returning isInitialized=" + isInitialized);

        return isInitialized;
    }

    /**
     * Checks on a background thread whether the Health SDK Service is alive.
     * Completes with false if the SDK is not initialized.
     */
    @SuppressWarnings("unused")
    public static WorkerThreadOnlyListenableFuture<Boolean> isSdkServiceAlive() {
        Context localContext = getAppContext();

        // Without an initialized context the answer is an already completed false. Otherwise the
        // query runs on the cached executor.
        if (localContext == null) {
            return WorkerThreadOnlyListenableFuture.create(com.google.common.util.concurrent.Futures.immediateFuture(Boolean.FALSE));
        } else {
            return WorkerThreadOnlyListenableFuture.create(
                    ConcurrencyUtils.getCachedExecutor().submit(() -> queryServiceStatus(localContext)));
        }
    }

    /**
     * Checks if the SDK is running.
     *
     * @return true if the the Health SDK is running.
     */
    public static boolean isStarted() {
        logDebug("isStarted()");

        boolean contextActive = contextIsActive.get();

        logDebug("returning isStarted=" + contextActive);

        return contextActive;
    }

    /**
     * Static route to stopServiceAfterStop for DispatchingVoidFunction (its default index).
     */
    public static com.google.common.util.concurrent.ListenableFuture<Boolean> onInitializationChecked(Context appContext, Boolean stopOperation) {
        return stopServiceAfterStop(appContext, stopOperation);
    }

    private static com.google.common.util.concurrent.ListenableFuture<Boolean> stopServiceAfterStop(Context appContext, Boolean stopOperation) {
        // The stop result is not used; the service is asked to stop whether stop returned true or
        // false.
        logDebug("stopOperation returned from stop(), calling GarminHealthService.stop()");

        return AbstractGarminHealthService.stopAsync(appContext);
    }

    private static boolean isUsingSdkService(Context applicationContext) {
        // The choice between service and direct mode is made by InitArgsFactory and checked again
        // on every call.
        return InitArgsFactory.isHealthServiceAvailable(applicationContext.getApplicationContext());
    }

    private static void clearPendingRestart() {
        // Taking the future out before completing it frees the slot, so a new restart can claim
        // it. Completing it lets the waiting restart continue into submitRestart.
        final com.google.common.util.concurrent.SettableFuture<?> rebindFuture = pendingRestart.getAndSet(null);

        if (rebindFuture != null) {
            rebindFuture.set(null);
        }
    }

    /**
     * Reattaches to a running service in service mode, or resumes the stored control center in
     * direct mode. Success means sControlCenter is non-null afterwards.
     */
    private static boolean rebindControlCenter(Context applicationContext, InitArgs serviceInitArgs) {
        logDebug("doRebind()");

        // A null status counts as not running.
        boolean isServiceRunning = Boolean.TRUE == AbstractGarminHealthService.isServiceAlive(applicationContext);
        boolean operationSuccess = true;

        logDebug("isServiceRunning=" + isServiceRunning);

        if (isUsingSdkService(applicationContext)) {
            logDebug("isUsingSdkService=true");

            if (isServiceRunning) {
                // Recreates the connection when this process lost it while the service kept
                // running, such as after the app process was restarted.
                if (sServiceConnection == null) {
                    logDebug("sServiceConnection=null");

                    logInfo("The Health SDK Service connection was not available when we expected it to be. This is likely due to your application closing, or crashing, while the remote SDK Service continued to run.");

                    logDebug("calling HealthServiceConnection#createServiceConnection");

                    sServiceConnection = HealthServiceConnection.create(applicationContext, AbstractGarminHealth::getActivityContext);

                    logDebug(String.format("HealthServiceConnection#createServiceConnection returned %s", sServiceConnection));
                }

                // restart passes null, so the arguments stored on the connection are reused. If
                // none exist, the rebind returns false without binding.
                if (serviceInitArgs == null) {
                    serviceInitArgs = sServiceConnection.getInitArgs();
                }

                if (serviceInitArgs != null) {
                    sControlCenter = sServiceConnection.bind(applicationContext, serviceInitArgs);
                } else {
                    logInfo("Health SDK Init Args were unexpectedly null during rebind...");
                    return false;
                }
            } else {
                logError("The SDK is attempting to rebind to the Health SDK Service, even though this service isn't running. Some unexpected error has occurred.");
                logDebug("Service is not running. returning onRebind()=false");
                return false;
            }
        } else {
            logDebug("isUsingSdkService=false");

            // In direct mode a running service is inconsistent, so this throws
            // IllegalStateException and fails the surrounding initialize or restart future.
            if (isServiceRunning) {
                logDebug("isServiceRunning=true");

                logError("The Health SDK is attempting to restart() in static mode, even though the Health SDK Service is running. Some unexpected error has occurred.");
                throw new IllegalStateException("The Health SDK Service is running, but we don't seem to be " +
                        "connecting to it.");

            }
            if (sControlCenter != null) {
                // Pairs with the onPause call in stopSdk.
                sControlCenter.onResume(applicationContext);
            }
            logDebug("calling ControlCenter#restart");
        }

        // In service mode this reflects the bind result; in direct mode any control center already
        // stored counts as success.
        operationSuccess = sControlCenter != null;

        logDebug("operationSuccess=" + operationSuccess);

        if (!operationSuccess) {
            logError("The Health SDK has failed to restart, without producing a fatal Exception." +
                    "Please see application logs for more details.");
        }

        logDebug("returning doRebind=" + operationSuccess);

        return operationSuccess;
    }

    private static Boolean restartInternal(Future<?> pendingRestart, Context applicationContext) {
        logInfo("restart()");
        // The argument is the debounce timer. cancel(false) stops it from firing later but does
        // not interrupt it if it is already running.
        pendingRestart.cancel(false);

        if (applicationContext == null) {
            logDebug("restart() appContext=null");

            logError("GarminHealth#restart() called before SDK initialization.");

            logDebug("returning restart()=false");

            return false;
        }

        // Flips stopped to started before rebinding, and an already started SDK returns true
        // without any work. The flag stays true even if rebindControlCenter then returns false.
        if (!contextIsActive.compareAndSet(false, true)) {
            logDebug("restart() contextIsActive.compareAndSet(false, true)=false");

            logInfo("Called GarminHealth#restart() on SDK that is already running.");

            logDebug("returning restart()=true");

            return true;
        }

        logDebug("calling doRebind");

        boolean operationSuccess = rebindControlCenter(applicationContext, null);

        logDebug("doRebind returned " + operationSuccess);

        logDebug("Starting GarminConnectWatcher");

        // The watcher and the receiver are registered whatever rebindControlCenter returned.
        ConnectMobileWatcher.startWatching(applicationContext);

        logDebug("Registering sHealthServiceLifecycleReceiver");

        BroadcastUtil.registerReceiver(applicationContext,
                lifecycleReceiver,
                HEALTH_SERVICE_LIFECYCLE_FILTER, true
        );

        logDebug("returning restart()=" + operationSuccess);

        return operationSuccess;
    }

    private static com.google.common.util.concurrent.ListenableFuture<Boolean> submitRestart(Future<?> pendingRestart, Context applicationContext, Void input) {
        // The released scheduling future's Void value is unused. This only moves the restart onto
        // the serial executor so it is ordered with initialize and stop.
        return executor.submit(() -> restartInternal(pendingRestart, applicationContext));
    }

    /**
     * Sends an asynchronous call to restart the Health SDK.
     *
     * @return WorkerThreadOnlyListenableFuture with the result of the restart. It fails if another restart is already pending.
     */
    public static WorkerThreadOnlyListenableFuture<Boolean> restart(final Context appContext) {
        logDebug("restart()");
        final Context applicationContext = appContext.getApplicationContext();
        // The restart waits on this future, which the timer or a stop completes; only then is
        // restartInternal queued.
        final com.google.common.util.concurrent.SettableFuture<Void> restartSchedulingFuture = com.google.common.util.concurrent.SettableFuture.create();

        ScheduledFuture<?> timeout;
        synchronized (lock) {
            while (true) {
                // Claims the single pending slot. If another restart holds it, this call fails at
                // once with an IllegalStateException future. If the slot empties between the two
                // checks, the loop tries the claim again.
                if (pendingRestart.compareAndSet(null, restartSchedulingFuture)) {
                    // Debounce delay of 1 second while started and 0 while stopped. When started,
                    // clearPendingRestart fires after 1 s, and a second restart within that second
                    // is rejected. When stopped, it fires immediately. With a debugger attached
                    // and a 1 s delay, the timer waits Long.MAX_VALUE seconds, so only a stop
                    // releases the restart.
                    final long delay = 1L * (contextIsActive.get() ? 1 : 0);
                    // While a debugger is attached, a delayed restart waits indefinitely.
                    long delayToUse = delay > 0 && Debug.isDebuggerConnected() ? Long.MAX_VALUE : delay;

                    // The timer is kept so that restartInternal can cancel it once the restart
                    // actually runs.
                    timeout = ConcurrencyUtils.getScheduledExecutor().schedule(AbstractGarminHealth::clearPendingRestart, delayToUse, TimeUnit.SECONDS);
                    break;
                } else if (pendingRestart.get() != null) {
                    logInfo("Multiple calls to GarminHealth#restart(), this call will be cancelled.");
                    IllegalStateException exception = new IllegalStateException("Multiple calls to GarminHealth#restart(), this call has been cancelled.");

                    com.google.common.util.concurrent.SettableFuture<Boolean> failedFuture = com.google.common.util.concurrent.SettableFuture.create();
                    failedFuture.setException(exception);

                    return WorkerThreadOnlyListenableFuture.create(failedFuture);
                }
            }
        }

        // Recomputed from the current flag for the log line only.
        final int delay = 1 * (contextIsActive.get() ? 1 : 0);

        logDebug(String.format("restart() delayed by [%d] seconds...", delay));

        final ScheduledFuture<?> finalTimeout = timeout;
        // When the scheduling future completes, the continuation runs on the cached executor and
        // submits restartInternal to the serial executor. The returned future completes with that
        // Boolean.
        com.google.common.util.concurrent.ListenableFuture<Boolean> restartFutureOnBgThread = com.google.common.util.concurrent.Futures.transformAsync(restartSchedulingFuture,
                (com.google.common.util.concurrent.AsyncFunction<Void, Boolean>) input -> submitRestart(finalTimeout, applicationContext, input),
                ConcurrencyUtils.getCachedExecutor());

        return WorkerThreadOnlyListenableFuture.create(restartFutureOnBgThread);
    }

    public static com.google.common.util.concurrent.ListenableFuture<Boolean> stopService(Context context) {
        Context applicationContext = context.getApplicationContext();

        logDebug("stopService()");
        logInfo("stopService()");

        // A null application context or direct mode gives an already completed false, and nothing
        // is stopped.
        if (applicationContext == null) {
            logDebug("stopService() applicationContext==null");

            logError("GarminHealth#stopService() called before SDK initialization.");

            return com.google.common.util.concurrent.Futures.immediateFuture(Boolean.FALSE);
        }

        if (isUsingSdkService(context)) {
            logDebug("stopService() isUsingSdkService=true");

            // stop runs first on the serial executor. Once its future completes,
            // stopServiceAfterStop is chained on the same executor, so the service stop always
            // follows the SDK stop.
            MainThreadSafeListenableFuture<Boolean> future = stop(applicationContext);

            logDebug("stopService() called *stop*");

            return com.google.common.util.concurrent.Futures.transformAsync(ConcurrencyUtils.toSettableFuture(future),
                    (com.google.common.util.concurrent.AsyncFunction<Boolean, Boolean>) stopOperation -> stopServiceAfterStop(applicationContext, stopOperation),
                    executor);
        }

        logDebug("stopService() isUsingSdkService=false");

        return com.google.common.util.concurrent.Futures.immediateFuture(Boolean.FALSE);
    }

    static com.google.common.util.concurrent.ListenableFuture<File> dumpHeap() {
        // Reads the connection once. Without a connection the dump comes back as an already failed
        // future rather than a thrown exception.
        HealthServiceConnection connection = sServiceConnection;
        if (connection != null) {
            return connection.fetchServiceFile();
        } else {
            IllegalStateException exception = new IllegalStateException("The Health SDK Service is not running or connected, so a heap dump is not possible.");

            com.google.common.util.concurrent.SettableFuture<File> future = com.google.common.util.concurrent.SettableFuture.create();
            future.setException(exception);

            return future;
        }
    }

}
