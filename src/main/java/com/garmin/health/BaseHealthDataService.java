/*
 * Opens the SDK's three databases and exposes them as logged-data queries, deletion checks,
 * device-ID lookups, preference-backed settings and FIT file access. Logged-data reads first
 * resolve every identifier known for a device, then query the logging database on the cached
 * executor. When that resolution fails, they fall back to the raw MAC string. Each asynchronous
 * job is registered in pendingOperations under a random UUID and removes itself when it finishes,
 * so onLowMemory can cancel whatever is still running and hand its consumer null. Every logged-data
 * entry point first checks the license and answers false, null or a failed future when no products
 * are granted.
 */
package com.garmin.health;

import com.google.common.util.concurrent.SettableFuture;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.garmin.health.customlog.DataOrdering;
import com.garmin.health.customlog.LoggingResult;
import com.garmin.health.customlog.LoggingType;
import com.garmin.health.database.GHDatabaseManager;
import com.garmin.health.database.GHDeviceDatabaseManager;
import com.garmin.health.database.GHLoggingDatabaseManager;
import com.garmin.health.database.dtos.ActigraphyDto;
import com.garmin.health.database.dtos.EnhancedBBIDto;
import com.garmin.health.database.dtos.FitFile;
import com.garmin.health.database.dtos.HeartRateLog;
import com.garmin.health.database.dtos.HeartRateVariabilityLog;
import com.garmin.health.database.dtos.PulseOxLog;
import com.garmin.health.database.dtos.RawAccelerometerLog;
import com.garmin.health.database.dtos.RawEcgLog;
import com.garmin.health.database.dtos.RawGyroscopeLog;
import com.garmin.health.database.dtos.RawPpgLog;
import com.garmin.health.database.dtos.RespirationLog;
import com.garmin.health.database.dtos.SkinTemperatureDto;
import com.garmin.health.database.dtos.StepLog;
import com.garmin.health.database.dtos.StressLog;
import com.garmin.health.database.dtos.WristStatusDto;
import com.garmin.health.database.dtos.ZeroCrossingLog;
import com.garmin.health.internal.InitArgs;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.function.Consumer;
import java.util.stream.Collectors;

/**
 * Subclasses supply the concrete service objects through the abstract getters at the end;
 * everything else is shared implementation built on the three database managers.
 */
abstract class BaseHealthDataService implements LogService, LifecycleCallbacks {
    private static final ClassLogger logger = ClassLogger.forClass(BaseHealthDataService.class);
    /**
     * Derived once from InitArgs. Its hasProducts() gates deleteLogRange, getLoggedDataCount,
     * downloadLog and getLoggedDataStream.
     */
    protected final LicenseGrants license;
    protected final GHDatabaseManager database;
    protected final GHLoggingDatabaseManager loggingDatabaseManager;
    protected final GHDeviceDatabaseManager deviceDatabaseManager;
    /**
     * Bound to the main looper, so deletion answers reach their consumer on the UI thread. Count,
     * stream and download results instead reach their consumers on executor threads.
     */
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Maps a random UUID to the job's future and the consumer to notify with null on shutdown.
     * Each job removes its own entry when it finishes. Entries added by requestLoggedData carry no
     * consumer.
     */
    protected final Map<UUID, Pair<Future<?>, Consumer<?>>> pendingOperations = new ConcurrentHashMap<>();

    public static ClassLogger getLogger() {
        return logger;
    }

    /**
     * Opens the three SDK databases and holds the resulting singleton managers; the
     * BaseHealthDataService constructor copies these three references and opens nothing itself.
     */
    public static class DatabaseManagers {
        protected final GHDatabaseManager database;
        protected final GHDeviceDatabaseManager deviceManager;
        protected final GHLoggingDatabaseManager loggingManager;

        public DatabaseManagers(Context context, InitArgs initArgs) throws GarminHealthInitializationException {
            // Each manager gets its own byte array, built the same way from the app package name
            // joined with a fixed suffix.
            byte[] bytes = context.getPackageName().concat("com.garmin.health.sdk").getBytes();
            byte[] bytes2 = context.getPackageName().concat("com.garmin.health.sdk").getBytes();
            byte[] bytes3 = context.getPackageName().concat("com.garmin.health.sdk").getBytes();
            GHLoggingDatabaseManager.Companion companion;
            GHDeviceDatabaseManager.Companion companion2;
            try {
                // The initializers may throw IOException without declaring it.
                if (false) {
                    throw (IOException) null;
                }
                // The order is fixed: main database, then logging database, then the device
                // database initialized synchronously. An IOException from any step aborts
                // construction, wrapped in GarminHealthInitializationException, and the later
                // initializers never run.
                GHDatabaseManager.initialize(context, bytes3, initArgs);
                companion = GHLoggingDatabaseManager.Companion;
                companion.initialize(context, bytes);
                companion2 = GHDeviceDatabaseManager.Companion;
                companion2.initializeSync(context, bytes2, initArgs);
            } catch (IOException e) {
                throw new GarminHealthInitializationException("Opening Health SDK databases failed.", e);
            }
            // Instances are read only after every initializer has returned; the companions
            // captured inside the try are reused here.
            this.database = GHDatabaseManager.getInstance();
            this.loggingManager = companion.getInstance();
            this.deviceManager = companion2.getInstance();
        }
    }

    /**
     * Takes managers already opened by DatabaseManagers and turns InitArgs into the license
     * feature set.
     */
    public BaseHealthDataService(InitArgs initArgs, DatabaseManagers databaseManagers) {
        this.database = databaseManagers.database;
        this.loggingDatabaseManager = databaseManagers.loggingManager;
        this.deviceDatabaseManager = databaseManagers.deviceManager;
        this.license = initArgs.toFeatureSet();
    }

    /**
     * Public static wrappers over the private null-safe unwrappers; a null key yields null instead
     * of throwing.
     */
    public static Long deviceIdOf(KnownDevice deviceKey) {
        return unwrapDeviceId(deviceKey);
    }

    public static Long idOf(KnownDevice deviceKey) {
        return unwrapId(deviceKey);
    }

    /**
     * The arguments reach buildDeviceIds in swapped order. Example: deviceIdsFor(42L, "x") yields
     * {"x", "42"}, while deviceIdsFor(null, "x") yields just {"x"}.
     */
    public static String[] deviceIdsFor(Long l, String str) {
        return buildDeviceIds(str, l);
    }

    /**
     * Returns null for a null key instead of throwing; unwrapId below behaves identically.
     */
    private static Long unwrapDeviceId(KnownDevice deviceKey) {
        if (deviceKey == null) {
            return null;
        }
        return deviceKey.getUnitId();
    }

    private static Long unwrapId(KnownDevice deviceKey) {
        if (deviceKey == null) {
            return null;
        }
        return deviceKey.getUnitId();
    }

    /**
     * Autoboxes the flag before passing it to the raw Consumer.
     */
    private static void notifyConsumer(Consumer consumer, boolean z) {
        consumer.accept(z);
    }

    private static String[] buildDeviceIds(String str, Long l10) {
        if (l10 == null) {
            return new String[]{str};
        }
        return new String[]{str, l10.toString()};
    }

    /**
     * Runs on a cached-executor thread. It asks the logging database whether any data exists for
     * the key between the two timestamps, and nothing is deleted here.
     */
    private void runDeletion(String str, long j, long j2, Consumer consumer, UUID uuid) {
        boolean hasLogData = this.loggingDatabaseManager.hasLoggedData(str, j, j2);
        Handler handler = this.mainHandler;
        // The answer is posted to the main thread, so the consumer never runs on the executor.
        handler.post(() -> notifyConsumer(consumer, hasLogData));
        // Drops the entry deleteLogRange registered, so onLowMemory no longer sees this job.
        this.pendingOperations.remove(uuid);
    }

    public static ListenableFuture startDeviceSync(BaseHealthDataService baseHealthDataService, Long l10, String str) {
        return baseHealthDataService.syncDevice(l10, str);
    }

    /**
     * Blocks the caller on the device DAO's future, then maps each stored entity to a DeviceInfo. Any
     * failure, including interruption, is logged and yields null rather than an empty collection,
     * so callers must check for null.
     */
    public Collection<? extends DeviceInfo> getPairedDevices() {
        try {
            return (Collection) ((List) this.deviceDatabaseManager.getDeviceDatabase().getDeviceInfoDao().listFiles().get()).stream().map(dto -> new DeviceInfoDto.DeviceInfoAdapter((DeviceInfoDto) dto)).collect(Collectors.toList());
        } catch (Exception e) {
            logger.error("Error retrieving paired devices, skipping pre-initialize, will initialize later...", e);
            return null;
        }
    }

    /**
     * Clears logged data for the key between the two timestamps synchronously on the calling
     * thread and returns true. An empty or inverted range (start >= end) clears nothing and
     * returns false; for example ("x", 100, 100) returns false.
     */
    @Override
    public boolean hasLog(String macAddress, long j, long j2) {
        logger.debug("Deleting data for device=%s, startTimestamp=%d, endTimestamp=%d",
                new Object[]{macAddress, Long.valueOf(j), Long.valueOf(j2)}, true);
        if (j >= j2) {
            return false;
        }
        this.loggingDatabaseManager.deleteLoggingData(macAddress, j, j2);
        return true;
    }

    /**
     * Covers every timestamp from 0 to Long.MAX_VALUE through deleteLogRange, so the consumer gets
     * the same outcome and threading as that method.
     */
    @Override
    public void clearLog(String str, Consumer<Boolean> consumer) {
        deleteLogRange(str, 0L, Long.MAX_VALUE, consumer);
    }

    /**
     * Both checks read a boolean preference whose key embeds the device ID and MAC, so each device
     * and MAC pair has its own flag.
     */
    public ServiceContracts.BooleanFlagStore createHsaSyncConfigCallbacks(Context context) {
        return new ServiceContracts.BooleanFlagStore() {
            @Override
            public boolean checkEnabled(long j, String str) {
                // Passes unless the stored value is Boolean.FALSE.
                return Prefs.getInstance(context).getBoolean(String.format("com.garmin.health.getHsaSyncConfigCapability(deviceId=%d, macAddress=%s)", Long.valueOf(j), str)) != Boolean.FALSE;
            }

            @Override
            public boolean checkEnabledWithDefault(long j, String str, boolean z) {
                // Writes z unconditionally before reading it back, so an earlier stored value is
                // overwritten and the result follows z; z=false stores false and returns false.
                Prefs.getInstance(context).putBoolean(String.format("com.garmin.health.getHsaSyncConfigCapability(deviceId=%d, macAddress=%s)", Long.valueOf(j), str), z);
                return checkEnabled(j, str);
            }
        };
    }

    /**
     * Without licensed products, the consumer receives false at once on the calling thread.
     */
    @Override
    public void deleteLogRange(String deviceId, long startTimestamp, long endTimestamp, Consumer<Boolean> consumer) {
        if (!this.license.hasProducts()) {
            consumer.accept(Boolean.FALSE);
            return;
        }
        UUID randomUUID = UUID.randomUUID();
        // The future is registered together with the consumer so onLowMemory can cancel the job and
        // send the consumer null instead.
        FutureTask<Void> task = new FutureTask<>(() -> runDeletion(deviceId, startTimestamp, endTimestamp, consumer, randomUUID), null);
        this.pendingOperations.put(randomUUID, new Pair<>(task, consumer));
        ConcurrencyUtils.getCachedExecutor().execute(task);
    }

    /**
     * lookupId builds a fresh resolver on each call. The put methods write straight to the device
     * link DAO and return its futures unchanged.
     */
    public ServiceContracts.ExtendedIdLookup createDeviceLinkService() {
        return new ServiceContracts.ExtendedIdLookup() {
            @Override
            public ListenableFuture<Long> lookupId(Long gdiDeviceId, String str) {
                return BaseHealthDataService.this.createDeviceIdResolver().lookupId(gdiDeviceId, str);
            }

            @Override
            public ListenableFuture<Void> putId(long j, String str) {
                return BaseHealthDataService.this.deviceDatabaseManager.getDeviceDatabase().getKnownDevicesDao().updateName(j, str);
            }

            @Override
            public ListenableFuture<Void> putIdWithTag(long j, String str, String str2) {
                return BaseHealthDataService.this.deviceDatabaseManager.getDeviceDatabase().getKnownDevicesDao().save(new KnownDevice(j, str, str2));
            }
        };
    }

    /**
     * Prefers the numeric ID when both are given and consults the MAC only if the ID is null; with
     * neither, the result is null. Both lookups are transformed on the cached executor.
     */
    private ListenableFuture syncDevice(Long l10, String str) {
        try {
            if (l10 != null) {
                return Futures.transform(this.deviceDatabaseManager.getDeviceDatabase().getKnownDevicesDao().findById(l10), (com.google.common.base.Function<KnownDevice, Long>) BaseHealthDataService::deviceIdOf, ConcurrencyUtils.getCachedExecutor());
            }
            if (str != null) {
                return Futures.transform(this.deviceDatabaseManager.getDeviceDatabase().getKnownDevicesDao().findByName(str), (com.google.common.base.Function<KnownDevice, Long>) BaseHealthDataService::idOf, ConcurrencyUtils.getCachedExecutor());
            }
        } catch (Throwable th) {
            // a failed lookup is reported as no future
        }
        return null;
    }

    /**
     * Returns a lookup bound to this service on every call; it resolves through syncDevice.
     */
    public ServiceContracts.IdLookup createDeviceIdResolver() {
        return (input, context) -> syncDevice(input, context);
    }

    /**
     * Keeps one global ask flag plus a per-permission next-ask timestamp, stored in Prefs under
     * the permission string itself.
     */
    public ServiceContracts.NotificationPermissions createNotificationPermissionStore() {
        return new ServiceContracts.NotificationPermissions() {
            @Override
            public boolean shouldAskPermissions(Context context) {
                // Answers true until requestPermissions stores false.
                return Prefs.getInstance(context).getBoolean("com.garmin.health.SHOULD_ASK_FOR_NOTIFICATION_PERMISSIONS") != Boolean.FALSE;
            }

            @Override
            public boolean hasPermission(Context context, String str) {
                // A permission with no stored timestamp may always be requested; otherwise asking
                // resumes only once the clock passes the stored next-ask time.
                Long longIfPresent = Prefs.getInstance(context).getLongIfPresent(str);
                long currentTimeMillis2 = System.currentTimeMillis();
                BaseHealthDataService.getLogger().info("Should ask for permission [%s] | [%s] | [%d]", str, longIfPresent, Long.valueOf(currentTimeMillis2));
                if (longIfPresent == null) {
                    BaseHealthDataService.getLogger().info("Requesting permissions [%s] for null last ts", str);
                    return true;
                }
                // Example: with 86,401,000 stored, a current time of 86,400,999 gives false and
                // 86,401,001 gives true. A stored Long.MAX_VALUE can never be exceeded, so the
                // answer stays false.
                return currentTimeMillis2 > longIfPresent.longValue();
            }

            @Override
            public void setPermissionPrompt(Context context, String str, boolean z) {
                long nextAsk;
                // True schedules the next prompt one day later (86,400,000 ms), so prompting at
                // 1,000 stores 86,401,000. False stores Long.MAX_VALUE, which hasPermission never
                // exceeds, so the prompt stops for good.
                if (z) {
                    nextAsk = System.currentTimeMillis() + 86400000L;
                } else {
                    nextAsk = Long.MAX_VALUE;
                }
                BaseHealthDataService.getLogger().info("Updating next-ask timestamp for [%s] to [%d]", str, Long.valueOf(nextAsk));
                Prefs.getInstance(context).saveLong(str, nextAsk);
            }

            @Override
            public void requestPermissions(Context context) {
                // Clears the global flag, so shouldAskPermissions returns false from then on.
                Prefs.getInstance(context).putBoolean("com.garmin.health.SHOULD_ASK_FOR_NOTIFICATION_PERMISSIONS", false);
            }
        };
    }

    /**
     * Completion step for downloadLog. It merges the per-key results, hands the merged value to
     * the consumer on the executor thread, and drops the tracking entry; the Void return exists
     * only to satisfy the transform.
     */
    private Void deliverMergedResult(Consumer consumer, UUID uuid, List list) {
        consumer.accept(mergeLoggingResults(list));
        this.pendingOperations.remove(uuid);
        return null;
    }

    /**
     * Runs on the executor. The key is either a MAC string or a decimal device ID, and the task
     * removes its own tracking entry before returning its result.
     */
    private LoggingResult queryLoggedData(String str, long j, long j2, UUID uuid) {
        logger.debug("Requesting logged data keyed with [%s]", str);
        LoggingResult result = this.loggingDatabaseManager.getLoggingResult(str, j, j2);
        logger.debug("Logged data database, keyed with [%s], has data [%s]", str, Boolean.valueOf(result.hasData()));
        this.pendingOperations.remove(uuid);
        return result;
    }

    /**
     * A null key skips the query: nothing is submitted or tracked, and the preset future Futures.immediateFuture(null) is
     * returned.
     */
    private ListenableFuture<LoggingResult> requestLoggedData(String str, long j, long j2) {
        if (str == null) {
            return Futures.immediateFuture(null);
        }
        UUID randomUUID = UUID.randomUUID();
        ListenableFuture<LoggingResult> submit = ConcurrencyUtils.getCachedExecutor().submit(() -> queryLoggedData(str, j, j2, randomUUID));
        // Tracked without a consumer, so shutdown cancels the query but notifies no one;
        // downloadLog's own entry carries the consumer.
        this.pendingOperations.put(randomUUID, new Pair<>(submit, null));
        // Also removed once done, in case the query finished before the put above.
        submit.addListener(() -> this.pendingOperations.remove(randomUUID), ConcurrencyUtils.getCachedExecutor());
        return submit;
    }

    /**
     * Turns the ID linked to a MAC into a query key: 42L becomes "42". A missing ID becomes a null
     * key, which requestLoggedData short-circuits.
     */
    private ListenableFuture requestLoggedDataForDevice(long j, long j2, Long l10) {
        return requestLoggedData(l10 == null ? null : Long.toString(l10.longValue()), j, j2);
    }

    /**
     * Counts logged rows of one type across all identifiers resolved for the MAC. Without licensed
     * products the consumer receives null at once. A resolution failure or a null ID array falls
     * back to counting under the MAC alone, so a count is still requested.
     */
    @Override
    public void getLoggedDataCount(String macAddress, LoggingType loggingType, OffsetDateTime startTime, OffsetDateTime endTime, Consumer<Integer> consumer) {
        if (!this.license.hasProducts()) {
            consumer.accept(null);
            logger.error("Partner License does not support logged data.");
            return;
        }
        Futures.addCallback(getDeviceIds(macAddress), new FutureCallback<String[]>() {
            @Override
            public void onFailure(Throwable th) {
                BaseHealthDataService.getLogger().error("Error occurred attempting to capture device ids, falling back to provided macAddress", th);
                BaseHealthDataService.this.loggingDatabaseManager.countLoggedData(new String[]{macAddress}, loggingType.name(), startTime, endTime, consumer);
            }

            @Override
            public void onSuccess(String[] strArr) {
                if (strArr == null) {
                    // A null array is routed through onFailure, so both bad outcomes share the
                    // single-MAC fallback.
                    onFailure(new IllegalArgumentException("Unknown error attempting to capture all known device ids.."));
                    return;
                }
                BaseHealthDataService.this.loggingDatabaseManager.countLoggedData(strArr, loggingType.name(), startTime, endTime, consumer);
            }
        }, ConcurrencyUtils.getCachedExecutor());
    }

    /**
     * Backs a MAC-to-ID store with the device ID DAO; each operation returns the DAO's future.
     */
    public ServiceContracts.KeyValueStore createDeviceSyncSetup() {
        return new ServiceContracts.KeyValueStore() {
            @Override
            public ListenableFuture<Void> putLong(String str, long j) {
                // Insert-if-absent: the current mapping is looked up first and a new one is
                // written only when none exists, so putLong never overwrites an existing ID.
                return Futures.transformAsync(BaseHealthDataService.this.deviceDatabaseManager.getDeviceDatabase().getKnownAddressesDao().getSize(str),
                        (AsyncFunction<Long, Void>) id -> putLongIfMissing(str, j, id), ConcurrencyUtils.getCachedExecutor());
            }

            // A non-null existing ID means nothing is inserted, and the preset future Futures.immediateFuture(null) is
            // returned.
            private ListenableFuture putLongIfMissing(String str, long j, Long l10) {
                if (l10 == null) {
                    return BaseHealthDataService.this.deviceDatabaseManager.getDeviceDatabase().getKnownAddressesDao().upload(new DeviceAddress(str, j));
                }
                return Futures.immediateFuture(null);
            }

            @Override
            public ListenableFuture<Boolean> hasKey(String str) {
                return Futures.transform(BaseHealthDataService.this.deviceDatabaseManager.getDeviceDatabase().getKnownAddressesDao().getSize(str), (com.google.common.base.Function<Long, Boolean>) id -> id != null, ConcurrencyUtils.getCachedExecutor());
            }

            @Override
            public ListenableFuture<Long> getLong(String str) {
                return BaseHealthDataService.this.deviceDatabaseManager.getDeviceDatabase().getKnownAddressesDao().getSize(str);
            }
        };
    }

    /**
     * Fetches logged data under two keys at once, the decimal device ID linked to the MAC and the
     * MAC string itself, and merges both results into one LoggingResult for the consumer. Without
     * licensed products, the consumer receives null synchronously.
     */
    @Override
    public ListenableFuture<Void> downloadLog(String deviceId, long startTimestamp, long endTimestamp, Consumer<LoggingResult> resultConsumer) {
        if (!this.license.hasProducts()) {
            resultConsumer.accept(null);
            IllegalStateException illegalStateException = new IllegalStateException("Partner License does not support logged data.");
            // The returned future is created and failed with the IllegalStateException before
            // anything is queried.
            SettableFuture<Void> failedFuture = SettableFuture.create();
            failedFuture.setException(illegalStateException);
            return failedFuture;
        }
        // First key: the MAC's linked ID is looked up and then queried as a decimal string. If no
        // ID is linked, requestLoggedDataForDevice receives null and skips the query.
        ListenableFuture<LoggingResult> deviceResult = Futures.transformAsync(this.deviceDatabaseManager.getDeviceDatabase().getKnownAddressesDao().getSize(deviceId),
                (AsyncFunction<Long, LoggingResult>) id -> requestLoggedDataForDevice(startTimestamp, endTimestamp, id), ConcurrencyUtils.getCachedExecutor());
        // Second key: the raw deviceId string, queried in parallel with the first.
        ListenableFuture<LoggingResult> macResult = requestLoggedData(deviceId, startTimestamp, endTimestamp);
        UUID randomUUID = UUID.randomUUID();
        // The ID-keyed future is listed before the MAC-keyed one; a copy of this array is what the
        // combined future is built from.
        Object[] futures = new ListenableFuture[]{deviceResult, macResult};
        Object[] futuresCopy = futures.clone();
        com.google.common.collect.ImmutableList futureList = com.google.common.collect.ImmutableList.copyOf(futuresCopy);
        ListenableFuture<Void> mergedFuture = Futures.transform(Futures.allAsList(futureList),
                (com.google.common.base.Function<List, Void>) list -> deliverMergedResult(resultConsumer, randomUUID, list), ConcurrencyUtils.getCachedExecutor());
        // Registered under the UUID that deliverMergedResult later removes, together with the
        // consumer so shutdown can notify it.
        this.pendingOperations.put(randomUUID, new Pair<>(mergedFuture, resultConsumer));
        // Also removed once done, in case the merge finished before the put above.
        mergedFuture.addListener(() -> this.pendingOperations.remove(randomUUID), ConcurrencyUtils.getCachedExecutor());
        return mergedFuture;
    }

    /**
     * Uses the same resolution and fallback as getLoggedDataCount, but hands the consumer a Cursor
     * over raw rows of the given type in the requested ordering. The consumer receives null when
     * the license grants no products.
     */
    @Override
    public void getLoggedDataStream(String deviceId, String type, OffsetDateTime startTime, OffsetDateTime endTime, DataOrdering dataOrdering, Consumer<Cursor> cursorListener) {
        getLogger().debug("Attempting getLoggedDataStream(%s, %s)", deviceId, type);
        if (!this.license.hasProducts()) {
            cursorListener.accept(null);
            getLogger().error("Partner License does not support logged data.");
            return;
        }
        Futures.addCallback(getDeviceIds(deviceId), new FutureCallback<String[]>() {
            @Override
            public void onFailure(Throwable th) {
                BaseHealthDataService.getLogger().error("Error occurred attempting to capture device ids, falling back to provided macAddress", th);
                BaseHealthDataService.this.loggingDatabaseManager.queryLoggedData(new String[]{deviceId}, type, startTime, endTime, dataOrdering, cursorListener);
            }

            @Override
            public void onSuccess(String[] strArr) {
                // A null array takes the same single-MAC fallback as a failed resolution.
                if (strArr == null) {
                    onFailure(new IllegalArgumentException("Unknown error attempting to capture all known device ids.."));
                    return;
                }
                BaseHealthDataService.this.loggingDatabaseManager.queryLoggedData(strArr, type, startTime, endTime, dataOrdering, cursorListener);
            }
        }, ConcurrencyUtils.getCachedExecutor());
    }

    /**
     * Looks up the ID linked to the MAC and lets deviceIdsFor, which also receives the MAC,
     * build the key array. Both logged-data queries treat a failed or null outcome as the MAC
     * alone.
     */
    public ListenableFuture<String[]> getDeviceIds(String macAddress) {
        return Futures.transform(this.deviceDatabaseManager.getDeviceDatabase().getKnownAddressesDao().getSize(macAddress), (com.google.common.base.Function<Long, String[]>) id -> deviceIdsFor(id, macAddress), ConcurrencyUtils.getCachedExecutor());
    }

    /**
     * Cancels every tracked job that is still running, which may interrupt its thread, and sends
     * null to its consumer if it has one. Entries with no future, or whose future is already done,
     * are skipped.
     */
    @Override
    public void onLowMemory(Context context) {
        for (Pair pair : this.pendingOperations.values()) {
            Object first = pair.first;
            if (first == null || ((Future) first).isDone()) {
                continue;
            }
            ((Future) pair.first).cancel(true);
            Object second = pair.second;
            if (second != null) {
                ((Consumer) second).accept(null);
            }
        }
        // Cleared only after the loop, so every entry present at shutdown is visited once.
        this.pendingOperations.clear();
    }

    /**
     * Concatenates each per-type list from every non-null result into one builder, preserving
     * input order. For example, results with 3 and 2 heart-rate entries merge into 5, with the
     * first result's entries first. An empty input gives null, and if every entry is null the
     * builder's lists are never initialized.
     */
    private static LoggingResult mergeLoggingResults(List<LoggingResult> list) {
        if (list.size() == 0) {
            return null;
        }
        LoggingResult.Builder builder = new LoggingResult.Builder();
        for (LoggingResult result : list) {
            if (result == null) {
                continue;
            }
            // Each list is created on the first non-null result, so the merged result has empty
            // rather than null lists for types no input carried.
            if (builder.getZeroCrossingList() == null) {
                builder.setZeroCrossingList(new ArrayList());
            }
            if (result.getLoggedZeroCrossingList() != null) {
                builder.getZeroCrossingList().addAll(result.getLoggedZeroCrossingList());
            }
            if (builder.getStressList() == null) {
                builder.setStressList(new ArrayList());
            }
            if (result.getLoggedStressList() != null) {
                builder.getStressList().addAll(result.getLoggedStressList());
            }
            if (builder.getStepList() == null) {
                builder.setStepList(new ArrayList());
            }
            if (result.getLoggedStepList() != null) {
                builder.getStepList().addAll(result.getLoggedStepList());
            }
            if (builder.getSpo2List() == null) {
                builder.setSpo2List(new ArrayList());
            }
            if (result.getLoggedSpo2List() != null) {
                builder.getSpo2List().addAll(result.getLoggedSpo2List());
            }
            if (builder.getRespirationList() == null) {
                builder.setRespirationList(new ArrayList());
            }
            if (result.getLoggedRespirationList() != null) {
                builder.getRespirationList().addAll(result.getLoggedRespirationList());
            }
            if (builder.getBbiList() == null) {
                builder.setBbiList(new ArrayList());
            }
            if (result.getLoggedBBIList() != null) {
                builder.getBbiList().addAll(result.getLoggedBBIList());
            }
            if (builder.getHeartRateList() == null) {
                builder.setHeartRateList(new ArrayList());
            }
            if (result.getLoggedHeartRateList() != null) {
                builder.getHeartRateList().addAll(result.getLoggedHeartRateList());
            }
            if (builder.getActigraphyList() == null) {
                builder.setActigraphyList(new ArrayList());
            }
            if (result.getLoggedActigraphyList() != null) {
                builder.getActigraphyList().addAll(result.getLoggedActigraphyList());
            }
            if (builder.getAccelerometerList() == null) {
                builder.setAccelerometerList(new ArrayList());
            }
            if (result.getLoggedAccelerometerList() != null) {
                builder.getAccelerometerList().addAll(result.getLoggedAccelerometerList());
            }
            if (builder.getGyroscopeList() == null) {
                builder.setGyroscopeList(new ArrayList());
            }
            if (result.getLoggedGyroscopeList() != null) {
                builder.getGyroscopeList().addAll(result.getLoggedGyroscopeList());
            }
            if (builder.getEnhancedBBIList() == null) {
                builder.setEnhancedBBIList(new ArrayList());
            }
            if (result.getLoggedEnhancedBBIList() != null) {
                builder.getEnhancedBBIList().addAll(result.getLoggedEnhancedBBIList());
            }
            if (builder.getSkinTemperatureList() == null) {
                builder.setSkinTemperatureList(new ArrayList());
            }
            if (result.getLoggedSkinTemperatureList() != null) {
                builder.getSkinTemperatureList().addAll(result.getLoggedSkinTemperatureList());
            }
            if (builder.getWristStatusList() == null) {
                builder.setWristStatusList(new ArrayList());
            }
            if (result.getLoggedWristStatusList() != null) {
                builder.getWristStatusList().addAll(result.getLoggedWristStatusList());
            }
            if (builder.getLoggingEventList() == null) {
                builder.setLoggingEventList(new ArrayList());
            }
            if (result.getLoggingEventData() != null) {
                builder.getLoggingEventList().addAll(result.getLoggingEventData());
            }
        }
        LoggingResult merged = builder.build();
        logger.debug("Merged LoggingResult in %d Parts. Estimated Size = %d mb", list.size(), merged.estimateSize());
        return merged;
    }

    private LoggingResult mergeLoggingResults(LoggingResult... results) {
        return mergeLoggingResults(Arrays.asList(results));
    }

    /** Completes a future with the outcome passed to this continuation. */
    public static class FutureContinuation<T> implements kotlin.coroutines.Continuation<T> {
        /**
         * The future that resumeWith completes, either with a value or with an exception.
         */
        private final SettableFuture<T> future;

        public FutureContinuation(SettableFuture<T> future) {
            this.future = future;
        }

        @Override
        public kotlin.coroutines.CoroutineContext getContext() {
            return kotlin.coroutines.EmptyCoroutineContext.INSTANCE;
        }

        /**
         * A failed Result fails the future with the throwable it holds; any other object is cast
         * unchecked to T and set as the value.
         */
        @Override
        public void resumeWith(Object obj) {
            try {
                kotlin.ResultKt.throwOnFailure(obj);
            } catch (Throwable failure) {
                this.future.setException(failure);
                return;
            }
            this.future.set((T) obj);
        }
    }

    /**
     * Each validate method writes its batch to the matching DAO in the logging database and
     * reports the outcome as a return value, so none of them throws to its caller.
     */
    public abstract class LoggedDataInserter implements SyncService.FitSyncObserver {
        /**
         * Returns null on success or the caught Throwable; the other validate methods below follow
         * the same pattern for their own DAO.
         */
        @Override
        public Throwable validateWristStatus(List<WristStatusDto> list) {
            try {
                BaseHealthDataService.this.loggingDatabaseManager.getLoggingDatabase().getWristEventsDao().insertAll(list);
                return null;
            } catch (Throwable th) {
                // Catching Throwable turns even Errors into a returned value instead of a thrown
                // one.
                return th;
            }
        }

        @Override
        public Throwable validateGyroscope(List<RawGyroscopeLog> list) {
            try {
                BaseHealthDataService.this.loggingDatabaseManager.getLoggingDatabase().getGyroscopeDao().insertLogs(list);
                return null;
            } catch (Throwable th) {
                return th;
            }
        }

        @Override
        public Throwable validateAccelerometer(List<RawAccelerometerLog> list) {
            try {
                BaseHealthDataService.this.loggingDatabaseManager.getLoggingDatabase().getAccelerometerDao().insertAll(list);
                return null;
            } catch (Throwable th) {
                return th;
            }
        }

        @Override
        public Throwable validatePulseOx(List<PulseOxLog> list) {
            try {
                BaseHealthDataService.this.loggingDatabaseManager.getLoggingDatabase().getSpo2Dao().insertAll(list);
                return null;
            } catch (Throwable th) {
                return th;
            }
        }

        @Override
        public Throwable validateEcg(List<RawEcgLog> list) {
            try {
                BaseHealthDataService.this.loggingDatabaseManager.getLoggingDatabase().getEcgDao().insertAll(list);
                return null;
            } catch (Throwable th) {
                return th;
            }
        }

        @Override
        public Throwable validateSkinTemperature(List<SkinTemperatureDto> list) {
            try {
                BaseHealthDataService.this.loggingDatabaseManager.getLoggingDatabase().getSkinTemperatureDao().insertAll(list);
                return null;
            } catch (Throwable th) {
                return th;
            }
        }

        @Override
        public Throwable validatePpg(List<RawPpgLog> list) {
            try {
                BaseHealthDataService.this.loggingDatabaseManager.getLoggingDatabase().getPpgDao().insertAll(list);
                return null;
            } catch (Throwable th) {
                return th;
            }
        }

        @Override
        public Throwable validateActigraphy(List<ActigraphyDto> list) {
            try {
                BaseHealthDataService.this.loggingDatabaseManager.getLoggingDatabase().getActigraphyDao().insertAll(list);
                return null;
            } catch (Throwable th) {
                return th;
            }
        }

        @Override
        public Throwable validateZeroCrossing(List<ZeroCrossingLog> list) {
            try {
                BaseHealthDataService.this.loggingDatabaseManager.getLoggingDatabase().getZeroCrossingDao().insertAll(list);
                return null;
            } catch (Throwable th) {
                return th;
            }
        }

        @Override
        public Throwable validateHeartRateVariability(List<HeartRateVariabilityLog> list) {
            try {
                BaseHealthDataService.this.loggingDatabaseManager.getLoggingDatabase().getHeartRateVariabilityDao().insertAll(list);
                return null;
            } catch (Throwable th) {
                return th;
            }
        }

        @Override
        public Throwable validateSteps(List<StepLog> list) {
            try {
                BaseHealthDataService.this.loggingDatabaseManager.getLoggingDatabase().getStepDao().insertAll(list);
                return null;
            } catch (Throwable th) {
                return th;
            }
        }

        @Override
        public Throwable validateEnhancedBbi(List<EnhancedBBIDto> list) {
            try {
                BaseHealthDataService.this.loggingDatabaseManager.getLoggingDatabase().getEnhancedBbiDao().insertAll(list);
                return null;
            } catch (Throwable th) {
                return th;
            }
        }

        @Override
        public Throwable validateRespiration(List<RespirationLog> list) {
            try {
                BaseHealthDataService.this.loggingDatabaseManager.getLoggingDatabase().getRespirationDao().insertAll(list);
                return null;
            } catch (Throwable th) {
                return th;
            }
        }

        @Override
        public Throwable validateHeartRate(List<HeartRateLog> list) {
            try {
                BaseHealthDataService.this.loggingDatabaseManager.getLoggingDatabase().getHeartRateDao().insertAll(list);
                return null;
            } catch (Throwable th) {
                return th;
            }
        }

        @Override
        public Throwable validateStress(List<StressLog> list) {
            try {
                BaseHealthDataService.this.loggingDatabaseManager.getLoggingDatabase().getStressDao().insertAll(list);
                return null;
            } catch (Throwable th) {
                return th;
            }
        }
    }

    /**
     * Each query is a synchronous pass-through to the FIT file DAO of the main database, so
     * results are produced on the calling thread.
     */
    public ServiceContracts.FitFileDao createFitFileQueries() {
        return new ServiceContracts.FitFileDao() {
            @Override
            public List<FitFile> getFitFilesLimited(long userId, int limit) {
                return BaseHealthDataService.this.database.getDatabase().getSyncRecordDao().findFiles(userId, limit);
            }

            @Override
            public List<FitFile> getFitFilesPage(long userId, int page) {
                return BaseHealthDataService.this.database.getDatabase().getSyncRecordDao().findRecentFiles(userId, page);
            }

            @Override
            public FitFile getFitFile(long fileId) {
                return BaseHealthDataService.this.database.getDatabase().getSyncRecordDao().findLatestFile(fileId);
            }

            @Override
            public int countFitFiles(long userId) {
                return BaseHealthDataService.this.database.getDatabase().getSyncRecordDao().countFiles(userId);
            }

            @Override
            public FitFile getFitFileById(long userId, long fileId) {
                return BaseHealthDataService.this.database.getDatabase().getSyncRecordDao().findFile(userId, fileId);
            }

            @Override
            public List<FitFile> getFitFilesSince(long timestamp) {
                return BaseHealthDataService.this.database.getDatabase().getSyncRecordDao().findUnsyncedFiles(timestamp);
            }

            @Override
            public List<FitFile> getFitFilesForUser(long userId) {
                return BaseHealthDataService.this.database.getDatabase().getSyncRecordDao().findFilesOfDevice(userId);
            }
        };
    }

    public ServiceContracts.FallbackResult createLoggedDataWriter() {
        return new ServiceContracts.FallbackResult() {
            // Follows the same contract as LoggedDataInserter for untyped rows. The type is handed
            // to insertLoggedData with the rows, and any failure comes back as the returned
            // Throwable.
            @Override
            public Throwable onRawData(LoggingType type, List<ContentValues> list) {
                try {
                    BaseHealthDataService.this.loggingDatabaseManager.insertLoggedData(type, list);
                    return null;
                } catch (Throwable th) {
                    return th;
                }
            }
        };
    }

    /**
     * Subclasses supply these services; nothing in this class calls them.
     */
    public abstract ServiceContracts.BlobStore getDeviceService();

    public abstract PairedDeviceDatabase getPlatformService();

    public abstract ServiceContracts.DeviceInfoQuery getSettingsService();

    public abstract ServiceContracts.DeviceSettingsStore getSyncService();

    public abstract ServiceContracts.ProfileStore getSourceRepository();

    public abstract SyncService.FitSyncObserver getDataWriter();

    public abstract ServiceContracts.DeviceStore getPreferenceStore();

    public abstract ServiceContracts.PayloadUploader getCoreService();

    public abstract ServiceContracts.ByteStreamService getBackgroundService();
}
