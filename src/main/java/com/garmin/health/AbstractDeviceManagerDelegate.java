/*
 * Keeps the in-memory map of paired devices by MAC address, rebuilds it from the paired-device
 * database, and drives connection, reconnection, forgetting, setup completion, custom logging,
 * real-time data, USB sync sessions and relay of decoded worker commands. The constructor wires
 * the collaborators in a fixed order and calls abstract factory methods that subclasses supply.
 * Transport events come in through DeviceConnectionCallback and PasskeyRequestCallback, which
 * update device state here and post listener callbacks to the main looper. Where BondPolicy
 * requires a bond (the phone is not on the bond blacklist), reconnection goes through the
 * reconnect manager. Elsewhere a fixed-delay polling task per address reconnects devices.
 */
package com.garmin.health;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.garmin.android.deviceinterface.BluetoothDeviceCandidate;
import com.garmin.device.realtime.AccelerometerSamplingRate;
import com.garmin.device.realtime.RealTimeDataManager;
import com.garmin.device.realtime.RealTimeDataType;
import com.garmin.device.realtime.listeners.RealTimeDataListener;
import com.garmin.health.customlog.AccelerometerConfiguration;
import com.garmin.health.customlog.ActigraphyConfiguration;
import com.garmin.health.customlog.DataSource;
import com.garmin.health.customlog.HsaLoggingController;
import com.garmin.health.customlog.LegacyLoggingStatus;
import com.garmin.health.customlog.LoggingError;
import com.garmin.health.customlog.ZeroCrossingConfiguration;
import com.garmin.health.internal.InitArgs;
import com.garmin.health.internal.SupportedCapability;
import com.garmin.health.settings.Feature;
import com.garmin.health.settings.SupportStatus;
import com.garmin.health.sync.SyncListener;
import com.garmin.health.usb.GarminUsbException;
import com.garmin.health.usb.UsbDeviceInfo;
import com.garmin.health.usb.UsbError;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.stream.Collectors;

import kotlin.Unit;

/**
 * Implements many service interfaces so that one instance can be handed to each collaborator as
 * lookup, source registry, lifecycle sink and pairing delegate; getPriority places it last among
 * asynchronous operations.
 */
abstract class AbstractDeviceManagerDelegate implements DeviceManagerDelegate,
        DeviceLookup,
        PrioritizedTask,
        SdkContext,
        CustomLogClient,
        LifecycleCallbacks,
        PairingDeviceDelegate,
        PairingService {

    protected static final ClassLogger LOG = ClassLogger.getLogger(AbstractDeviceManagerDelegate.class);
    /**
     * Static, so these lock objects are shared by every manager instance; keyed by unit id and
     * only ever added to here, which gives each unit one monitor for openUsbDevice.
     */
    private static final Map<Long, Object[]> usbOperationLocks = new ConcurrentHashMap<>();

    protected final HealthDataService platform;
    protected final Context context;
    private BluetoothStateReceiver bluetoothStateReceiver;
    protected final InitArgs initArgs;
    protected final CopyOnWriteArraySet<SyncListener> syncListeners = new CopyOnWriteArraySet<>();
    /**
     * Polling futures from startManualReconnect, keyed by MAC. The presence of a key is what
     * enableReconnection and disableManualReconnect treat as manual reconnection being on.
     */
    protected final Map<String, ScheduledFuture<?>> reconnectTasks = new ConcurrentHashMap<>();
    /**
     * One controller per registered address, built at registration or load. forget removes the
     * entry before running it, so a second forget for the same address returns false.
     */
    protected final Map<String, SyncTrackingUnpairTask> forgetTasks = new ConcurrentHashMap<>();
    /**
     * One DataTransferService per registered address, created together with the forget controller
     * and dropped by forget and by loadPairedDevices.
     */
    protected final Map<String, DataTransferService> deviceSetupTasks = new ConcurrentHashMap<>();
    /**
     * Stopped and removed by removeForgetTask on forget and on disconnection; loadPairedDevices
     * stops all of them.
     */
    protected final Map<String, DeviceSyncCoordinator> connectionTasks = new ConcurrentHashMap<>();
    /**
     * Address and task of the pairing in progress, or null; isPairingInProgress reads it and
     * onPairingFinished clears it.
     */
    protected final AtomicReference<Pair<String, Task<Device>>> pendingPairing = new AtomicReference<>(null);
    /**
     * Every listener callback is posted here so it runs on the main looper, never on the transport
     * or executor thread that raised the event.
     */
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    protected final CopyOnWriteArraySet<DevicePairedStateListener> pairedStateListeners = new CopyOnWriteArraySet<>();
    private final CopyOnWriteArraySet<DeviceConnectionStateListener> connectionStateListeners = new CopyOnWriteArraySet<>();
    protected final Map<Long, UsbDeviceStateListener> usbDeviceStates = new ConcurrentHashMap<>();
    /**
     * The registered devices, keyed by MAC address. getDevices returns a copy, so callers
     * iterating it are not affected by later registrations or removals.
     */
    protected final Map<String, LoggingDevice> devices = new ConcurrentHashMap<>();
    protected final Set<String> unbondingAddresses = new CopyOnWriteArraySet<>();
    protected final AtomicReference<CompanionPairer> companionDelegate = new AtomicReference<>();
    private final PermissionsSetupReceiver permissionsReceiver;
    protected final DeviceCatalog bleTransport;
    private final GarminDeviceScanManager scannerManager;
    protected final ServiceContracts.BlobStore bondingKeyProvider;
    protected final ServiceContracts.DeviceInfoQuery cryptoProvider;
    protected final ProtobufManager deviceRegistry;
    protected final ConnectionStackInitializer reconnectPolicy;
    protected final FeatureSupportManager setupStateManager;
    protected final HsaLoggingController loggingManager;
    protected final ConnectIqAppManager activityTracker;
    protected final List<AbstractSyncTransfer> extensions = new ArrayList<>();
    /**
     * Registered with the GDI services in the constructor; routes connection, failure and
     * disconnection events back into this manager.
     */
    ConnectionEventCallback connectionListener = new DeviceConnectionCallback(this);
    protected final Set<String> pairedAddresses = new CopyOnWriteArraySet<>();
    protected final LookupService deviceProfileStore;
    protected final ConnectionStateAccessor connectionStateAccessor;
    protected final DevicePairingManager discoveryManager;
    private final ReconnectTracker syncStateMonitor;
    protected final FitFileStore sensorHub;
    protected final WellnessProcessingCapability<WeightScaleBatch> actigraphyQueue;
    protected final WellnessProcessingCapability<FileProcessingResult> deviceEventsStream;
    protected final LoggingSubscriber loggingSubscriber;
    protected final WiFiConfigManager pkcChannel;
    protected final WellnessSyncCallbackHandler syncCallbackHandler;
    protected final RealTimeDataBridge realTimeDataBridge;
    /**
     * Added to AuthRegistry in the constructor; answers passkey requests by asking the
     * paired-state listeners.
     */
    private final AuthRegistry.AuthListener passkeyCallback = new PasskeyRequestCallback(this);
    /**
     * Registered with reconnectPolicy as a data source. It reports at most one data point, a
     * stored DataTransferService, and never any record sinks.
     */
    private final DeviceHandlerFactory deviceTaskProvider = new DeviceHandlerFactory() {
        @Override
        public List<ProtobufServiceHandler> createProtobufHandlers(DeviceInfo deviceInfo) {
            DataTransferService transfer = deviceSetupTasks.get(deviceInfo.getModelName());
            return transfer == null ? Collections.<ProtobufServiceHandler>emptyList() : Collections.<ProtobufServiceHandler>singletonList(transfer);
        }

        @Override
        public List<GfdiConnectionHandler> createDataHandlers(DeviceInfo deviceInfo) {
            return Collections.emptyList();
        }
    };
    protected final RegisteredDeviceLookup deviceLookup;
    protected final Function<Pair<String, Boolean>, Unit> authorizationFunction;

    /**
     * Called by both registerDevice and loadPairedDevices; the returned device's address becomes
     * its key in devices and in the related task maps.
     */
    public abstract LoggingDevice createDevice(DeviceInfo info, InitArgs initArgs);

    /**
     * Called from this class's constructor, before the subclass's field initializers and
     * constructor body run, so an override must not read subclass fields. The result becomes
     * sensorHub.
     */
    public abstract FitFileStore createFitFileStore(RegisteredDeviceLookup lookup, HealthDataService platform);

    public abstract SyncTrackingUnpairTask createDeviceSyncController(LoggingDevice device);

    public abstract boolean shouldReconnect(String address);

    /**
     * Invoked by DeviceConnectionCallback for fatal connection failures of models outside the
     * excluded list.
     */
    public abstract void onRecoverableFailure(String macAddress);

    /**
     * Runs on the cached executor once a forget controller's future completes, whatever its
     * outcome.
     */
    public abstract void startForgetTask(SyncTrackingUnpairTask task, String address);

    /**
     * Also called from the constructor, with the same caveat about subclass fields. The sync
     * callback handler is taken from its createStore result and registered as a connection listener.
     */
    public abstract LoggingSubscriber createLoggingSubscriber(Context context,
                                                              HealthDataService garminHealthService,
                                                              AsyncMesgSender deviceService,
                                                              ConnectionProxy connectionProxy,
                                                              FitFileStore sensorData,
                                                              WellnessProcessingCapability<WeightScaleBatch> actigraphy,
                                                              WellnessProcessingCapability<FileProcessingResult> deviceEvent);

    /**
     * Called from onConnectionComplete when setup is already complete or the model uses simple
     * setup, and again from onSetupComplete.
     */
    public abstract void completeSetup(LoggingDevice device);

    public AbstractDeviceManagerDelegate(HealthDataService platform,
                                  Context context,
                                  InitArgs initArgs,
                                  SessionProgressListenerFactory sessionFactory,
                                  SettableFuture<DeviceDefinitionProvider> deviceDefinitionProvider) throws GarminHealthInitializationException {
        this.context = context;
        this.initArgs = initArgs;
        this.platform = platform;
        this.bondingKeyProvider = platform.getDeviceService();
        this.cryptoProvider = platform.getSettingsService();
        // Collected into a set, so duplicate capabilities in the config collapse to one entry. The
        // same set feeds ConnectionStackInitializer and the request that becomes deviceRegistry.
        Set<Integer> deviceCapabilities = XmlConfigParser.readSupportedCapabilities(context)
                .stream()
                .map(SupportedCapability::ordinal)
                .collect(Collectors.toSet());
        LOG.debug("Loaded Health SDK XML Capabilities [%s]",
                new Object[]{deviceCapabilities.stream().map(AbstractDeviceManagerDelegate::integerToString).collect(Collectors.joining(","))});
        this.reconnectPolicy = new ConnectionStackInitializer(context, initArgs, deviceCapabilities);
        this.reconnectPolicy.registerSource(deviceTaskProvider);
        deviceLookup = new DeviceResolver();
        deviceProfileStore = reconnectPolicy.getSyncService();
        connectionStateAccessor = new ConnectionStateAccessor();
        discoveryManager = new DevicePairingManager(context, platform.getPlatformService(), this::isPairingInProgress);
        permissionsReceiver = new PermissionsSetupReceiver(initArgs, platform.createNotificationPermissionStore(), this::requestPermissions);
        // Registered here; onPause removes it and onResume adds it again.
        GncsInitializer.registerPermissionsReceiver(context, permissionsReceiver);
        GncsInitializer.initialize(context, initArgs, reconnectPolicy.getSessionImpl(), deviceLookup, platform.createNotificationPermissionStore());
        AuthRegistry.getInstance().addListener(passkeyCallback);
        // A failure building DeviceCatalog is rethrown as the initialization exception, keeping
        // only the message. deviceDefinitionProvider is then not set by this constructor.
        try {
            this.bleTransport = new DeviceCatalog(context);
        } catch (Throwable ex) {
            throw new GarminHealthInitializationException(ex.getMessage());
        }
        // Set only after the catalog is built, so anything waiting on this future receives a
        // constructed DeviceCatalog.
        deviceDefinitionProvider.set(bleTransport);
        this.scannerManager = GarminDeviceScanManager.create(context, bleTransport, deviceLookup, GdiClient.requireInstance().getServices(), initArgs);
        deviceRegistry = reconnectPolicy.createRequest(deviceCapabilities, reconnectPolicy.getSessionImpl());
        setupStateManager = new FeatureSupportManager(platform.getSourceRepository(), deviceRegistry, reconnectPolicy.getSession(), connectionStateAccessor);
        // FeatureSupportManager listens to this manager and also to its connection and pairing
        // events, so it sees every connection change and pairing dispatched below.
        setupStateManager.addListener(this);
        this.addConnectionListener(setupStateManager);
        this.addPairedListener(setupStateManager);
        loggingManager = new HsaLoggingController(deviceRegistry, this::isBondingSupported, platform.getSourceRepository(), initArgs);
        activityTracker = new ConnectIqAppManager(deviceRegistry);
        // ReconnectTracker resolves devices by address through this manager and runs
        // onConnectionComplete after each reconnection; it registers itself as a connection listener.
        this.syncStateMonitor = new ReconnectTracker(this::getDeviceByAddress, this::onConnectionComplete);
        syncStateMonitor.registerTracker();
        // LoggingSyncHandler is the only extension added here; openUsbDevice attaches every
        // extension to each new USB session.
        extensions.add(new LoggingSyncHandler(deviceLookup,
                initArgs,
                mainHandler,
                platform.getFitFileStore(),
                platform.createFitFileQueries(),
                platform.createLoggedDataWriter(),
                this::getSyncListeners));
        GdiClient.requireInstance().getServices().setPairingListener(connectionListener);
        reconnectPolicy.registerHandler(this);
        // sensorHub has to exist before HealthSyncFactory and createLoggingSubscriber, because
        // both take it.
        sensorHub = createFitFileStore(deviceLookup, platform);
        HealthSyncFactory factory = new HealthSyncFactory(sensorHub, initArgs);
        actigraphyQueue = factory.createDeviceSyncTask();
        deviceEventsStream = factory.createLicenseSyncTask();
        loggingSubscriber = createLoggingSubscriber(context,
                platform,
                deviceRegistry,
                reconnectPolicy.getSessionImpl(),
                sensorHub,
                actigraphyQueue,
                deviceEventsStream);
        this.pkcChannel = new WiFiConfigManager(context, deviceRegistry,
                this::isBondingSupported,
                platform.createHsaSyncConfigCallbacks(context));
        reconnectPolicy.registerSource(pkcChannel);
        // loggingSubscriber must already be built, because the sync callback handler comes from
        // it. The handler is a connection listener: a disconnect ends its listeners' registrations.
        syncCallbackHandler = loggingSubscriber.createStore();
        this.addConnectionListener(syncCallbackHandler);
        RealTimeDataManager instance = RealTimeDataManager.getInstance();
        // RealTimeDataBridge gets getSamplingRate, which returns null for unknown addresses. It also
        // becomes a connection listener so it sees connects and disconnects.
        realTimeDataBridge = new RealTimeDataBridge(initArgs.toFeatureSet(), instance, deviceLookup, this::getSamplingRate);
        addConnectionListener(realTimeDataBridge);
        authorizationFunction = this::onAuthorizationRequest;
    }

    @Override
    public Context getContext() {
        return this.context;
    }

    @Override
    public PrioritizedTask.Priority getPriority() {
        return PrioritizedTask.Priority.LAST_ASYNCHRONOUS_OP;
    }

    /**
     * Lets FeatureSupportManager read connection state and subscribe to connection events through
     * the manager's listener set. Returns null for an address that is not registered.
     */
    public class ConnectionStateAccessor implements ConnectionStateAccess {
        @Override
        public ConnectionState getConnectionState(String macAddress) {
            Device device = AbstractDeviceManagerDelegate.this.getDevice(macAddress);
            return device == null ? null : device.connectionState();
        }

        @Override
        public void addListener(DeviceConnectionStateListener listener) {
            addConnectionListener(listener);
        }

        @Override
        public void removeListener(DeviceConnectionStateListener listener) {
            removeConnectionListener(listener);
        }
    }

    /**
     * The RegisteredDeviceLookup view of this manager, handed to GNCS, the scanner, the sync handler and USB
     * sessions; every lookup delegates to the manager's device map.
     */
    public class DeviceResolver implements RegisteredDeviceLookup {
        @Override
        public Set<Device> getDevices() {
            return AbstractDeviceManagerDelegate.this.getDevices();
        }

        @Override
        public Device getDevice(String macAddress) {
            return AbstractDeviceManagerDelegate.this.getDevice(macAddress);
        }

        @Override
        public CoreDevice getCoreDevice(String macAddress) {
            // Resolves by MAC, then by that device's unit id, so the result is the first device
            // found with the same unit id. An unknown MAC gives null.
            Device device = getDevice(macAddress);
            return device == null ? null : getCoreDeviceByUnitId(device.unitId());
        }

        @Override
        public Device getDeviceByUnitId(long unitId) {
            return AbstractDeviceManagerDelegate.this.getDeviceByUnitId(unitId);
        }

        @Override
        public boolean isHsaSyncEnabled(String macAddress) {
            // True only when the feature status is exactly ENABLED; any other status, including
            // null, counts as off.
            return setupStateManager.getFeatureStatus(macAddress, Feature.S2_HSA_SYNC) == SupportStatus.ENABLED;
        }

        @Override
        public boolean isHsaSyncEnabledForUnit(long unitId) {
            // An unknown unit id yields false rather than an exception.
            Device device = getDeviceByUnitId(unitId);
            String macAddress = device == null ? null : device.address();
            return macAddress != null && isHsaSyncEnabled(macAddress);
        }

        @Override
        public CoreDevice getCoreDeviceByUnitId(long unitId) {
            return AbstractDeviceManagerDelegate.this.getDeviceByUnitId(unitId);
        }
    }

    /**
     * Only formats the capability set for the debug log; a null entry prints as the text null.
     */
    private static String integerToString(Integer value) {
        if (value == null) {
            return "null";
        }
        return Integer.toString(value.intValue());
    }

    /**
     * Static helpers posted to mainHandler, so each posted lambda captures only the listener and
     * the device.
     */
    private static void dispatchConnected(DeviceConnectionStateListener listener, LoggingDevice loggingDevice) {
        listener.onDeviceConnected(loggingDevice);
    }

    static void dispatchPaired(DevicePairedStateListener listener, LoggingDevice loggingDevice) {
        listener.onDevicePaired(loggingDevice);
    }

    static void dispatchSetupComplete(DevicePairedStateListener listener, LoggingDevice loggingDevice) {
        listener.onDeviceSetupComplete(loggingDevice);
    }

    // Used by DeviceConnectionCallback to reach the private listener set
    public static CopyOnWriteArraySet<DeviceConnectionStateListener> getConnectionStateListeners(AbstractDeviceManagerDelegate manager) {
        return manager.connectionStateListeners;
    }

    // Used by DeviceConnectionCallback to reach the private unpair check
    public static void unpairIfUnbonded(AbstractDeviceManagerDelegate manager, LoggingDevice device) {
        manager.unpairDeviceIfUnbonded(device);
    }

    // Used by KindInvoker to reach the private bonding check
    public static Boolean isDeviceBonding(AbstractDeviceManagerDelegate manager, String macAddress) {
        return manager.isBondingSupported(macAddress);
    }

    /**
     * Connects the stored paired devices once Bluetooth is on, either directly from
     * initializeDevices or from the BluetoothStateReceiver. On bonding platforms each device is
     * connected unless unpairDeviceIfUnbonded just forgot it; elsewhere the 30-second polling
     * reconnect starts. Nothing connects when auto reconnect is off. Every exception, including
     * the null-list case, is logged and swallowed.
     */
    void initializeConnections() {
        try {
            List<DeviceInfoDto> pairedDevices = Futures.getChecked(cryptoProvider.getAllDeviceInfo(), Exception.class);
            if (pairedDevices == null) {
                throw new IllegalStateException("Paired devices could not be queried from SDK database.");
            }
            for (DeviceInfoDto info : pairedDevices) {
                // A database entry with no registered device is skipped, so loadPairedDevices must
                // already have filled devices.
                LoggingDevice device = getDeviceByAddress(info.getMacAddress());
                if (device == null) {
                    LOG.error("Device listed in devices database was not registered as a paired Garmin device [macAddress="
                            + info.getMacAddress() + "]");
                    continue;
                }
                BluetoothDeviceCandidate candidate = getBluetoothCandidate(info.getMacAddress());
                if (initArgs.isAutoReconnectEnabled()) {
                    if (BondPolicy.requiresBond(context)) {
                        // A false result also covers excluded models and devices that are still
                        // bonded, so those are connected; only a device that was just forgotten is
                        // skipped.
                        if (!unpairDeviceIfUnbonded(device)) {
                            GdiClient.requireInstance().getServices().pair(candidate);
                        }
                        continue;
                    }
                    startManualReconnect(candidate);
                }
            }
            LOG.debug("Garmin Health device connections initialized.");
        } catch (Exception e) {
            LOG.error("Failure initializing BLE Connections. Garmin Health SDK may not function properly.", e);
        }
        // Cleared after the first run so onPause and onResume stop unregistering and
        // re-registering a receiver that has already unregistered itself on STATE_ON.
        bluetoothStateReceiver = null;
    }

    /**
     * Called from onCreate, and acts only on non-bonding platforms. Only devices with a running
     * polling task are touched: disableManualReconnect cancels the task and returns true, then a
     * fresh task starts with an immediate attempt. Devices without a task stay as they are.
     */
    private void reconnectDevices() {
        try {
            if (!BondPolicy.requiresBond(context)) {
                Set<Device> knownDevices = getDevices();
                if (knownDevices != null) {
                    for (Device device : knownDevices) {
                        if (disableManualReconnect(device.address())) {
                            startManualReconnect(getBluetoothCandidate(device.address()));
                        }
                    }
                }
            }
        } catch (Exception e) {
            LOG.debug("Couldn't kick device reconnects due to device manager availability.");
        }
    }

    void shutdownAllDevices() {
        for (BaseDevice device : devices.values()) {
            device.shutdown();
        }
    }

    Set<SyncListener> getSyncListeners() {
        return syncListeners;
    }

    /**
     * A null address asks whether any pairing is pending; otherwise the pending address must match
     * exactly.
     */
    private Boolean isPairingInProgress(String macAddress) {
        if (macAddress == null) {
            return pendingPairing.get() != null;
        }
        return pendingPairing.get() != null &&
                macAddress.equals(pendingPairing.get().first);
    }

    /**
     * Passed to HsaLoggingController; true only when the support status for the address is
     * ENABLED.
     */
    private Boolean isBondingSupported(String macAddress) {
        return SupportStatus.ENABLED.equals(setupStateManager.getSupportStatus(macAddress));
    }

    /**
     * Returns null for an unknown address, and RealTimeDataBridge receives that null as is.
     */
    private AccelerometerSamplingRate getSamplingRate(String macAddress) {
        BaseDevice device = getDeviceByAddress(macAddress);
        if (device == null) {
            return null;
        }
        return device.samplingRate();
    }

    public static void logDebug(String message) {
        LOG.logToSink(message);
    }

    /**
     * Schedules attemptManualReconnect to run at once and then 30 seconds after each run ends,
     * until disableManualReconnect or removeDevice cancels the future. Nothing is scheduled while
     * the default Bluetooth adapter is off.
     */
    public void startManualReconnect(BluetoothDeviceCandidate candidate) {
        LOG.debug("Looping manual reconnect, device doesn't support typical reconnect operations");
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            LOG.debug("Looping manual reconnect failed, Bluetooth unavailable.");
            return;
        }
        reconnectTasks.put(candidate.getMacAddress(), ConcurrencyUtils.getScheduledExecutor()
                .scheduleWithFixedDelay(() -> attemptManualReconnect(candidate), 0L, 30L, TimeUnit.SECONDS));
    }

    @Override
    public Set<Device> getDevices() {
        return new HashSet<Device>(devices.values());
    }

    /**
     * Removes the device and cancels its polling task, interrupting it if it is running. The
     * forget and setup task maps are left unchanged.
     */
    @Override
    public void removeDevice(String macAddress) {
        LOG.debug("removeDevice()");
        devices.remove(macAddress);
        Future<?> future = reconnectTasks.remove(macAddress);
        if (future != null) {
            future.cancel(true);
        }
    }

    /**
     * Returns true only when this call turned reconnection on. It returns false for an unknown
     * device, on a bonding platform where the reconnect manager already has it on, and elsewhere
     * when a polling task already exists.
     */
    @Override
    public boolean enableReconnection(String macAddress) {
        if (getDevice(macAddress) == null) {
            LOG.error("Enable reconnection requested for unknown device...");
            return false;
        }
        if (BondPolicy.requiresBond(context)) {
            if (reconnectPolicy.getDeviceCallback().isReconnectionEnabled(macAddress)) {
                return false;
            }
            reconnectPolicy.getDeviceCallback().enableReconnection(macAddress);
            return true;
        }
        if (reconnectTasks.containsKey(macAddress)) {
            return false;
        }
        startManualReconnect(getBluetoothCandidate(macAddress));
        return true;
    }

    /**
     * Loads the device map first and then connects. When Bluetooth is off, connecting waits for a
     * receiver that calls initializeConnections on the first STATE_ON broadcast. That receiver is
     * kept in bluetoothStateReceiver for onPause and onResume.
     */
    public void initializeDevices(Context context) {
        try {
            loadPairedDevices();
            if (!BluetoothAdapterProvider.isEnabled(context)) {
                bluetoothStateReceiver = new BluetoothStateReceiver(() -> initializeConnections());
                IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
                context.registerReceiver(bluetoothStateReceiver, filter, null, null);
                return;
            }
            initializeConnections();
        } catch (Exception e) {
            LOG.error("Garmin Health Devices could not be initialized.", e);
        }
    }

    /**
     * True only if a polling task existed and was cancelled. The task is removed first, so a
     * second call returns false.
     */
    public boolean disableManualReconnect(String macAddress) {
        LOG.debug("Disabling manual reconnect...");
        Future<?> future = reconnectTasks.remove(macAddress);
        if (future != null) {
            future.cancel(true);
            return true;
        }
        return false;
    }

    public void removeForgetTask(String macAddress) {
        DeviceSyncCoordinator task = connectionTasks.remove(macAddress);
        if (task != null) {
            task.dispose();
        }
    }

    /**
     * Rebuilds the device map from the paired-device database. A failing query throws before
     * anything is cleared. After that, every map is cleared and all connection tasks are stopped
     * before the null check, so a null result leaves no devices. A device that fails to construct
     * is logged and skipped while the others still load.
     */
    public void loadPairedDevices() throws Exception {
        List<DeviceInfoDto> pairedDevices = Futures.getChecked(cryptoProvider.getAllDeviceInfo(), Exception.class);
        devices.clear();
        forgetTasks.clear();
        deviceSetupTasks.clear();
        for (DeviceSyncCoordinator task : connectionTasks.values()) {
            task.dispose();
        }
        connectionTasks.clear();
        if (pairedDevices == null) {
            LOG.error("Paired devices could not be retrieved through database.");
            return;
        }
        for (DeviceInfoDto info : pairedDevices) {
            try {
                LoggingDevice device = createDevice(new DeviceInfoDto.DeviceInfoAdapter(info), initArgs);
                devices.put(device.address(), device);
                forgetTasks.put(device.address(), createDeviceSyncController(device));
                deviceSetupTasks.put(device.address(), new DataTransferService());
            } catch (Exception e) {
                LOG.error("Paired devices could not be initialized.", e);
            }
        }
    }

    /**
     * Returns null when no companion delegate has been set.
     */
    private Boolean[] requestPermissions(String[] pairings) {
        CompanionPairer delegate = companionDelegate.get();
        if (delegate != null) {
            return delegate.pairAll(pairings);
        }
        LOG.debug("Failed to request permissions as CompanionDeviceDelegate null at runtime...");
        return null;
    }

    private void clearForgetTask(String macAddress) {
        removeForgetTask(macAddress);
    }

    /**
     * The device is null for an unknown address and is passed to loggingManager unchanged; the
     * other logging configuration methods below do the same.
     */
    @Override
    public ListenableFuture<Void> getAccelerometerConfiguration(String macAddress,
            BiConsumer<AccelerometerConfiguration, LoggingError> consumer) {
        LoggingDevice loggingDevice = devices.get(macAddress);
        return loggingManager.getAccelerometerSleep(loggingDevice, consumer, true);
    }

    public FeatureSupportManager.SupportCheck onConnectionComplete(String macAddress) {
        LOG.debug("onConnectionComplete(%s)", new Object[]{macAddress});
        LoggingDevice device = getDeviceByAddress(macAddress);
        if (device != null) {
            device.setConnectionState(ConnectionState.CONNECTED);
            platform.createDeviceSyncSetup().putLong(device.address(), device.unitId());
            // Simple-setup models are treated like completed setups below, whatever state
            // FeatureSupportManager reports.
            boolean simpleSetup = ModelSetupTypes.getSetupType(device.model()) == SetupType.SIMPLE_SETUP;
            SetupState state = setupStateManager.peekSetupState(device);
            // Companion registration and completeSetup run before the connected callbacks are
            // posted.
            if (state == SetupState.COMPLETE || simpleSetup) {
                registerCompanionDevice(device);
                completeSetup(device);
            }
            for (DeviceConnectionStateListener listener : connectionStateListeners) {
                mainHandler.post(() -> dispatchConnected(listener, device));
            }
            device.setSetupState(state);
            LOG.debug("Device setup state is %s", new Object[]{device.setupState().name()});
            FeatureSupportManager.SupportCheck result = setupStateManager.verifySupport(device);
            // Simple-setup models always get ALREADY_PAIRED_SYNC_SUPPRESSED, and the result
            // computed above is discarded for them.
            return simpleSetup ? FeatureSupportManager.SupportCheck.ALREADY_PAIRED_SYNC_SUPPRESSED : result;
        }
        return null;
    }

    /**
     * first is the MAC address, and second decides whether it joins pairedAddresses. The device is
     * marked authorized either way. Unit.INSTANCE is returned to satisfy the Function type.
     */
    private Unit onAuthorizationRequest(Pair<String, Boolean> request) {
        if (request.second) {
            pairedAddresses.add(request.first);
        }
        reconnectPolicy.getDeviceManager().onSettingChanged(request.first, true);
        return Unit.INSTANCE;
    }

    @Override
    public void onPause(Context context) {
        if (scannerManager != null) {
            scannerManager.onSdkStop();
        }
        if (bluetoothStateReceiver != null) {
            context.unregisterReceiver(bluetoothStateReceiver);
        }
        GncsInitializer.unregisterPermissionsReceiver(context, permissionsReceiver);
    }

    @Override
    public ListenableFuture<Boolean> forgetDevice(String macAddress) {
        logDebug("ARDM: forget()");
        SyncTrackingUnpairTask task = forgetTasks.remove(macAddress);
        deviceSetupTasks.remove(macAddress);
        // Stopping the connection task runs on the executor, so it may finish before or after the
        // forget controller does.
        ConcurrencyUtils.getCachedExecutor().execute(() -> clearForgetTask(macAddress));
        logDebug(String.format("ARDM: forget() ForgetTask=%s", task));
        if (task == null) {
            return Futures.immediateFuture(Boolean.FALSE);
        }
        ListenableFuture<Boolean> result = task.runUnpair();
        logDebug("ARDM: forget(): task.run() called");
        // startForgetTask runs once the future completes, on success or failure; the caller gets
        // the same future back.
        result.addListener(() -> startForget(task, macAddress), ConcurrencyUtils.getCachedExecutor());
        return result;
    }

    /**
     * Goes through findDevice, which resolves the MAC and then scans by unit id, so the result is
     * the first device found with that unit id.
     */
    public LoggingDevice getDeviceByAddress(String macAddress) {
        return findDevice((Long) null, macAddress);
    }

    @Override
    @Deprecated
    public RealTimeSubscriptionManager getSettings() {
        return realTimeDataBridge;
    }

    @Override
    public boolean disableReconnection(String macAddress) {
        if (getDevice(macAddress) == null) {
            LOG.error("Disable reconnection requested for unknown device...");
            return false;
        }
        if (BondPolicy.requiresBond(context)) {
            if (!reconnectPolicy.getDeviceCallback().isReconnectionEnabled(macAddress)) {
                return false;
            }
            reconnectPolicy.getDeviceCallback().setReconnectionEnabled(macAddress, false);
            return true;
        }
        return disableManualReconnect(macAddress);
    }

    /**
     * Each tick cancels any pending connection for the address before connecting again, and acts
     * only while the device is registered and DISCONNECTED. Otherwise the tick does nothing, but
     * the task keeps running.
     */
    void attemptManualReconnect(BluetoothDeviceCandidate candidate) {
        Device device = getDevice(candidate.getMacAddress());
        if (device != null && device.connectionState() == ConnectionState.DISCONNECTED) {
            LOG.debug("Manual Reconnect Attempt.");
            GdiClient.requireInstance().getServices().resetDeviceConnection(device.address());
            GdiClient.requireInstance().getServices().pair(candidate);
        }
    }

    /**
     * Decided by a package manager system feature check; a false result is logged.
     */
    public static boolean isCompanionDeviceSupported(Context context) {
        if (context.getPackageManager().hasSystemFeature("android.software.companion_device_setup")) {
            return true;
        }
        LOG.debug("Android API version does not support CompanionDevice");
        return false;
    }

    /**
     * Returns at once; devices are shut down later on the cached executor.
     */
    @Override
    public void release() {
        ConcurrencyUtils.getCachedExecutor().execute(() -> shutdownAllDevices());
    }

    @Override
    public Device getDevice(String macAddress) {
        return devices.get(macAddress);
    }

    /**
     * Linear scan of the device map; returns the first match, or null when no device has the unit
     * id.
     */
    public LoggingDevice getDeviceByUnitId(long unitId) {
        for (LoggingDevice device : devices.values()) {
            if (device.unitId() == unitId) {
                return device;
            }
        }
        return null;
    }

    @Override
    public void onPairingFinished() {
        LOG.warn("Pairing Operation Finished... Resetting to Allow New Pairing...");
        pendingPairing.set(null);
    }

    /**
     * Runs completeSetup, records setup as COMPLETE, posts setup-complete callbacks and associates
     * the companion device if needed. An unknown address is ignored.
     */
    @Override
    public void onSetupComplete(String macAddress) {
        LoggingDevice device = getDeviceByAddress(macAddress);
        if (device != null) {
            completeSetup(device);
            SetupState state = SetupState.COMPLETE;
            LOG.debug("Updating device \"setup state\" after setup complete [state = %s]", new Object[]{state});
            device.setSetupState(state);
            LOG.debug("Device setup state is %s", new Object[]{device.setupState().name()});
            for (DevicePairedStateListener listener : pairedStateListeners) {
                mainHandler.post(() -> dispatchSetupComplete(listener, device));
            }
            if (isCompanionDeviceSupported(context)) {
                CompanionPairer delegate = companionDelegate.get();
                if (delegate != null && !delegate.isCompanionDevice(macAddress) && !delegate.pairCompanionDevice(macAddress, initArgs)) {
                    LOG.debug("Failed to start pair with CompanionDeviceManager");
                }
            }
            // When the device has reconnection turned off, that is carried over to the reconnect
            // manager; when it is on, the manager is left unchanged.
            if (!device.reconnectionEnabled()) {
                reconnectPolicy.getDeviceCallback().setReconnectionEnabled(device.address(), false);
            }
        }
    }

    /**
     * Reads the three stored keys for the address and passes them in the constructor's order:
     * tertiary, primary, then secondary.
     */
    public BluetoothDeviceCandidate getBluetoothCandidate(String macAddress) {
        byte[] primaryKey = bondingKeyProvider.loadBlobA(macAddress);
        byte[] tertiaryKey = bondingKeyProvider.loadBlobC(macAddress);
        byte[] secondaryKey = bondingKeyProvider.loadBlobB(macAddress);
        return new BluetoothDeviceCandidate(macAddress, primaryKey, secondaryKey, tertiaryKey, true);
    }

    private void startForget(SyncTrackingUnpairTask task, String macAddress) {
        startForgetTask(task, macAddress);
    }

    @Override
    public boolean removeConnectionListener(DeviceConnectionStateListener listener) {
        return connectionStateListeners.remove(listener);
    }

    @Override
    public boolean addConnectionListener(DeviceConnectionStateListener listener) {
        return connectionStateListeners.add(listener);
    }

    @Override
    public boolean removePairedListener(DevicePairedStateListener listener) {
        return pairedStateListeners.remove(listener);
    }

    /**
     * Returns true only when the device is registered, the platform bonds, the model is not
     * excluded, Bluetooth is on, the OS no longer reports a bond, and forget yields Boolean.TRUE.
     * The forget result is read through ConcurrencyUtils.getQuietly, so false and null both count
     * as failure. Synchronized, so these checks run one at a time.
     */
    private synchronized boolean unpairDeviceIfUnbonded(LoggingDevice device) {
        logDebug("ARDM: unpairDeviceIfUnbonded()");
        if (device != null && devices.containsKey(device.address())) {
            if (BondPolicy.requiresBond(context)) {
                logDebug("ARDM: BondPolicy.requiresBond(context)=true");
                // VIVOFIT_FAMILY models and the two named models are never removed this way.
                if (DeviceModel.VIVOFIT_FAMILY.contains(device.model())
                        || device.model().name().equals("CANNONDALE_SPEED_SENSOR")
                        || device.model().name().equals("INDEX_S2_SMART_SCALE")) {
                    logDebug("ARDM: Not a valid bonding device = " + device.model());
                    return false;
                }
                logDebug("ARDM: Device is valid bonding device: device = " + device.model());
                if (BluetoothAdapterProvider.isEnabled(context) && !BluetoothAdapterProvider.isBonded(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(device.address()))) {
                    logDebug("ARDM: Device is currently bonded. device=" + device.model());
                    if (Boolean.TRUE != ConcurrencyUtils.getQuietly(forgetDevice(device.address()))) {
                        logDebug("ARDM: Bonded device forget returned false or null.");
                        LOG.error("Error removing paired device that has been system un-bonded");
                        return false;
                    }
                    logDebug("ARDM: Bonded device forgot successfully.");
                    LOG.debug("Removing device that has become system un-bonded by end-user");
                    return true;
                }
            }
            return false;
        }
        // A null or unregistered device is only logged and gives false.
        logDebug(String.format("ARDM: ghDevice=%s isPairedDevice=%s", device,
                Boolean.valueOf(device != null && devices.containsKey(device.address()))));
        return false;
    }

    @Override
    public boolean addPairedListener(DevicePairedStateListener listener) {
        return pairedStateListeners.add(listener);
    }

    @Override
    public boolean removeScanner(GarminDeviceScanner scanner) {
        return scannerManager.removePartnerScanner(scanner);
    }

    @Override
    public boolean registerScanner(GarminDeviceScanner scanner) {
        return scannerManager.addPartnerScanner(scanner);
    }

    @Override
    public boolean removeSyncListener(SyncListener handler) {
        return syncListeners.remove(handler);
    }

    /**
     * Logs each status with its address before passing it on unchanged.
     */
    private static void logLoggingStateChange(String macAddress, Consumer<LegacyLoggingStatus> consumer, LegacyLoggingStatus status) {
        LOG.debug("[%s] | Logging State Set: %s", new Object[]{macAddress, status}, true);
        consumer.accept(status);
    }

    @Override
    public boolean addSyncListener(SyncListener handler) {
        return syncListeners.add(handler);
    }

    @Override
    public ListenableFuture<Void> startLogging(String macAddress, DataSource source, Consumer<LegacyLoggingStatus> consumer) {
        LoggingDevice loggingDevice = devices.get(macAddress);
        return loggingManager.getLoggingState(loggingDevice, source, consumer, true);
    }

    @Override
    public ListenableFuture<Void> getZeroCrossingConfiguration(String macAddress,
            BiConsumer<ZeroCrossingConfiguration, LoggingError> consumer) {
        LoggingDevice loggingDevice = devices.get(macAddress);
        return loggingManager.getZeroCrossing(loggingDevice, consumer, true);
    }

    /**
     * Wraps the caller's consumer so every status is logged with its address before delivery.
     */
    @Override
    public ListenableFuture<Void> startLoggingWithInterval(String macAddress, DataSource source, boolean syncOnCommand, int interval, Consumer<LegacyLoggingStatus> consumer) {
        LoggingDevice loggingDevice = devices.get(macAddress);
        Consumer<LegacyLoggingStatus> logConsumer = status -> logLoggingStateWithInterval(macAddress, consumer, status);
        return loggingManager.setLoggingState(loggingDevice, source, syncOnCommand, interval, logConsumer, true);
    }

    @Override
    public void onCreate(Context context) {
        reconnectDevices();
    }

    private static void logLoggingStateWithInterval(String macAddress, Consumer<LegacyLoggingStatus> consumer, LegacyLoggingStatus status) {
        LOG.debug("[%s] | Logging State Set with Interval: %s", new Object[]{macAddress, status}, true);
        consumer.accept(status);
    }

    @Override
    public void removeRealTimeListener(RealTimeDataListener listener, Set<RealTimeDataType> types) {
        realTimeDataBridge.unsubscribe(listener, types);
    }

    @Override
    public void stopRealTimeData(String macAddress, Set<RealTimeDataType> types) {
        realTimeDataBridge.unsubscribe(macAddress, types);
    }

    /**
     * Uses the source's default interval, or 1 when it has none. The consumer is wrapped here and
     * again in startLoggingWithInterval, so each status is logged twice before it reaches the
     * caller.
     */
    @Override
    public ListenableFuture<Void> startLoggingWithOption(String macAddress, DataSource source, boolean syncOnCommand, Consumer<LegacyLoggingStatus> consumer) {
        Consumer<LegacyLoggingStatus> logConsumer = status -> logLoggingStateChange(macAddress, consumer, status);
        return startLoggingWithInterval(macAddress, source, syncOnCommand, source.defaultInterval() != null ? source.defaultInterval() : 1,
                logConsumer);
    }

    @Override
    public ListenableFuture<Void> setZeroCrossingConfiguration(String macAddress, boolean enabled, Short threshold,
            BiConsumer<ZeroCrossingConfiguration, LoggingError> consumer) {
        LoggingDevice loggingDevice = devices.get(macAddress);
        return loggingManager.setZeroCrossing(loggingDevice, enabled, threshold, consumer, true);
    }

    @Override
    public ListenableFuture<Void> setActigraphyConfigurations(String macAddress, ActigraphyConfiguration configuration,
            ActigraphyConfiguration configuration1, ActigraphyConfiguration configuration2,
            BiConsumer<List<ActigraphyConfiguration>, LoggingError> consumer) {
        LoggingDevice loggingDevice = devices.get(macAddress);
        return loggingManager.setActigraphy(loggingDevice, configuration, configuration1, configuration2, consumer);
    }

    @Override
    public ListenableFuture<Void> getActigraphyConfigurations(String macAddress,
            BiConsumer<List<ActigraphyConfiguration>, LoggingError> consumer) {
        LoggingDevice loggingDevice = devices.get(macAddress);
        return loggingManager.getActigraphy(loggingDevice, consumer);
    }

    /**
     * Reverses onPause. The Bluetooth receiver is registered again only while
     * initializeConnections has not yet run.
     */
    @Override
    public void onResume(Context context) {
        if (scannerManager != null) {
            scannerManager.onSdkRestart();
        }
        if (bluetoothStateReceiver != null) {
            IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
            context.registerReceiver(bluetoothStateReceiver, filter, null, null);
        }
        GncsInitializer.registerPermissionsReceiver(context, permissionsReceiver);
    }

    @Override
    public ListenableFuture<Void> setAccelerometerConfiguration(String macAddress, boolean enabled,
            BiConsumer<AccelerometerConfiguration, LoggingError> consumer) {
        LoggingDevice loggingDevice = devices.get(macAddress);
        return loggingManager.setAccelerometerSleep(loggingDevice, enabled, consumer, true);
    }

    @Override
    public boolean connectUsbDevice(DeviceTransport connection, UsbDeviceInfo info) throws GarminUsbException {
        try {
            Future<Long> future = platform.createDeviceLinkService().lookupId(info.getGarminUnitId(), info.getProductNumber());
            Device device = getDeviceByUnitId(info.getGarminUnitId());
            Long storedUnitId = future.get();
            if (future.get() == null && device == null) {
                throw new GarminUsbException("The provided device is unrecognized by the Health SDK, please complete a pair before continuing.",
                        UsbError.DEVICE_NOT_PREVIOUSLY_PAIRED);
            }
            // A stored id wins: info unit 100 with stored id 200 starts the session for 200. When
            // nothing is stored, the check above guarantees device is non-null.
            long unitId = storedUnitId == null ? device.unitId() : storedUnitId.longValue();
            UsbSyncSession session = new UsbSyncSession(unitId, connection, deviceLookup, initArgs, mainHandler);
            extensions.forEach(extension -> session.addTransfer(extension));
            // One lock object per unit; an empty array serves as the monitor.
            Object[] lock = usbOperationLocks.computeIfAbsent(unitId, key -> new Object[0]);
            final Object[] sessionLock = lock;
            // Returns true right away, so the return value says nothing about whether the session
            // succeeds.
            ConcurrencyUtils.getCachedExecutor().execute(() -> runLocked(sessionLock, session));
            return true;
        } catch (Throwable e) {
            if (e instanceof GarminUsbException) {
                throw (GarminUsbException) e;
            }
            throw new GarminUsbException(e, UsbError.OTHER);
        }
    }

    // Sessions of the same unit run one at a time
    static void runLocked(Object[] lock, UsbSyncSession session) {
        synchronized (lock) {
            session.start();
        }
    }

    @Override
    public boolean addUsbDevice(UsbDeviceInfo info) {
        // False when no transfer channel is recorded for the unit.
        long unitId = info.getGarminUnitId();
        UsbDeviceStateListener channel = usbDeviceStates.get(unitId);
        return channel != null && channel.isConnected();
    }

    @Override
    public void addSessionListener(CompanionPairer delegate) {
        companionDelegate.set(delegate);
    }

    /**
     * Associates the device through the companion delegate when the platform supports it, the
     * delegate is set, and the device is not yet associated; otherwise it only logs.
     */
    private void registerCompanionDevice(LoggingDevice device) {
        if (isCompanionDeviceSupported(context)) {
            CompanionPairer delegate = companionDelegate.get();
            if (delegate != null && !delegate.isCompanionDevice(device.address())) {
                if (!delegate.pairCompanionDevice(device.address(), initArgs)) {
                    LOG.debug("Failed to start pair with CompanionDeviceManager");
                    return;
                }
                logDebug("Succeeded in pairing Companion Device [address=" + device.address() + "]");
                return;
            }
            logDebug("Companion device delegate null, or device is already registered as Companion Device.");
        }
    }

    @Override
    public <M extends Device> M registerDevice(DeviceInfo info) {
        LoggingDevice device = createDevice(info, initArgs);
        devices.put(device.address(), device);
        forgetTasks.put(device.address(), createDeviceSyncController(device));
        deviceSetupTasks.put(device.address(), new DataTransferService());
        logDebug("ARDM: registerDevice, added forget task.");
        for (DevicePairedStateListener listener : pairedStateListeners) {
            mainHandler.post(() -> dispatchPaired(listener, device));
        }
        boolean autoReconnect = initArgs.isAutoReconnectEnabled();
        if (!BondPolicy.requiresBond(context) && autoReconnect) {
            startManualReconnect(getBluetoothCandidate(device.address()));
        }
        // Unchecked cast; a caller expecting a different subtype gets a ClassCastException at its
        // assignment.
        return (M) device;
    }

    /**
     * unitId takes precedence, and the MAC is used only when unitId is null; with both null the
     * result is null.
     */
    /**
     * The stored details of a registered device, or null for an address that is not registered
     * or not in the paired-device database.
     */
    @Override
    public DeviceInfo findDevice(String macAddress) {
        if (getDevice(macAddress) == null) {
            return null;
        }
        DeviceInfoDto info = platform.queryByKey(macAddress);
        return info == null ? null : new DeviceInfoDto.DeviceInfoAdapter(info);
    }

    public LoggingDevice findDevice(Long unitId, String macAddress) {
        if (unitId != null) {
            return getDeviceByUnitId(unitId.longValue());
        }
        LoggingDevice loggingDevice = null;
        if (macAddress != null) {
            Device device = getDevice(macAddress);
            if (device == null) {
                return null;
            }
            loggingDevice = getDeviceByUnitId(device.unitId());
        }
        return loggingDevice;
    }

    /**
     * Each device is told on the cached executor, so devices handle low memory in parallel and
     * this method returns at once.
     */
    @Override
    public void onLowMemory(Context context) {
        logDebug("lowMemory()");
        for (BaseDevice device : devices.values()) {
            logDebug("lowMemory() informing device=" + device.address());
            ConcurrencyUtils.getCachedExecutor().execute(() -> device.cancelLoggingSync());
        }
    }

    @Override
    public void addRealTimeListener(RealTimeDataListener listener, Set<RealTimeDataType> types) {
        realTimeDataBridge.subscribe(listener, types);
    }

    @Override
    public void startRealTimeData(String macAddress, Set<RealTimeDataType> types) {
        realTimeDataBridge.subscribe(macAddress, types);
    }

    /**
     * The consumer is always called on an executor thread, with null when the bytes don't decode
     * or the command isn't answered.
     */
    @Override
    public void sendMessage(final byte[] bytes, final Consumer<byte[]> consumer) {
        ConcurrencyUtils.getCachedExecutor().execute(() -> processBytes(consumer, bytes));
    }

    private void processBytes(Consumer<byte[]> consumer, byte[] bytes) {
        consumer.accept(processBytesResponse(bytes));
    }

    /**
     * Bytes that don't decode into a Command produce null.
     */
    private byte[] processBytesResponse(byte[] bytes) {
        Command command = MessageCodecKt.decode(bytes);
        if (command == null) return null;
        return processCommand(command);
    }

    /**
     * Only command types listed as supported worker types are forwarded to pkcChannel. The thread
     * waits for the response, and any failure is logged and turned into null.
     */
    private byte[] processCommand(Command command) {
        if (WorkerCommand.Companion.getCommands().contains(command.getCommandType())) {
            try {
                Command response = Futures.getChecked(WifiCommandCodec.handleCommand(pkcChannel, command), Exception.class);
                if (response != null) {
                    return MessageCodecKt.encode(response);
                }
            } catch (Exception e) {
                LOG.error("pkc", e);
            }
        }
        return null;
    }

    /**
     * One-shot receiver: it runs its action on the first Bluetooth STATE_ON broadcast and then
     * unregisters itself.
     */
    public static class BluetoothStateReceiver extends BroadcastReceiver {
        private final Runnable action;

        public BluetoothStateReceiver(Runnable action) {
            this.action = action;
        }

        @Override
        public void onReceive(final Context context, final Intent intent) {
            // onReceive runs on the main thread, so the action is moved to the cached executor.
            ConcurrencyUtils.getCachedExecutor().execute(() -> handleStateChange(intent, context));
        }

        void handleStateChange(Intent intent, Context context) {
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
                // A missing extra reads as ERROR, which never equals STATE_ON.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);

                if (state == BluetoothAdapter.STATE_ON) {
                    action.run();
                    // Other states, such as off or turning on, are ignored and the receiver stays
                    // registered.
                    context.unregisterReceiver(this);
                }
            }
        }
    }

}
