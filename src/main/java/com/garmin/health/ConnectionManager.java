/*
 * Coordinates device links over two transports, classicManager and bleManager, and turns their
 * outcomes into listener events. Each manager is built only when the adapter and configuration
 * allow it. Handshake results arrive through handshakeCallback, registered with
 * DeviceProfileRegistry. On success the profile and its connect time are stored by MAC address,
 * and disconnectListener, shared by both managers, later removes them and reports the connection
 * duration. A broadcast receiver follows adapter state: it stops all links when Bluetooth goes off
 * and calls reinitialize one second after it comes back on.
 */
package com.garmin.health;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.garmin.android.deviceinterface.BluetoothDeviceCandidate;
import com.garmin.device.datatypes.DeviceProfile;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Tracks device connections and forwards connection events to the registered listeners.
 */
public class ConnectionManager implements DevicePairing{
    /**
     * True only for the three listed types; every other value falls out of the switch to false,
     * and a null type throws NullPointerException at the switch.
     */
    public static boolean isRecoverableFailure(FailureType type) {
        switch (type) {
            case BLE_NULL_GATT_HANDLE:
            case BLE_CHARACTERISTIC_EXCEPTION:
            case BLE_TOO_MANY_RECONNECTING_FAILURES:
                return true;
        }
        return false;
    }

    /**
     * Only the two GATT connection timeout types count; any other type returns false.
     */
    public static boolean isTimeoutFailure(FailureType type) {
        switch (type) {
            case BLE_CONNECTION_TIMEOUT:
            case BLE_CONNECT_GATT_TIMEOUT:
                return true;
        }
        return false;
    }

    static final String PREFS_NAME = "com.garmin.android.deviceinterface.prefs";

    private static final int NO_VALUE = -1;

    public static final int STATUS_CANCELLED = -2;
    public static final int STATUS_TIMEOUT = -3;

    public static final int STATUS_PREMATURE = -2147483646;
    /** -2147483648 = 0x80000000 */
    public static final int DISCONNECT_REASON_APP = -2147483648;

    /**
     * Profiles of devices whose handshake completed, keyed by MAC address. onHandshakeComplete
     * adds entries and notifyMessage removes them. A ConcurrentHashMap lets threads read and
     * change it without outside locking.
     */
    private final Map<String,DeviceProfile> profiles;
    /**
     * Wall-clock milliseconds at handshake completion, under the same key as profiles;
     * notifyMessage subtracts this value from the current time to get the connection duration.
     */
    private final Map<String,Long> connectTimes;

    private final ClientConfiguration config;

    private final String logTag;
    private final Logging.Logger logger;
    private final Context appContext;
    /**
     * Records which addresses have already been probed. putSetting reads it,
     * ProbeCallbackWrapper.onComplete sets it, and blePair clears it so the next putSetting probes
     * again.
     */
    private ProbedDeviceStore bondStore;
    private final ConnectedDeviceRegistry deviceStore;

    /**
     * Each flag is paired with its manager, and the manager is null when the flag is false, so
     * every use below tests both before calling.
     */
    private final boolean classicEnabled;
    private final BleConnectionManager classicManager;
    private final boolean bleEnabled;
    private final DeviceLinkManager bleManager;

    /**
     * A copy-on-write set, so each dispatch loop iterates over a snapshot. A FilteredCallback can
     * therefore remove itself mid-loop without a ConcurrentModificationException, and adding the
     * same listener twice keeps one entry.
     */
    private final CopyOnWriteArraySet<ConnectionEventCallback> listeners;
    /**
     * Both handlers run on the main looper. Only callbackHandler is purged by stopAll, so pending
     * state-receiver tasks can be cancelled without dropping disconnect notifications posted to
     * mainHandler.
     */
    private final Handler callbackHandler;
    private final Handler mainHandler;

    private final BluetoothStateReceiver stateReceiver;

    /**
     * Validates both arguments, builds the transport managers, registers the adapter-state
     * receiver on the given context and finally calls reinitialize, which reconnects at once if
     * the adapter is already on.
     */
    public ConnectionManager(Context context, ClientConfiguration config){
        profiles = new ConcurrentHashMap<String,DeviceProfile>();
        connectTimes = new ConcurrentHashMap<String,Long>();

        listeners = new CopyOnWriteArraySet<ConnectionEventCallback>();
        mainHandler = new Handler(Looper.getMainLooper());

        if(context == null){
            throw new IllegalArgumentException("context is null");
        }

        if(config == null){
            throw new IllegalArgumentException("configuration is null");
        }

        logTag = ObjectDescriptions.describe("GDI#", "ConnectionManager", this);
        logger = Logging.LoggerFactory.getLogger(logTag);

        callbackHandler = new Handler(Looper.getMainLooper());

        appContext = context.getApplicationContext();

        deviceStore = new ConnectedDeviceRegistry();

        DeviceProfileRegistry.ensureInitialized();

        // Routes handshake outcomes from the registry into handshakeCallback; reinitialize repeats
        // this whenever ensureInitialized reports true.
        DeviceProfileRegistry.setHandshakeListener(handshakeCallback);

        this.bondStore = new ProbedDeviceStore(appContext);

        //connection methods
        boolean ble = config.getHasBtcUuid() && BluetoothAdapterProvider.isBleAvailable(appContext);
        // BLE is enabled only when the configuration has a BTC UUID and the device supports BLE;
        // otherwise bleManager stays null.
        bleEnabled = ble;

        boolean classic = BluetoothAdapterProvider.isClassicAvailable(appContext);
        classicEnabled = classic;

        // Both managers get the same disconnectListener, so link loss on either transport goes
        // through one cleanup path.
        bleManager = bleEnabled ? new DeviceLinkManager(context, disconnectListener, config) : null;
        classicManager = classicEnabled ? new BleConnectionManager(context, disconnectListener) : null;

        this.config = config;

        IntentFilter btFilter = new IntentFilter();
        btFilter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
        // Seeding the receiver with the current adapter state lets its compareAndSet calls act
        // only on real transitions.
        stateReceiver = new BluetoothStateReceiver(BluetoothAdapterProvider.isEnabled(context));
        context.registerReceiver(stateReceiver, btFilter);

        reinitialize();
    }

    /**
     * These static accessors give ProbeCallbackWrapper the bond store, logger and main handler of
     * the manager it wraps.
     */
    public static ProbedDeviceStore getBondStore(ConnectionManager manager) {
        return manager.bondStore;
    }

    public static Logging.Logger getLogger(ConnectionManager manager) {
        return manager.logger;
    }

    public static Handler getMainHandler(ConnectionManager manager) {
        return manager.mainHandler;
    }

    /**
     * Synchronized so overlapping calls from the constructor and the delayed state-receiver task
     * do not interleave. It reconnects only while the adapter reports enabled; otherwise only the
     * handshake listener may be re-registered.
     */
    public synchronized void reinitialize(){
        if(DeviceProfileRegistry.ensureInitialized()){
            logger.info("re-init HandshakeBroadcaster and reset fallback listener");
            DeviceProfileRegistry.setHandshakeListener(handshakeCallback);
        }

        if(BluetoothAdapterProvider.isEnabled(appContext)){
            if(classicEnabled && classicManager != null){
                classicManager.reconnectPersistent();
            }

            if(bleEnabled && bleManager != null){
                bleManager.reconnect();
            }
        }
    }

    @Override
    public void setPairingListener(ConnectionEventCallback listener){
        this.listeners.add(listener);
    }

    @Override
    public void removePairingListener(ConnectionEventCallback listener){
        this.listeners.remove(listener);
    }

    /** Forwards events for a single device address once, then unregisters itself. */
    public class FilteredCallback implements ConnectionEventCallback{

        private final ConnectionEventCallback callback;
        private final String address;

        private FilteredCallback(ConnectionEventCallback callback, String address){
            this.callback = callback;
            this.address = address;
        }

        @Override
        public void handleEvent(ConnectionEvent event){
            // Events for other addresses are ignored. The wrapper unregisters itself before
            // forwarding, so it is gone even if the wrapped callback throws.
            if(!event.getDeviceProfile().getMacAddress().equals(address)){
                return;
            }

            removePairingListener(this);

            callback.handleEvent(event);
        }

        @Override
        public void handleDetails(ConnectionFailureEvent event) {
            // Failure-detail events carry the address directly rather than through a device
            // profile.
            if(!event.getMacAddress().equals(address)){
                return;
            }

            removePairingListener(this);

            callback.handleDetails(event);
        }

        @Override
        public void handleFailure(DisconnectionEvent event) {
            if(!event.getDeviceProfile().getMacAddress().equals(address)){
                return;
            }

            removePairingListener(this);

            callback.handleFailure(event);
        }
    }

    public ClientConfiguration getConfig() {
        return this.config;
    }

    @Override
    public void forget(String remoteDeviceMacAddress) {
        if (this.classicEnabled && this.classicManager != null) {
            SessionMode mode = this.isConnected(remoteDeviceMacAddress) ? SessionMode.PERSISTENT : SessionMode.PAIRING;
            MultiLinkCommunicator connector = this.deviceStore.getService(remoteDeviceMacAddress, MultiLinkCommunicator.class);
            if (this.classicManager.disconnect(remoteDeviceMacAddress)) {
                this.disconnectListener.notifyMessage(remoteDeviceMacAddress, Integer.MIN_VALUE, mode);
                if (connector != null) {
                    connector.closeAllHandles();
                }
            }
        }

        if (this.bleEnabled && this.bleManager != null) {
            this.bleManager.disconnect(remoteDeviceMacAddress);
        }

        AuthRegistry.getInstance().removeCandidate(remoteDeviceMacAddress);
    }

    /**
     * Empties both maps together without notifying listeners, so later disconnects for these
     * addresses are treated as premature.
     */
    public void clearProfiles() {
        this.profiles.clear();
        this.connectTimes.clear();
    }

    public ConnectedDeviceRegistry getPairingStore() {
        return this.deviceStore;
    }

    public Collection<DeviceProfile> getConnectedProfiles() {
        // Returns the live values view of the map, so it reflects later connects and disconnects
        // rather than a snapshot.
        return this.profiles.values();
    }

    @Override
    public void unpair(BluetoothDeviceCandidate candidate) {
        if (this.bleEnabled && this.bleManager != null) {
            ClientConfiguration config = ClientConfiguration.withCandidate(this.config, candidate);
            this.bleManager.unpair(candidate.getMacAddress(), config);
        }

    }

    @Override
    public void blePair(BluetoothDeviceCandidate candidate, boolean forceSystemBonding, ConnectionEventCallback handler) {
        if (handler != null) {
            this.setPairingListener(new ConnectionManager.FilteredCallback(handler, candidate.getMacAddress()));
        }
        String remoteDeviceMacAddress = candidate.getMacAddress();
        logger.debug(MessageFormatter.StringJoiner.builderOf("pairDevice: remoteDeviceMacAddress=", remoteDeviceMacAddress, ", isGarminAuth=").append(candidate.isGarminAuth())
                .append(", forceSystemBonding=").append(forceSystemBonding).toString());
        this.bondStore.clearProbed(remoteDeviceMacAddress);
        if (candidate.isGarminAuth()) {
            AuthRegistry.getInstance().registerCandidate(remoteDeviceMacAddress, candidate);
            this.bondClassic(candidate, false);
        } else {
            this.bondClassic(candidate, forceSystemBonding);
        }

    }

    @Override
    public void btcPair(BluetoothDeviceCandidate candidate, ConnectionEventCallback handler) {
        if (handler != null) {
            this.setPairingListener(new ConnectionManager.FilteredCallback(handler, candidate.getMacAddress()));
        }

        if (this.bleEnabled && this.bleManager != null) {
            ClientConfiguration config = ClientConfiguration.withCandidate(this.config, candidate);
            this.bleManager.pair(candidate.getMacAddress(), config);
        }
    }

    @Override
    public void pair(BluetoothDeviceCandidate candidate) {
        if (!candidate.isPaired()) {
            logger.warn("attempt to start connection to non-paired device is ignored: " + candidate.getMacAddress());
        } else {
            if (candidate.isGarminAuth()) {
                AuthRegistry.getInstance().registerCandidate(candidate.getMacAddress(), candidate);
            }

            this.addCandidate(candidate);
        }
    }

    private void notifyProbe(String remoteDeviceMacAddress, DeviceSyncListener listener) {
        if (this.classicEnabled && this.classicManager != null) {
            // Unlike the other requests, the probe config carries only the GFDI service UUIDs and
            // client id, not candidate-specific settings.
            ClientConfiguration config = ClientConfiguration.createDefault(this.config.getGfdiServiceUuids(), this.config.getClientId());
            this.classicManager.probe(remoteDeviceMacAddress, listener, config);
        }
    }

    @Override
    public void putSetting(String remoteDeviceMacAddress, DeviceSyncListener listener) {
        if (this.bondStore.isProbed(remoteDeviceMacAddress)) {
            listener.onComplete();
        } else {
            logger.debug("probeDevice: remoteDeviceMacAddress=" + remoteDeviceMacAddress);
            this.notifyProbe(remoteDeviceMacAddress, new ProbeCallbackWrapper(this, listener, remoteDeviceMacAddress));
        }
    }

    @Override
    public void addCandidate(BluetoothDeviceCandidate candidate) {
        if (this.classicEnabled && this.classicManager != null) {
            ClientConfiguration connectConfig = ClientConfiguration.withCandidate(this.config, candidate);
            this.classicManager.requestPersistent(candidate.getMacAddress(), connectConfig);
            this.classicManager.enableReconnect(candidate.getMacAddress());
        }

    }

    private void bondClassic(BluetoothDeviceCandidate candidate, boolean forceSystemBonding) {
        if (this.classicEnabled && this.classicManager != null) {
            ClientConfiguration config = ClientConfiguration.withCandidate(this.config, candidate);
            this.classicManager.requestPairing(candidate.getMacAddress(), forceSystemBonding, config);
        }

    }

    @Override
    public boolean isConnected(String remoteDeviceMacAddress) {
        return this.classicManager != null && this.classicManager.isPersistentConnected(remoteDeviceMacAddress) ? true : this.bleManager != null && this.bleManager.isConnected(remoteDeviceMacAddress);
    }

    @Override
    public boolean isBonded(String remoteDeviceMacAddress) {
        return this.classicEnabled && this.classicManager != null ? this.classicManager.refreshServiceCache(remoteDeviceMacAddress) : false;
    }

    @Override
    public boolean hasCandidate(String remoteDeviceMacAddress) {
        return this.classicEnabled && this.classicManager != null && this.classicManager.isReconnectEnabled(remoteDeviceMacAddress);
    }

    @Override
    public void enable(String remoteDeviceMacAddress) {
        if (this.classicEnabled && this.classicManager != null) {
            this.classicManager.enableReconnect(remoteDeviceMacAddress);
        }
    }

    @Override
    public void disable(String remoteDeviceMacAddress) {
        if (this.classicEnabled && this.classicManager != null) {
            this.classicManager.disableReconnect(remoteDeviceMacAddress);
        }

    }
    @Override
    public void resetDeviceConnection(String remoteDeviceMacAddress) {
        if (this.classicEnabled && this.classicManager != null) {
            this.classicManager.resetConnection(remoteDeviceMacAddress);
        }

    }

    @Override
    public void stopScan() {
        if (this.classicEnabled && this.classicManager != null) {
            this.classicManager.disconnectAll();
        }

        if (this.bleEnabled && this.bleManager != null) {
            this.bleManager.disconnectAll();
        }

        AuthRegistry.getInstance().clearAll();
    }

    /**
     * Pending callbackHandler tasks are purged first, so a delayed reinitialize queued by the
     * state receiver cannot reconnect after this stop.
     */
    public void stopAll() {
        this.callbackHandler.removeCallbacksAndMessages(null);
        if (this.classicEnabled && this.classicManager != null) {
            this.classicManager.disconnectTransient();
        }

        if (this.bleEnabled && this.bleManager != null) {
            this.bleManager.stop();
        }

    }

    //Local Callbacks to handle connection info.
    private final DeviceProfileRegistry.HandshakeListener handshakeCallback = new DeviceProfileRegistry.HandshakeListener() {
        @Override
        public void onHandshakeComplete(DeviceProfile profile) {
            String address = profile.getMacAddress();
            String deviceName = profile.getBluetoothName();
            long unitId = profile.getUnitId();
            int type = profile.getConnectionType();
            StringBuilder builder = MessageFormatter.StringJoiner.builderOf("\n******* HANDSHAKE COMPLETE [", address, "] *******\n");
            // Type 2, which formatDeviceLabel labels BLUETOOTH_CLASSIC, with a secondary name
            // prints both link names; any other case prints the formatted device label.
            if (type == 2 && profile.getSecondaryName() != null) {
                builder.append("** with SECONDARY (BTC) [").append(address);
                builder.append("], BLE [").append(profile.getSecondaryName());
            } else {
                builder.append("** [").append(formatDeviceLabel(address, unitId, deviceName, type));
            }

            builder.append("]\n*******\n");
            logger.info(builder.toString());
            // Once the handshake has finished, the OOB passkey for this address is set to null.
            AuthRegistry.getInstance().setOobPasskey(address, (byte[])null);
            // The profile and start time are stored before listeners run, so a listener calling
            // getConnectedProfiles already sees this device.
            ConnectionManager.this.profiles.put(address, profile);
            ConnectionManager.this.connectTimes.put(address, System.currentTimeMillis());

            // Listeners are called synchronously on the calling thread, each inside its own
            // try/catch so one failing listener does not stop the rest.
            for(final ConnectionEventCallback callback : ConnectionManager.this.listeners) {
                try{
                    final ConnectionEvent event = new ConnectionEvent(profile);
                    callback.handleEvent(event);
                }catch (Exception e){
                    ConnectionManager.this.logger.error("onDeviceConnected callback failed: " + profile.getMacAddress(), e);
                }
            }

        }

        @Override
        public void onHandshakeFailed(String address, String info) {
            StringBuilder builder = MessageFormatter.StringJoiner.builderOf("\n******* HANDSHAKE FAILED [", address, "] *******\n** ", info, "\n*******\n");
            logger.info(builder.toString());
            ConnectionManager.this.resetDeviceConnection(address);

            for(final ConnectionEventCallback callback : ConnectionManager.this.listeners) {
                try {
                    final ConnectionFailureEvent event = new ConnectionFailureEvent(address, FailureType.HANDSHAKE_FAILURE);
                    callback.handleDetails(event);
                } catch (Exception e) {
                    ConnectionManager.this.logger.error("onDeviceConnectingFailure callback failed: " + address, e);
                }
            }

        }

        @Override
        public void onHandshakeTimeout(String address) {
            StringBuilder builder = MessageFormatter.StringJoiner.builderOf("\n*****************************************************\n** handshake TIMED OUT [",
                    address, "]\n*****************************************************\n");
            logger.info(builder.toString());
            ConnectionManager.this.resetDeviceConnection(address);

            for(final ConnectionEventCallback callback : ConnectionManager.this.listeners) {
                try {
                    final ConnectionFailureEvent event = new ConnectionFailureEvent(address, FailureType.HANDSHAKE_TIMEOUT);
                    callback.handleDetails(event);
                } catch (Exception e) {
                    ConnectionManager.this.logger.error("onDeviceConnectingTimeout callback failed: " + address, e);
                }
            }

        }
    };
    private final ResponseHandler disconnectListener = new ResponseHandler() {
        @Override
        public void notifyStatus(String remoteDeviceMacAddress) {
            DeviceProfileRegistry.onStatus(remoteDeviceMacAddress);
        }

        @Override
        public void notifyMessage(String remoteDeviceMacAddress, int status, SessionMode mode) {
            DeviceProfileRegistry.onDisconnected(remoteDeviceMacAddress);
            if (!TextUtils.isEmpty(remoteDeviceMacAddress)) {
                DeviceProfile profile = ConnectionManager.this.profiles.get(remoteDeviceMacAddress);
                if (profile != null) {
                    long unitId = profile.getUnitId();
                    StringBuilder builder = new StringBuilder("\n******* DEVICE DISCONNECTED");
                    // The mode is printed only for sessions that are not PERSISTENT.
                    if (mode != null && mode != SessionMode.PERSISTENT) {
                        builder.append(": ").append(mode);
                    }

                    builder.append("*******\n");
                    // Integer.MIN_VALUE equals DISCONNECT_REASON_APP and is the status forget
                    // passes; any other value is logged as a GATT status from the remote side.
                    if (status == Integer.MIN_VALUE) {
                        builder.append("** app called disconnect() [");
                    } else {
                        builder.append("** remote device disconnected, GattStatus(").append(status).append(") [");
                    }

                    builder.append(formatDeviceLabel(remoteDeviceMacAddress, unitId, profile.getDeviceLabel(), profile.getConnectionType())).append("]\n*******\n");
                    logger.info(builder.toString());
                    ConnectionManager.this.deviceStore.unregister(remoteDeviceMacAddress);
                    ConnectionManager.this.profiles.remove(remoteDeviceMacAddress);
                    Long connectStart = ConnectionManager.this.connectTimes.remove(remoteDeviceMacAddress);
                    // Null when no start time was recorded. Otherwise, for example, a start of
                    // 1000 and a current time of 61000 give 60000 ms.
                    Long duration = connectStart == null ? null : System.currentTimeMillis() - connectStart;

                    // Unlike the connect and failure paths, each disconnect notification is posted
                    // to mainHandler, so listeners run later on the main thread. Each runnable
                    // catches Throwable.
                    for (final ConnectionEventCallback callback : ConnectionManager.this.listeners) {
                        ConnectionManager.this.mainHandler.post(new Runnable() {
                            public void run() {
                                try {
                                	final DisconnectionEvent event = new DisconnectionEvent(profile, status, duration);
                                    callback.handleFailure(event);
                                } catch (Throwable e) {
                                    ConnectionManager.this.logger.error("onDeviceDisconnected callback failed: " + remoteDeviceMacAddress, e);
                                }

                            }
                        });
                    }

                } else {
                    // The info text combines the GATT status with the session mode when one is
                    // given.
                    String info = MessageFormatter.StringJoiner.wrapNumber(status, "GattStatus(", ")");
                    if (mode != null) {
                        info = info + " " + mode;
                    }

                    this.notifyResult(remoteDeviceMacAddress, FailureType.GFDI_PREMATURE_DISCONNECT, info);
                }
            }
        }

        @Override
        public void notifyResult(String remoteDeviceMacAddress, FailureType reason, String info) {
            if(reason == FailureType.BLE_NO_SERVICE_SUBSCRIBER){
                String loga = MessageFormatter.StringJoiner.join("previously authenticated device ", remoteDeviceMacAddress, " currently presents no compatible services");

                if(TextUtils.isEmpty(info)){
                    info = loga;
                }
                else {
                    logger.warn(loga);
                }
            }

            if(reason != FailureType.BLE_CONNECT_GATT_TIMEOUT){
                StringBuilder builder = new StringBuilder("\n******* HANDSHAKE FAILED [");
                builder.append(remoteDeviceMacAddress).append("] *******\n** connection failed ").append(reason);
                if (!TextUtils.isEmpty(info)) {
                    builder.append(" : ").append(info);
                }

                builder.append("\n*******\n");
                logger.info(builder.toString());
            }

            for (final ConnectionEventCallback callback : ConnectionManager.this.listeners) {
                try {
                	final ConnectionFailureEvent event = new ConnectionFailureEvent(remoteDeviceMacAddress, reason);
                    callback.handleDetails(event);
                } catch (Exception e) {
                    ConnectionManager.this.logger.error("onDeviceConnectingFailure callback failed: " + remoteDeviceMacAddress, e);
                }

            }

        }
    };

    /**
     * The atomic flag makes each off or on transition act once, even when several broadcasts
     * report the same change.
     */
    public class BluetoothStateReceiver extends BroadcastReceiver {
        private final AtomicBoolean enabled = new AtomicBoolean();

        public BluetoothStateReceiver(boolean enabled) {
            this.enabled.set(enabled);
        }

        @Override
        public void onReceive(final Context context, Intent intent) {
            if ("android.bluetooth.adapter.action.STATE_CHANGED".equals(intent.getAction())) {
                // The standard adapter states are 10 off, 11 turning on, 12 on and 13 turning off;
                // a missing extra gives -1, which matches none of them.
                final int newState = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", -1);
                if (newState == 10 || newState == 13) {
                    ConnectionManager.this.logger.info("Bluetooth State Changed: ".concat(newState == 10 ? "OFF" : "Turning Off"));
                    // For example, 13 followed by 10 flips the flag only on the first broadcast,
                    // so stopAll is posted once.
                    if (this.enabled.compareAndSet(true, false)) {
                        ConnectionManager.this.callbackHandler.post(new Runnable() {
                            public void run() {
                                ConnectionManager.this.stopAll();
                            }
                        });
                    }
                } else if (newState == 11) {
                    ConnectionManager.this.logger.info("Bluetooth State Changed: Turning On");
                } else if (newState == 12 && this.enabled.compareAndSet(false, true)) {
                    ConnectionManager.this.logger.info("Bluetooth State Changed: ON");
                    ConnectionManager.this.callbackHandler.postDelayed(new Runnable() {
                        public void run() {
                            ConnectionManager.this.reinitialize();
                        }
                    }, 1000L);
                }
            }

        }
    }

    /**
     * Joins an optional name, the MAC, the unit id when it is at least 0, and a transport label.
     * For example, an empty name with unit id -1 and type 0 gives "(mac) - UNKNOWN".
     */
    private String formatDeviceLabel(String mac, long unitId, String deviceName, int type) {
        StringBuilder b = new StringBuilder();
        if (!TextUtils.isEmpty(deviceName)) {
            b.append(deviceName).append(" ");
        }

        b.append("(").append(mac);
        if (unitId > -1L) {
            b.append("/").append(unitId);
        }

        b.append(") - ").append(type == 1 ? "BLUETOOTH_LOW_ENERGY" : (type == 2 ? "BLUETOOTH_CLASSIC" : "UNKNOWN"));
        return b.toString();
    }
}
