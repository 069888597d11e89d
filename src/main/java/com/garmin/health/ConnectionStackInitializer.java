/*
 * Builds the device connection stack when constructed and hands out its parts. The constructor
 * creates a ConnectionProxy for the given ids and starts MLR. It then calls initialize, which
 * derives an app id from the license, configures RealTimeDataManager and GdiClient, and builds the
 * sync service, device manager and device callback on the ready client. The getters only return
 * what was stored. The static routeMessage and the callback reach GdiClient through
 * requireInstance, so they rely on GdiClient having been initialized first.
 */
package com.garmin.health;

import android.content.Context;

import com.garmin.android.deviceinterface.BluetoothDeviceCandidate;
import com.garmin.device.multilink.reliable.MLRInitializer;
import com.garmin.device.realtime.RealTimeDataManager;
import com.garmin.health.internal.InitArgs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.UUID;

class ConnectionStackInitializer {
    private static final ClassLogger LOGGER = ClassLogger.forClass(ConnectionStackInitializer.class);

    /**
     * These three are set once by initialize. They are not final because they are assigned outside
     * the constructor body.
     */
    private SessionControllerFactory syncService;
    private StringFlagListener deviceManager;
    private DeviceReconnectionManager deviceCallback;
    /**
     * Created in the constructor and returned by both getSession and getSessionImpl.
     */
    private final ConnectionProxy session;

    private void initialize(Context context, InitArgs initArgs, ConnectionProxy connection) {
        LOGGER.debug("ibs");
        // nameUUIDFromBytes hashes the license bytes into a name-based UUID, and its high 64 bits
        // become the app id, so the same license string always gives the same id. getBytes uses
        // the platform default charset.
        long appId = UUID.nameUUIDFromBytes(initArgs.getBase64License().getBytes()).getMostSignificantBits();
        LOGGER.logFormatted("Loaded App Id Integer: %d", new Object[]{appId});

        RealTimeDataManager.configureInstance();
        ClientConfiguration configuration = new ClientConfiguration(
                appId,
                Set.of(
                        GattUuids.QUATERNARY_SERVICE
                )
        );
        // This is a static flag, so setting it affects GdiClient for the whole process. It is set
        // before initializeWithHost runs.
        GdiClient.DEBUG_ENABLED = true;
        GdiClient.initializeWithHost(context, configuration, connection);
        // Fetched only after initializeWithHost has run with this configuration and connection.
        GdiClient gdiClient = GdiClient.requireInstance();

        syncService = new SessionControllerFactory(gdiClient);

        deviceManager = new StatusFilterAdapter();
        // onSettingChanged looks up the device manager through peekDeviceManager on every call.
        // addCandidate and hasCandidate likewise fetch GdiClient's services on every call instead
        // of holding a reference.
        deviceCallback = new DeviceReconnectionManager() {
            @Override
            public void setReconnectionEnabled(String key, boolean enabled) {
                ConnectionStackInitializer.peekDeviceManager(ConnectionStackInitializer.this).onSettingChanged(key, enabled);
            }

            @Override
            public void enableReconnection(String deviceAddress) {
                GdiClient.requireInstance().getServices().addCandidate(new BluetoothDeviceCandidate(deviceAddress));
            }

            @Override
            public boolean isReconnectionEnabled(String deviceAddress) {
                return GdiClient.requireInstance().getServices().hasCandidate(deviceAddress);
            }
        };
    }

    /**
     * Public entry to routeMessage: true calls enable(key) on GdiClient's services and false calls
     * disable(key).
     */
    public static void forwardMessage(String key, boolean enabled) {
        routeMessage(key, enabled);
    }

    public static StringFlagListener peekDeviceManager(ConnectionStackInitializer initializer) {
        return initializer.deviceManager;
    }

    public DeviceReconnectionManager getDeviceCallback() {
        return this.deviceCallback;
    }

    public ConnectionProxy getSessionImpl() {
        return this.session;
    }

    private static void routeMessage(String key, boolean enabled) {
        if (enabled) {
            GdiClient.requireInstance().getServices().enable(key);
        } else {
            GdiClient.requireInstance().getServices().disable(key);
        }
    }

    /**
     * Builds a new ProtobufManager on each call, and nothing is cached.
     */
    public ProtobufManager createRequest(Set<Integer> ids, ConnectionProxy connection) {
        return new ProtobufManager(ids, connection);
    }

    /**
     * Returns the same object as getSessionImpl, exposed as a CapabilityCache.
     */
    public CapabilityCache getSession() {
        return this.session;
    }

    public void registerSource(DeviceHandlerFactory source) {
        this.session.addDataSource(source);
    }

    public void registerHandler(SdkContext handler) {
        this.session.setSdkContext(handler);
    }

    /**
     * The session must exist before initialize, which passes it to GdiClient as the connection.
     * MLR is initialized with InitArgs.isDebugBuild() before that step.
     */
    public ConnectionStackInitializer(Context context, InitArgs initArgs, Set<Integer> ids) {
        LOGGER.debug("init");
        this.session = new ConnectionProxy(ids);
        LOGGER.debug("Attempting to initialize MLR...");
        MLRInitializer.initialize(InitArgs.isDebugBuild());
        this.initialize(context, initArgs, this.session);
    }

    public StringFlagListener getDeviceManager() {
        return this.deviceManager;
    }

    public SessionControllerFactory getSyncService() {
        return this.syncService;
    }

    /**
     * Supplies no features and no subscriptions for any device. createProtobufHandlers returns the shared
     * immutable empty list, while createDataHandlers returns a new, mutable, empty ArrayList on each
     * call.
     */
    public static class NullDataSource implements DeviceHandlerFactory {
        private final RegisteredDeviceLookup source;

        public NullDataSource(RegisteredDeviceLookup source) {
            this.source = source;
        }

        @Override
        public List<ProtobufServiceHandler> createProtobufHandlers(DeviceInfo deviceInfo) {
            return Collections.emptyList();
        }

        @Override
        public List<GfdiConnectionHandler> createDataHandlers(DeviceInfo deviceInfo) {
            return new ArrayList<>();
        }
    }
}
