/*
 * Tracks which optional features each paired device supports and runs the queries that find out.
 * Records live in supportByAddress, which is loaded from the profile store at construction.
 * verifySupport and registerDevice compare a device's address, unit ID and firmware against its
 * record. When features are still waiting or need a retry, they build one FeatureQuery per feature
 * and hand the list to a QueryRunner, which drains it on the cached executor. SetupCallback then
 * saves and publishes the result, while queuedAddresses and runningQueries keep one runner per
 * address and let a disconnect cancel it.
 */
package com.garmin.health;

import com.google.common.util.concurrent.SettableFuture;
import com.garmin.health.bluetooth.FailureCode;
import com.garmin.health.customlog.DataSource;
import com.garmin.health.internal.SupportedCapability;
import com.garmin.health.settings.ConnectIqItem;
import com.garmin.health.settings.Feature;
import com.garmin.health.settings.SupportStatus;
import com.garmin.proto.generated.GDIConnectIQInstalledApps.LaunchAppRequest;
import com.garmin.proto.generated.GDIConnectIQInstalledApps.LaunchAppResponse;
import com.garmin.proto.generated.GDIDeviceStatus.RemoteDeviceBatteryStatusRequest;
import com.garmin.proto.generated.GDIDeviceStatus.RemoteDeviceBatteryStatusResponse;
import com.garmin.proto.generated.GDIHSAData.HSAFeaturesRequest;
import com.garmin.proto.generated.GDIHSAData.HSAFeaturesResponse;
import com.google.common.base.Throwables;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Of the pairing and connection callbacks, only disconnects (cancel the running setup) and unpairs
 * (drop the record) do anything; the others are empty.
 */
public class FeatureSupportManager implements DeviceConnectionStateListener,
        DevicePairedStateListener {

    private static final ClassLogger log = ClassLogger.forClass(FeatureSupportManager.class);

    /**
     * Keyed by MAC address. A running QueryRunner works on its own DeviceFeatureSupport, and an
     * entry here is replaced only when SetupCallback publishes the finished record, so readers
     * such as getFeatureStatus see the pre-setup statuses until then.
     */
    private final Map<String, DeviceFeatureSupport> supportByAddress = new ConcurrentHashMap<>();
    /**
     * SetupCallback notifies this set after each finished setup, building its queue from the set's
     * contents while listeners may still be added or removed.
     */
    private final CopyOnWriteArraySet<PrioritizedTask> listeners = new CopyOnWriteArraySet<>();

    /**
     * Addresses that currently own a runner. queueSupportQueries starts a runner only when add()
     * returns true, so a second call for the same address during a run builds its queries and then
     * drops them; clearSetup, stopSetup and forgetDevice remove the entry.
     */
    private final CopyOnWriteArraySet<String> queuedAddresses = new CopyOnWriteArraySet<>();

    /**
     * One runner per address, kept so stopSetup can cancel it; clearSetup removes it once the
     * runner's future completes.
     */
    private final Map<String, QueryRunner> runningQueries = new ConcurrentHashMap<>();
    private final AsyncMesgSender requestSender;
    private final CapabilityCache capabilityCache;
    private final ConnectionStateAccess connectionMonitor;
    private final ServiceContracts.ProfileStore supportStore;

    /**
     * Rethrows any throwable without having to declare it.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged; the
        // RuntimeException return type only lets callers write throw rethrowUnchecked(...).
        throw (T) throwable;
    }

    /**
     * Waits on the store's future for every saved profile. On any failure it logs and keeps
     * whatever entries were already put, so the manager starts with no records or only some of
     * them instead of failing.
     */
    private void loadSupportFromStore() {
        try {
            List<DeviceFeatureSupport> allSupport = Futures.getChecked(
                    supportStore.getAllProfiles(),
                    Exception.class
            );
            for (DeviceFeatureSupport support : allSupport) {
                // A later profile with the same MAC address overwrites an earlier one.
                supportByAddress.put(support.getMacAddress(), support);
            }
        } catch (Exception ex) {
            log.error("Failed to initialize feature support.", ex);
        }
    }

    /**
     * Adds a listener that is informed when device setup completes.
     *
     * @param listener
     *         Any listener.
     */
    public void addListener(PrioritizedTask listener) {
        listeners.add(listener);
    }

    /**
     * Removes a single listener from the set of listeners.
     *
     * @param listener
     *         Any listener.
     */
    public void removeListener(PrioritizedTask listener) {
        listeners.remove(listener);
    }

    /**
     * Builds a fresh record from the device's address, unit ID and firmware version, writes it to
     * the store and the map, then queues queries for its waiting features. Callers replacing an
     * existing record clear it first, as verifySupport does.
     */
    public void registerDevice(CoreDevice coreDevice) {
        log.debug("Registering new device=%s for feature support.", coreDevice.address());
        DeviceFeatureSupport support = new DeviceFeatureSupport(
                coreDevice.address(),
                coreDevice.unitId(),
                coreDevice.firmwareVersion()
        );

        supportStore.updateProfile(support);
        supportByAddress.put(coreDevice.address(), support);
        queueSupportQueries(coreDevice, support);
    }

    /**
     * How a connecting device relates to its stored feature support record.
     */
    public enum SupportCheck {
        NEW_PAIR,
        SOFTWARE_UPDATE,
        ALREADY_PAIRED,
        ALREADY_PAIRED_SYNC_SUPPRESSED
    }

    /**
     * Decides what setup a connecting device needs, starts it, and reports how the device relates
     * to its stored record. Example: a known address whose firmware changed fails matchesIdentity,
     * so its profile is cleared, a new record is registered and SOFTWARE_UPDATE is returned. The
     * same device with nothing waiting or marked for retry returns ALREADY_PAIRED and queues
     * nothing.
     */
    public SupportCheck verifySupport(CoreDevice cd) {

        log.debug("Verifying feature support for device=%s.", cd.address());
        DeviceFeatureSupport deviceFeatureSupport = supportByAddress.get(cd.address());

        if (deviceFeatureSupport == null) {

            log.debug(
                    "Device=%s not currently registered for feature support.",
                    cd.address()
            );
            registerDevice(cd);
            return SupportCheck.NEW_PAIR;

        } else if (!deviceFeatureSupport.matchesIdentity(cd.address(), cd.unitId(), cd.firmwareVersion())) {

            log.debug(
                    "Device=%s is not up to date, or SDK has reset support.",
                    cd.address()
            );
            // Both the stored profile and the in-memory record are dropped before registerDevice,
            // so the new record replaces the old one in both places.
            supportStore.clearProfile(cd.address());
            supportByAddress.remove(cd.address());
            registerDevice(cd);
            return SupportCheck.SOFTWARE_UPDATE;

        } else if (deviceFeatureSupport.isComplete() || deviceFeatureSupport.getWaitingFeatures().isEmpty()) {

            // A complete record can still hold features that runQuery marked RECONNECTING_UNKNOWN;
            // those are queried again, yet the device is still reported as already paired.
            if (!deviceFeatureSupport.getReconnectingFeatures().isEmpty()) {

                log.debug(
                        "Device=%s needs to retry some features.",
                        cd.address()
                );

                queueSupportQueries(cd, deviceFeatureSupport);
                return SupportCheck.ALREADY_PAIRED;

            }

            log.debug("Device=%s is already setup.", cd.address());
            return SupportCheck.ALREADY_PAIRED;

        } else {

            log.debug(
                    "Device=%s is feature support queries not complete.",
                    cd.address()
            );

            // Resuming an unfinished setup reports NEW_PAIR, the same as a first registration.
            queueSupportQueries(cd, deviceFeatureSupport);
            return SupportCheck.NEW_PAIR;

        }

    }

    /**
     * Walks the same branches as verifySupport in the same order but never registers, clears or
     * queues anything, so it can be called freely to report progress. An unknown device gives
     * WAITING_UNFINISHED; a changed identity, pending retries or waiting features give
     * IN_PROGRESS; otherwise COMPLETE.
     */
    public SetupState peekSetupState(CoreDevice cd) {

        log.debug("Peeking feature support for device=%s.", cd.address());
        DeviceFeatureSupport deviceFeatureSupport = supportByAddress.get(cd.address());

        if (deviceFeatureSupport == null) {

            log.debug(
                    "No support for device has been registered. [device=%s]",
                    cd.address()
            );
            return SetupState.WAITING_UNFINISHED;

        } else if (!deviceFeatureSupport.matchesIdentity(cd.address(), cd.unitId(), cd.firmwareVersion())) {

            log.debug(
                    "Device [device=%s] is out of data, support needs to be updated.",
                    cd.address()
            );
            return SetupState.IN_PROGRESS;

        } else if (deviceFeatureSupport.isComplete() || deviceFeatureSupport.getWaitingFeatures().isEmpty()) {

            if (!deviceFeatureSupport.getReconnectingFeatures().isEmpty()) {
                log.debug(
                        "Device [device=%s] support is requires retries. [support=%s]",
                        cd.address(), deviceFeatureSupport
                );

                return SetupState.IN_PROGRESS;
            }

            log.debug("Device [device=%s] is already setup", cd.address());
            return SetupState.COMPLETE;

        } else {
            log.debug(
                    "Device [device=%s] support is not complete. [support=%s]",
                    cd.address(), deviceFeatureSupport
            );
            return SetupState.IN_PROGRESS;
        }

    }

    @Override
    public void onDevicePaired(Device device) {
    }

    @Override
    public void onDeviceConnected(Device device) {
    }

    @Override
    public void onDeviceConnectionFailed(Device device, FailureCode failureCode) {
    }

    @Override
    public void onDeviceDisconnected(Device device) {
        // Cancels this device's runner and frees its address, so the next verifySupport can start
        // a new runner.
        ConcurrencyUtils.getQuietly(ConcurrencyUtils.getCachedExecutor().submit(() -> stopSetup(device)));
    }

    @Override
    public void onDeviceUnpaired(String deviceAddress) {
        // Drops the record from both the store and memory, so a later pairing of the same address
        // goes through verifySupport's unregistered branch.
        ConcurrencyUtils.getQuietly(ConcurrencyUtils.getCachedExecutor().submit(() -> forgetDevice(deviceAddress)));
    }

    @Override
    public void onServiceDisconnected() {

    }

    /**
     * Subclasses supply queryStatus and isReconnectable, and runQuery turns the returned status
     * into what is stored for the feature. QueryRunner calls runQuery and then cleanup for every
     * query, in that order.
     */
    public abstract static class FeatureQuery {

        protected final String deviceAddress;

        protected final long unitId;

        protected final DeviceModel model;

        private final Feature feature;

        public FeatureQuery(String macAddress, long unitId, DeviceModel model, Feature feature) {
            this.deviceAddress = macAddress;
            this.unitId = unitId;
            this.model = model;
            this.feature = feature;
        }

        public FeatureQuery(CoreDevice coreDevice, Feature feature) {
            this(coreDevice.address(), coreDevice.unitId(), coreDevice.model(), feature);
        }

        /**
         * This method allows query overrides to hook into the query lifecycle, and get the record of the
         * queries supported by the device so far, once a new status has been acquired.
         */
        public void onStatusUpdated(DeviceFeatureSupport deviceFeatureSupport) {
        }

        /**
         * Whether or not the device model supports the feature being queried.
         *
         * Exclusions:
         * --> Vivofit Family
         * --> Cannondale Speed Sensor
         * --> Mission
         * --> Index S2 Smart Scale
         *
         * @return If the model is supported, using the above exclusions.
         */
        public boolean isModelSupported(DeviceModel deviceModel) {
            // Models are matched by enum name string, so renaming one of those constants would
            // drop its exclusion without a compile error; a null model is never supported.
            return deviceModel != null && !DeviceModel.VIVOFIT_FAMILY.contains(deviceModel) && !deviceModel.name().equals("CANNONDALE_SPEED_SENSOR") && !deviceModel.name().equals("MISSION") && !deviceModel.name().equals("INDEX_S2_SMART_SCALE");
        }

        /**
         * Runs the query and records the resulting status on the given support record. Timeouts leave the
         * feature unsupported or waiting for a reconnect; other errors are rethrown.
         *
         * @return the updated record.
         */
        public DeviceFeatureSupport runQuery(DeviceFeatureSupport deviceFeatureSupport) {
            if (deviceFeatureSupport == null) {
                return null;
            }

            SupportStatus prevSupportStatus = deviceFeatureSupport.getFeatureSupport(feature);
            // Starts as NOT_SUPPORTED, so when a timeout is absorbed below the first branch stores
            // NOT_SUPPORTED.
            SupportStatus queriedSupportStatus = SupportStatus.NOT_SUPPORTED;

            try {
                queriedSupportStatus = queryStatus();
                log.debug("Acquired new status [%s] for operation: %s", queriedSupportStatus, feature);

                // Runs before setFeatureSupport below, so the hook sees the record still holding
                // this feature's previous status.
                onStatusUpdated(deviceFeatureSupport);

            } catch (Exception queryException) {

                log.debug(
                        "Caught exception [%s] querying new status for operation: %s",
                        queryException.getMessage(), feature
                );

                // Only a timeout cause is absorbed. Any other cause leaves runQuery, and
                // QueryRunner then logs it and puts the same query back in its queue.
                Throwable cause = Throwables.getRootCause(queryException);
                if (!(cause instanceof TimeoutException)) {
                    throw rethrowUnchecked(cause);
                }
            }

            // Final answers, and any answer from a query that is not reconnectable, are stored as
            // they are. A reconnectable query that returns an unknown status is first marked
            // RECONNECTING_UNKNOWN, and only a second unknown in a row is stored. Example: a
            // battery query returns WAITING_UNKNOWN when the previous status was ENABLED, so
            // RECONNECTING_UNKNOWN is stored; the next run returns WAITING_UNKNOWN again, the
            // previous status is now RECONNECTING_UNKNOWN, so WAITING_UNKNOWN is stored.
            if (queriedSupportStatus == SupportStatus.ENABLED
                    || queriedSupportStatus == SupportStatus.NOT_SUPPORTED
                    || !isReconnectable()) {

                deviceFeatureSupport.setFeatureSupport(feature, queriedSupportStatus);

            } else if (prevSupportStatus == SupportStatus.RECONNECTING_UNKNOWN) {

                deviceFeatureSupport.setFeatureSupport(feature, queriedSupportStatus);

            } else {

                deviceFeatureSupport.setFeatureSupport(feature, SupportStatus.RECONNECTING_UNKNOWN);

            }

            return deviceFeatureSupport;

        }

        /**
         * Queries the support status of the feature.
         *
         * @return the support status of the feature.
         */
        public abstract SupportStatus queryStatus();

        /**
         * When true, an unknown result gets one retry round through RECONNECTING_UNKNOWN before it
         * is stored; see runQuery.
         */
        public abstract boolean isReconnectable();

        /**
         * Called when the query is finished, in most cases it does nothing.
         */
        public void cleanup() {
        }

    }

    /**
     * Tests app launching by sending a launch request for a fixed app UUID and name; any non-null
     * reply counts as ENABLED, a null reply as NOT_SUPPORTED.
     */
    public static class ConnectIqLaunchQuery extends FeatureQuery {

        private static SupportStatus toStatus(LaunchAppResponse launchAppResponse) {
            return launchAppResponse != null
                    ? SupportStatus.ENABLED
                    : SupportStatus.NOT_SUPPORTED;
        }

        public static SupportStatus statusOf(LaunchAppResponse launchAppResponse) {
            return toStatus(launchAppResponse);
        }
        private final AsyncMesgSender requestSender;
        private final CapabilityCache capabilityCache;

        public ConnectIqLaunchQuery(CoreDevice coreDevice, AsyncMesgSender requestSender, CapabilityCache capabilityCache) {
            super(coreDevice, Feature.CONNECT_IQ_APP_LAUNCH);
            this.requestSender = requestSender;
            this.capabilityCache = capabilityCache;
        }

        @Override
        public SupportStatus queryStatus() {

            // Returns on the model exclusions before touching the capability cache or the device.
            if (!isModelSupported(model)) {
                return SupportStatus.NOT_SUPPORTED;
            }

            Set<Integer> deviceCapabilities = capabilityCache.getDeviceCapabilities(deviceAddress);
            FeatureSupportManager.getLogger().debug("");
            // No capability entry for the address gives DISCONNECTED_UNKNOWN. Capabilities are
            // matched by SupportedCapability ordinal, so the enum's declaration order must match
            // the numbers the cache holds.
            if (deviceCapabilities == null) {
                return SupportStatus.DISCONNECTED_UNKNOWN;
            } else if (!deviceCapabilities.contains(SupportedCapability.CONNECTIQ_APP_MANAGEMENT.ordinal())) {
                return SupportStatus.NOT_SUPPORTED;
            }

            LaunchAppRequest.Builder requestBuilder = LaunchAppRequest.newBuilder();
            requestBuilder.setAppStartupMode(LaunchAppRequest.StartUpMode.APP_STARTUP_MODE_NORMAL);

            UUID fakeId = UUID.fromString("c0ffee15-600d-0000-0000-000000000007");
            String fakeName = "FAKE_APP";
            ConnectIqItem item = new ConnectIqItem(fakeId, fakeName);

            requestBuilder.setAppUuid(item.getUuidByteString());
            SettableFuture<LaunchAppResponse> responseFuture = SettableFuture.create();

            // The sender is given a 3-second timeout, and the reply or failure arrives through
            // responseFuture.
            requestSender.sendAsyncWithTimeout(
                    deviceAddress,
                    unitId,
                    requestBuilder,
                    responseFuture,
                    3L,
                    TimeUnit.SECONDS
            );

            try {
                ListenableFuture<SupportStatus> supportStatus = Futures.transform(
                        responseFuture,
                        ConnectIqLaunchQuery::statusOf,
                        ConcurrencyUtils.getCachedExecutor()
                );
                // Any failure while waiting for the mapped status, timeout included, is caught
                // below and reported as NOT_SUPPORTED, so a failed request does not reach runQuery
                // as an exception.
                return Futures.getChecked(supportStatus, Exception.class);

            } catch (Exception ignore) {
                return SupportStatus.NOT_SUPPORTED;
            }

        }

        @Override
        public boolean isReconnectable() {
            return false;
        }
    }

    /**
     * Tests on-demand battery reporting by sending a battery status request while
     * ConnectionAwareQuery watches for a disconnect; a non-null reply means ENABLED.
     */
    public static class BatteryStatusQuery extends ConnectionAwareQuery {

        private static SupportStatus toStatus(RemoteDeviceBatteryStatusResponse batteryStatusResponse) {
            return batteryStatusResponse == null
                    ? SupportStatus.NOT_SUPPORTED
                    : SupportStatus.ENABLED;
        }

        public static SupportStatus statusOf(RemoteDeviceBatteryStatusResponse batteryStatusResponse) {
            return toStatus(batteryStatusResponse);
        }
        private final AsyncMesgSender requestSender;
        private final CapabilityCache capabilityCache;

        public BatteryStatusQuery(CoreDevice coreDevice, AsyncMesgSender requestSender, CapabilityCache capabilityCache, ConnectionStateAccess connectionMonitor) {
            super(coreDevice, Feature.ON_DEMAND_BATTERY_PERCENTAGE, connectionMonitor);
            this.requestSender = requestSender;
            this.capabilityCache = capabilityCache;
        }

        @Override
        public boolean isReconnectable() {
            // Reconnectable, so an unknown result from a disconnect is retried once before it is
            // stored.
            return true;
        }

        @Override
        public void queryAsync(SettableFuture<SupportStatus> result) {

            try {
                if (!isModelSupported(model)) {

                    result.set(SupportStatus.NOT_SUPPORTED);

                }

                RemoteDeviceBatteryStatusRequest.Builder requestBuilder = RemoteDeviceBatteryStatusRequest.newBuilder();

                // result set by the response
                SettableFuture<RemoteDeviceBatteryStatusResponse> responseFuture = SettableFuture.create();

                requestSender.sendAsyncWithTimeout(
                        deviceAddress,
                        unitId,
                        requestBuilder,
                        responseFuture,
                        3L,
                        TimeUnit.SECONDS
                );

                ListenableFuture<SupportStatus> supportStatus = Futures.transform(
                        responseFuture,
                        BatteryStatusQuery::statusOf,
                        ConcurrencyUtils.getCachedExecutor()
                );

                // Waits for the reply on this worker thread; the status goes into result, which
                // ConnectionAwareQuery.queryStatus is waiting on.
                result.set(Futures.getChecked(supportStatus, Exception.class));

            } catch (Throwable e) {

                // An IllegalArgumentException cause is taken as a definite NOT_SUPPORTED. Anything
                // else is passed on through result, so queryStatus rethrows it, and runQuery
                // either absorbs it as a timeout or lets QueryRunner retry it.
                if (Throwables.getRootCause(e) instanceof IllegalArgumentException) {

                    result.set(SupportStatus.NOT_SUPPORTED);

                } else {

                    result.setException(e);

                }

            }

        }
    }

    /**
     * Decided from the model name alone, with no device traffic: ENABLED only for the single name
     * compared in queryAsync. isModelSupported excludes that same name, and this query does not
     * consult it.
     */
    public static class GymModeQuery extends ConnectionAwareQuery {
        public GymModeQuery(CoreDevice coreDevice, ConnectionStateAccess connectionMonitor) {
            super(coreDevice, Feature.GYM_MODE, connectionMonitor);
        }

        @Override
        public void queryAsync(SettableFuture<SupportStatus> result) {
            result.set(model.name().equals("INDEX_S2_SMART_SCALE")
                    ? SupportStatus.ENABLED
                    : SupportStatus.NOT_SUPPORTED);
        }

        @Override
        public boolean isReconnectable() {
            return false;
        }
    }

    /**
     * Works in two stages: the cached capabilities must include SYNC_2, then the device's HSA
     * features reply must have bit 4 set in its feature bit field.
     */
    public static class S2HsaSyncQuery extends ConnectionAwareQuery {
        private final AsyncMesgSender requestSender;
        private final CapabilityCache capabilityCache;

        public S2HsaSyncQuery(CoreDevice coreDevice, AsyncMesgSender requestSender, CapabilityCache capabilityCache, ConnectionStateAccess connectionMonitor) {
            super(coreDevice, Feature.S2_HSA_SYNC, connectionMonitor);
            this.requestSender = requestSender;
            this.capabilityCache = capabilityCache;
        }

        @Override
        public void queryAsync(SettableFuture<SupportStatus> result) {

            Set<Integer> deviceCapabilities = capabilityCache.getDeviceCapabilities(deviceAddress);

            // A missing cache entry stops before any request is sent.
            if (deviceCapabilities == null) {

                result.set(SupportStatus.DISCONNECTED_UNKNOWN);
                return;

            }

            if (!deviceCapabilities.contains(SupportedCapability.SYNC_2.ordinal())) {

                getLogger().debug("Device=%s Device does not support S2.", deviceAddress);
                result.set(SupportStatus.NOT_SUPPORTED);
                return;

            }

            getLogger().debug("Device=%s Device does support S2.", deviceAddress);

            try {

                HSAFeaturesRequest.Builder requestBuilder = HSAFeaturesRequest.newBuilder();
                SettableFuture<HSAFeaturesResponse> responseFuture = SettableFuture.create();

                requestSender.sendAsyncWithTimeout(
                        deviceAddress,
                        unitId,
                        requestBuilder,
                        responseFuture,
                        3L,
                        TimeUnit.SECONDS
                );

                getLogger().debug("Device=%s Sent logging features request...", deviceAddress);
                // Written by the callback and read only after getOrThrow on responseHandled
                // returns; stays false for a null reply or for one without the bit field.
                AtomicBoolean s2LoggingSupported = new AtomicBoolean(false);
                SettableFuture<Void> responseHandled = SettableFuture.create();

                Futures.addCallback(
                        responseFuture,
                        new FutureCallback<HSAFeaturesResponse>() {
                            @Override
                            public void onSuccess(HSAFeaturesResponse hsaFeaturesResponse) {

                                if (hsaFeaturesResponse != null && hsaFeaturesResponse.hasFeaturesBf()) {
                                    int featuresBitField = hsaFeaturesResponse.getFeaturesBf();
                                    // Tests bit 4 (mask 16). Example: a bit field of 19 gives 19 &
                                    // 16 = 16, so supported; 15 gives 15 & 16 = 0, so not
                                    // supported.
                                    s2LoggingSupported.set((featuresBitField & (1 << 4)) > 0);
                                }

                                responseHandled.set(null);

                            }

                            @Override
                            public void onFailure(Throwable throwable) {

                                // An IllegalArgumentException cause completes responseHandled
                                // normally with the flag still false, which ends as NOT_SUPPORTED;
                                // other failures are set as the exception and reach the catch
                                // below through getOrThrow.
                                if (Throwables.getRootCause(throwable) instanceof IllegalArgumentException) {
                                    responseHandled.set(null);
                                } else {
                                    responseHandled.setException(throwable);
                                }

                            }
                        },
                        ConcurrencyUtils.getCachedExecutor()
                );

                getLogger().debug("Device=%s Logging support response received.", deviceAddress);
                ConcurrencyUtils.getOrThrow(responseHandled);

                if (Boolean.TRUE.equals(s2LoggingSupported.get())) {

                    getLogger().debug("Device=%s S2 Logging sync is supported!", deviceAddress);
                    result.set(SupportStatus.ENABLED);
                    return;

                }

                result.set(SupportStatus.NOT_SUPPORTED);

            } catch (Throwable e) {

                // Same rule as the callback: an IllegalArgumentException cause is NOT_SUPPORTED,
                // anything else goes to result for queryStatus to rethrow.
                if (Throwables.getRootCause(e) instanceof IllegalArgumentException) {

                    result.set(SupportStatus.NOT_SUPPORTED);
                    return;

                }

                result.setException(e);

            }

        }

        @Override
        public boolean isReconnectable() {
            return true;
        }
    }

    /**
     * Reads only the capability cache, with no device traffic: null capabilities give
     * DISCONNECTED_UNKNOWN, otherwise the app-management capability decides ENABLED or
     * NOT_SUPPORTED.
     */
    public static class ConnectIqManagementQuery extends FeatureQuery {
        private final CapabilityCache capabilityCache;

        /**
         * Query used to determine if a device supports Connect IQ App Management, which can
         * just be checked against the capability cache.
         */
        public ConnectIqManagementQuery(CoreDevice coreDevice, CapabilityCache capabilityCache) {
            super(coreDevice.address(), coreDevice.unitId(), coreDevice.model(), Feature.CONNECT_IQ_APP_MANAGEMENT);
            this.capabilityCache = capabilityCache;
        }

        @Override
        public SupportStatus queryStatus() {

            Set<Integer> deviceCapabilities = capabilityCache.getDeviceCapabilities(deviceAddress);

            if (deviceCapabilities == null) {

                return SupportStatus.DISCONNECTED_UNKNOWN;

            } else if (deviceCapabilities.contains(SupportedCapability.CONNECTIQ_APP_MANAGEMENT.ordinal())) {

                return SupportStatus.ENABLED;

            }

            return SupportStatus.NOT_SUPPORTED;

        }

        @Override
        public boolean isReconnectable() {
            return false;
        }
    }

    /**
     * Reads the cache's raw bytes for the device instead of its capability set.
     */
    public static class EnhancedSleepQuery extends FeatureQuery {

        private final CapabilityCache capabilityCache;

        public EnhancedSleepQuery(CoreDevice coreDevice, CapabilityCache capabilityCache) {
            super(coreDevice.address(), coreDevice.unitId(), coreDevice.model(), Feature.ENHANCED_SLEEP);
            this.capabilityCache = capabilityCache;
        }

        @Override
        public SupportStatus queryStatus() {

            // A NullPointerException from the lookup counts as NOT_SUPPORTED, other exceptions
            // propagate, and a null array gives DISCONNECTED_UNKNOWN. The feature is ENABLED as
            // soon as any byte equals 49. Example: {16, 49, 2} stops at the second byte with
            // ENABLED; an empty array falls through to NOT_SUPPORTED.
            byte[] data;
            try {
                data = capabilityCache.getRemoteFilePayload(deviceAddress);
            } catch (Exception ne) {
                if (ne instanceof NullPointerException) {
                    return SupportStatus.NOT_SUPPORTED;
                }
                // Java's precise rethrow lets this compile without a throws clause because the try
                // block can only throw unchecked exceptions.
                throw ne;
            }

            if (data == null) {
                return SupportStatus.DISCONNECTED_UNKNOWN;
            }

            for (byte temp : data) {
                if (temp == 49) {
                    return SupportStatus.ENABLED;
                }
            }

            return SupportStatus.NOT_SUPPORTED;
        }

        @Override
        public boolean isReconnectable() {
            return false;
        }
    }

    /**
     * Capability-cache check on GNCS, with the same null and ordinal rules as the other capability
     * queries.
     */
    public static class NotificationsQuery extends FeatureQuery {

        private final CapabilityCache capabilityCache;

        public NotificationsQuery(CoreDevice coreDevice, CapabilityCache capabilityCache) {
            super(coreDevice.address(), coreDevice.unitId(), coreDevice.model(), Feature.NOTIFICATIONS);
            this.capabilityCache = capabilityCache;
        }

        @Override
        public SupportStatus queryStatus() {

            Set<Integer> capabilities = capabilityCache.getDeviceCapabilities(deviceAddress);

            if (capabilities == null) {

                return SupportStatus.DISCONNECTED_UNKNOWN;

            } else if (capabilities.contains(SupportedCapability.GNCS.ordinal())) {

                return SupportStatus.ENABLED;

            }

            return SupportStatus.NOT_SUPPORTED;

        }

        @Override
        public boolean isReconnectable() {
            return false;
        }
    }

    /**
     * Decided only by isModelSupported: any non-null model outside its exclusions is ENABLED.
     */
    public static class PersistentConnectionQuery extends FeatureQuery {

        public PersistentConnectionQuery(CoreDevice coreDevice) {
            super(coreDevice.address(), coreDevice.unitId(), coreDevice.model(), Feature.PERSISTENT_CONNECTION);
        }

        @Override
        public SupportStatus queryStatus() {

            if (isModelSupported(model)) {

                return SupportStatus.ENABLED;

            }

            return SupportStatus.NOT_SUPPORTED;

        }

        @Override
        public boolean isReconnectable() {
            return false;
        }
    }
    /**
     * For queries that talk to a connected device. queryStatus registers with the
     * ConnectionStateAccess, starts queryAsync on the cached executor only if the device is seen as
     * connected, and waits for pendingResult, which either queryAsync or a disconnect callback
     * completes. Both mutable fields are replaced on every queryStatus call, so an instance serves
     * one query at a time.
     */
    public abstract static class ConnectionAwareQuery extends FeatureQuery implements DeviceConnectionStateListener {

        private final ConnectionStateAccess connectionMonitor;
        private AtomicReference<ConnectionState> connectionState;
        SettableFuture<SupportStatus> pendingResult;

        public ConnectionAwareQuery(CoreDevice coreDevice, Feature feature, ConnectionStateAccess connectionMonitor) {
            super(coreDevice.address(), coreDevice.unitId(), coreDevice.model(), feature);
            this.connectionMonitor = connectionMonitor;
        }

        public abstract void queryAsync(SettableFuture<SupportStatus> result);

        @Override
        public SupportStatus queryStatus() {

            ConnectionState oldState = ConnectionState.CONNECTED;

            connectionState = new AtomicReference<>(oldState);
            pendingResult = SettableFuture.create();

            // Registered before the state is read, so a disconnect that arrives between the read
            // and the wait still completes pendingResult. The registration lasts until cleanup().
            connectionMonitor.addListener(this);

            ConnectionState newState = connectionMonitor.getConnectionState(deviceAddress);
            // No known state: nothing is started, and WAITING_UNKNOWN goes to runQuery, where a
            // reconnectable query first becomes RECONNECTING_UNKNOWN.
            if (newState == null) {

                return SupportStatus.WAITING_UNKNOWN;

            }

            // The loop below ends once the swap succeeds or the reference already holds something
            // other than CONNECTED. Example: the monitor reports CONNECTED, so the swap writes
            // CONNECTED over CONNECTED and the query starts. If the monitor reports any other
            // state, or a disconnect has already written one, the check below fails and
            // WAITING_UNKNOWN is returned.
            AtomicReference<ConnectionState> ref = connectionState;

            // swap in the current state unless a disconnect already changed it
            while (!ref.compareAndSet(oldState, newState) && ref.get() == oldState) {

            }

            if (connectionState.get() == oldState) {

                // queryAsync runs on a worker while this thread waits on pendingResult; an
                // exception set on it is rethrown unchecked for runQuery to inspect.
                ConcurrencyUtils.getCachedExecutor().submit(() -> queryAsync(pendingResult));
                try {
                    return pendingResult.get();
                } catch (Exception e) {
                    throw rethrowUnchecked(e);
                }

            }

            return SupportStatus.WAITING_UNKNOWN;

        }

        /**
         * Must follow every queryStatus call, as QueryRunner does; otherwise the query stays
         * registered with the monitor.
         */
        @Override
        public void cleanup() {
            connectionMonitor.removeListener(this);
        }

        @Override
        public void onDeviceConnected(Device device) {
        }

        @Override
        public void onDeviceConnectionFailed(Device device, FailureCode failureCode) {
        }

        /**
         * Records the device's new state and completes pendingResult with WAITING_UNKNOWN, which
         * lets queryStatus stop waiting without queryAsync's answer.
         */
        @Override
        public void onDeviceDisconnected(Device device) {

            if (!deviceAddress.equals(device.address())) {
                return;
            }

            AtomicReference<ConnectionState> ref = connectionState;
            ConnectionState oldState = ConnectionState.CONNECTED;
            ConnectionState newState = device.connectionState();

            // swap in the new state unless it was already changed
            while (!ref.compareAndSet(oldState, newState) && ref.get() == oldState) {

            }

            pendingResult.set(SupportStatus.WAITING_UNKNOWN);

        }
    }
    /**
     * Runs one device's queries in order on a single pool thread against its own
     * DeviceFeatureSupport, built from the record passed in, and returns that record through the
     * future from submitAsync.
     */
    public static class QueryRunner {

        /**
         * Capacity is the number of Feature values, one slot per feature; queueSupportQueries
         * builds at most one query per feature because it iterates a Set.
         */
        private final ArrayBlockingQueue<FeatureQuery> queue = new ArrayBlockingQueue<>(Feature.values().length);
        private DeviceFeatureSupport supportState;
        /**
         * Set by cancel() and checked only between queries, so the query in flight finishes and
         * the partly updated record is still returned to SetupCallback and saved.
         */
        private volatile boolean cancelled = false;

        private QueryRunner(List<FeatureQuery> queries, DeviceFeatureSupport supportState) {

            queue.addAll(queries);
            this.supportState = new DeviceFeatureSupport(supportState);

        }

        public void cancel() {
            cancelled = true;
        }

        // Used by RemoteCallable (index 1) to reach the private drainQueue
        public static DeviceFeatureSupport runQueries(QueryRunner runner) {
            return runner.drainQueue();
        }

        /**
         * Runs the queued queries one after another until the queue is empty or the runner
         * is cancelled.
         *
         * @return the updated support record.
         */
        private DeviceFeatureSupport drainQueue() {

            FeatureQuery nextQuery = queue.poll();

            while (nextQuery != null && !cancelled) {
                log.debug("Device=%s Running Support Operation: %s", nextQuery.deviceAddress, nextQuery.feature.name());
                try {
                    // runQuery returns the record it was given, so supportState keeps collecting
                    // statuses across queries.
                    supportState = nextQuery.runQuery(supportState);
                } catch (Throwable throwable) {
                    log.debug("Device=%s Support Operation Failed: %s with Exception=%s", nextQuery.deviceAddress, nextQuery.feature.name(), throwable.getMessage());
                    // The re-added query is polled again later in this same loop, so a query that
                    // keeps throwing keeps being retried until cancel() is called.
                    log.error("Full Feature Support Error:", throwable);

                    // Queue the failed query again so that feature is queried later.
                    queue.add(nextQuery);
                }

                log.debug("Device=%s Support Operation Complete, Cleaning Up: %s", nextQuery.deviceAddress, nextQuery.feature.name());
                // Runs whether or not the query threw, which is what unregisters connection-aware
                // queries from the monitor.
                nextQuery.cleanup();
                nextQuery = queue.poll();

                // Checked after every query: while any feature is still waiting or marked for
                // reconnect the record stays incomplete; once none are, it is marked complete,
                // which verifySupport and peekSetupState read later.
                if (!supportState.getReconnectingFeatures().isEmpty() || !supportState.getWaitingFeatures().isEmpty()) {

                    log.debug(
                            "Some support operations remain for [device=%s]: [retryFeatures=%s], [unknownFeatures=%s]",
                            supportState.getMacAddress(),
                            supportState.getReconnectingFeatures(),
                            supportState.getWaitingFeatures()
                    );
                    continue;

                }

                log.debug(
                        "All operations completed for [device=%s], setting overall support status complete.",
                        supportState.getMacAddress()
                );
                supportState.setComplete(true);

            }

            return supportState;

        }

        /**
         * Every call would submit another drain of the same queue; queueSupportQueries calls it
         * once per runner.
         */
        public ListenableFuture<DeviceFeatureSupport> submitAsync() {
            return ConcurrencyUtils.getCachedExecutor().submit(() -> drainQueue());
        }
    }
    public static class RealTimeSettingsQuery extends FeatureQuery {
        private final CapabilityCache capabilityCache;

        /**
         * Query used to determine if a device supports Real-Time Settings, which can just be checked against the capability cache.
         */
        public RealTimeSettingsQuery(CoreDevice coreDevice, CapabilityCache capabilityCache) {
            super(coreDevice, Feature.REAL_TIME_SETTINGS);
            this.capabilityCache = capabilityCache;
        }

        @Override
        public SupportStatus queryStatus() {

            Set<Integer> deviceCapabilities = capabilityCache.getDeviceCapabilities(deviceAddress);

            if (deviceCapabilities == null) {

                return SupportStatus.DISCONNECTED_UNKNOWN;

            } else if (deviceCapabilities.contains(SupportedCapability.REALTIME_SETTINGS.ordinal())) {

                return SupportStatus.ENABLED;

            }

            return SupportStatus.NOT_SUPPORTED;

        }

        @Override
        public boolean isReconnectable() {
            return false;
        }
    }

    /**
     * Builds one query per feature that is waiting or marked for reconnect, then starts a runner
     * unless one already owns the address. A feature without a case in the switch gets no query.
     */
    private void queueSupportQueries(CoreDevice coreDevice, DeviceFeatureSupport recentSupport) {
        log.debug(
                "Device=%s starting support queries.",
                coreDevice.address()
        );

        List<FeatureQuery> queries = new ArrayList<>();

        Set<Feature> waitingFeatures = recentSupport.getWaitingFeatures();
        // Merges the reconnecting features in, so retries and first-time queries run in one pass;
        // as a Set, a feature found in both lists appears once.
        waitingFeatures.addAll(recentSupport.getReconnectingFeatures());

        for (final Feature feature : waitingFeatures) {

            switch (feature) {

                case ENHANCED_SLEEP:
                    log.debug("Device=%s: Queueing Query for Enhanced Sleep.", coreDevice.address());
                    queries.add(new EnhancedSleepQuery(coreDevice, capabilityCache));
                    break;

                case PERSISTENT_CONNECTION:
                    log.debug("Device=%s: Queueing Query for Persistent Connection.", coreDevice.address());
                    queries.add(new PersistentConnectionQuery(coreDevice));
                    break;

                case ON_DEMAND_BATTERY_PERCENTAGE:
                    log.debug("Device=%s: Queueing Query for On Demand Battery Life.", coreDevice.address());
                    queries.add(new BatteryStatusQuery(coreDevice, requestSender, capabilityCache, connectionMonitor));
                    break;

                case CONNECT_IQ_APP_LAUNCH:
                    log.debug("Device=%s: Queueing Query for Connect IQ App Launch.", coreDevice.address());
                    queries.add(new ConnectIqLaunchQuery(coreDevice, requestSender, capabilityCache));
                    break;

                case NOTIFICATIONS:
                    log.debug("Device=%s: Queueing Query for Notification Support.", coreDevice.address());
                    queries.add(new NotificationsQuery(coreDevice, capabilityCache));
                    break;

                case DATA_LOGGING:
                    log.debug("Device=%s: Queueing Query for Data Logging", coreDevice.address());
                    queries.add(new LoggingOperation(coreDevice, requestSender, capabilityCache, connectionMonitor));
                    break;

                case CONNECT_IQ_APP_MANAGEMENT:
                    log.debug("Device=%s: Queueing Query for Connect IQ App Management", coreDevice.address());
                    queries.add(new ConnectIqManagementQuery(coreDevice, capabilityCache));
                    break;

                case REAL_TIME_SETTINGS:
                    log.debug("Device=%s: Queueing Query for Real-Time Settings.", coreDevice.address());
                    queries.add(new RealTimeSettingsQuery(coreDevice, capabilityCache));
                    break;

                case S2_HSA_SYNC:
                    log.debug("Device=%s: Queueing Query for HSA Sync on S2.", coreDevice.address());
                    queries.add(new S2HsaSyncQuery(coreDevice, requestSender, capabilityCache, connectionMonitor));
                    break;

                case GYM_MODE:
                    log.debug("Device=%s: Queueing Query for Gym Mode", coreDevice.address());
                    queries.add(new GymModeQuery(coreDevice, connectionMonitor));
                    break;
            }

        }

        // Only the first caller for an address starts a runner. SetupCallback saves and publishes
        // the result, and clearSetup frees the address when the run ends, whether it succeeded or
        // failed; both run on the cached executor with no set order between them.
        if (queuedAddresses.add(coreDevice.address())) {
            QueryRunner runner = new QueryRunner(queries, recentSupport);
            runningQueries.put(coreDevice.address(), runner);

            ListenableFuture<DeviceFeatureSupport> rx = runner.submitAsync();
            Futures.addCallback(
                    rx,
                    new SetupCallback(this),
                    ConcurrencyUtils.getCachedExecutor()
            );
            rx.addListener(() -> clearSetup(coreDevice, runner), ConcurrencyUtils.getCachedExecutor());
        }

    }

    /**
     * Returns null, not an empty set, for an unknown address.
     */
    public Set<DataSource> getDataSources(String deviceAddress) {
        DeviceFeatureSupport supportDto = supportByAddress.get(deviceAddress);
        return supportDto == null ? null : supportDto.getDataSources();
    }

    /**
     * An unknown device gives DISCONNECTED_UNKNOWN; otherwise the answer depends only on
     * isSupportsGenericQuery, not on any per-feature status.
     */
    public SupportStatus getSupportStatus(final String deviceAddress) {

        DeviceFeatureSupport deviceFeatureSupport = supportByAddress.get(deviceAddress);

        if (deviceFeatureSupport == null) {

            return SupportStatus.DISCONNECTED_UNKNOWN;

        } else if (deviceFeatureSupport.isSupportsGenericQuery()) {

            return SupportStatus.ENABLED;

        }

        return SupportStatus.NOT_SUPPORTED;

    }

    /**
     * An unknown device gives DISCONNECTED_UNKNOWN; a known device with no recorded status for the
     * feature gives WAITING_UNKNOWN.
     */
    public SupportStatus getFeatureStatus(String deviceAddress, Feature feature) {

        DeviceFeatureSupport deviceFeatureSupport = supportByAddress.get(deviceAddress);

        if (deviceFeatureSupport == null) {

            return SupportStatus.DISCONNECTED_UNKNOWN;

        }

        SupportStatus supportStatus = deviceFeatureSupport.getFeatureSupport(feature);
        return supportStatus == null ? SupportStatus.WAITING_UNKNOWN : supportStatus;

    }

    /**
     * Same lookup and result as getSupportStatus.
     */
    public SupportStatus getDeviceSupportStatus(final String deviceAddress) {

        DeviceFeatureSupport deviceFeatureSupport = supportByAddress.get(deviceAddress);

        if (deviceFeatureSupport == null) {

            return SupportStatus.DISCONNECTED_UNKNOWN;

        } else if (deviceFeatureSupport.isSupportsGenericQuery()) {

            return SupportStatus.ENABLED;

        }

        return SupportStatus.NOT_SUPPORTED;

    }

    /**
     * Drops the record from the store and memory and frees the address, so the device's next setup
     * starts from a new record.
     */
    private void forgetDevice(String deviceAddress) {

        log.debug("Removing Feature Support Information for Forgotten Device.");
        supportStore.deleteProfile(deviceAddress);
        supportByAddress.remove(deviceAddress);
        queuedAddresses.remove(deviceAddress);

    }

    void clearSetup(CoreDevice coreDevice) {

        queuedAddresses.remove(coreDevice.address());
        runningQueries.remove(coreDevice.address());

    }

    private void clearSetup(CoreDevice coreDevice, QueryRunner runner) {

        if (runningQueries.remove(coreDevice.address(), runner)) {
            queuedAddresses.remove(coreDevice.address());
        }

    }

    /**
     * The runner is cancelled but stays in runningQueries until its future completes and
     * clearSetup removes it; freeing the address at once lets a reconnect start a new runner while
     * the old one finishes its current query.
     */
    void stopSetup(Device device) {

        queuedAddresses.remove(device.address());
        QueryRunner runner = runningQueries.get(device.address());
        if (runner != null) {
            runner.cancel();
        }

    }

    public FeatureSupportManager(ServiceContracts.ProfileStore supportStore, AsyncMesgSender requestSender, CapabilityCache capabilityCache, ConnectionStateAccess connectionMonitor) {
        this.supportStore = supportStore;
        this.requestSender = requestSender;
        this.capabilityCache = capabilityCache;
        this.connectionMonitor = connectionMonitor;

        // Loads the store synchronously, so the records are in the map before the constructor
        // returns.
        loadSupportFromStore();
    }

    /**
     * These static accessors give SetupCallback the manager's map, listener set and store; they
     * return the fields themselves, so writes through them change the manager's state.
     */
    public static Map<String, DeviceFeatureSupport> getSupportByAddress(FeatureSupportManager manager) {
        return manager.supportByAddress;
    }

    public static CopyOnWriteArraySet<PrioritizedTask> getListeners(FeatureSupportManager manager) {
        return manager.listeners;
    }

    public static ServiceContracts.ProfileStore getSupportStore(FeatureSupportManager manager) {
        return manager.supportStore;
    }

    public static ClassLogger getLogger() {
        return log;
    }
}
