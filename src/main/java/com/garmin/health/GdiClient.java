/*
 * Provides a process-wide GdiClient singleton that owns a ConnectionManager and answers service
 * and device-profile lookups through that manager's pairing store. A ClientConfiguration must be
 * supplied first, through initialize or the deprecated setClientConfig. getInstance then builds
 * the client on first use while holding LOCK, and requireInstance returns it without ever creating
 * one. Once the client exists the configuration is frozen: setClientConfig throws, and initialize
 * ignores a new config and returns the existing instance. A GdiHostConfig host can be attached
 * later, or in the same step through initializeWithHost.
 */
package com.garmin.health;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.text.TextUtils;

import com.garmin.device.datatypes.DeviceProfile;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class GdiClient implements ServiceLocator {
    public static final String INTENT_PACKAGE_PREFIX = "com.garmin.android.gdi.";
    public static final String LEGACY_PREFIX = "GDI_";
    public static final String TAG_PREFIX = "GDI#";
    public static final int TIMEOUT_SECONDS = 30;
    private static final Logger LOG = LoggerFactory.getLogger("GDI#Gdi");
    private static ClientConfiguration clientConfig = null;
    private static GdiClient instance = null;
    /**
     * Zero-length array used only as a monitor, so clientConfig and instance are always read and
     * written under this one lock.
     */
    private static final byte[] LOCK = new byte[0];
    public static boolean DEBUG_ENABLED = false;
    private GdiHostConfig hostConfig;
    private ConnectionManager manager;

    /**
     * Each action and extra key is written out in full and begins with the same text as
     * INTENT_PACKAGE_PREFIX; changing that prefix does not update these literals.
     */
    public static final class GdiIntentExtras {
        public static final String ACTION_DEVICE_AUTHENTICATED = "com.garmin.android.gdi.ACTION_DEVICE_AUTHENTICATED";
        public static final String ACTION_FILE_READY = "com.garmin.android.gdi.ACTION_FILE_READY";
        public static final String ACTION_GCM_AUTH_NEGOTIATION_BEGIN_WHILE_BONDED = "com.garmin.android.gdi.ACTION_GCM_AUTH_NEGOTIATION_BEGIN_WHILE_BONDED";
        public static final String ACTION_ON_SYNC_REQUEST_MESSAGE_RECEIVED = "com.garmin.android.gdi.ACTION_ON_SYNC_REQUEST_MESSAGE_RECEIVED";
        public static final String ACTION_PAIRING_PASSKEY_REQUIRED = "com.garmin.android.gdi.ACTION_PAIRING_PASSKEY_REQUIRED";
        public static final String EXTRA_DOWNLOAD_BIT_MASK = "com.garmin.android.gdi.EXTRA_DOWNLOAD_BIT_MASK";
        public static final String EXTRA_ENCRYPTED_DIVERSIFIER = "com.garmin.android.gdi.EXTRA_ENCRYPTED_DIVERSIFIER";
        public static final String EXTRA_FAILURE_CODE = "com.garmin.android.gdi.EXTRA_FAILURE_CODE";
        public static final String EXTRA_FAILURE_REASON = "com.garmin.android.gdi.EXTRA_FAILURE_REASON";
        public static final String EXTRA_FILE_BYTES_TRANSFERRED = "com.garmin.android.gdi.EXTRA_FILE_BYTES_TRANSFERRED";
        public static final String EXTRA_FILE_DATA_SUB_TYPE = "com.garmin.android.gdi.EXTRA_FILE_DATA_SUB_TYPE";
        public static final String EXTRA_FILE_DATA_TYPE = "com.garmin.android.gdi.EXTRA_FILE_DATA_TYPE";
        public static final String EXTRA_FILE_SIZE = "com.garmin.android.gdi.EXTRA_FILE_SIZE";
        public static final String EXTRA_GATT_STATUS_VALUE = "com.garmin.android.gdi.EXTRA_GATT_STATUS_VALUE";
        public static final String EXTRA_ITEM_ID = "com.garmin.android.gdi.EXTRA_ITEM_ID";
        public static final String EXTRA_LONG_TERM_KEY = "com.garmin.android.gdi.EXTRA_LONG_TERM_KEY";
        public static final String EXTRA_PAIRING_PASSKEY_TIMEOUT = "com.garmin.android.gdi.EXTRA_PAIRING_PASSKEY_TIMEOUT";
        public static final String EXTRA_RANDOM_NUMBER = "com.garmin.android.gdi.EXTRA_RANDOM_NUMBER";
        public static final String EXTRA_REMOTE_DEVICE_MAC_ADDRESS = "com.garmin.android.gdi.EXTRA_REMOTE_DEVICE_MAC_ADDRESS";

        public static final String EXTRA_REMOTE_DEVICE_PROFILE = "com.garmin.android.gdi.EXTRA_REMOTE_DEVICE_PROFILE";

        public static final String EXTRA_REMOTE_DEVICE_UNIT_ID = "com.garmin.android.gdi.EXTRA_REMOTE_DEVICE_UNIT_ID";

        
        public static final String EXTRA_SYNC_REQUEST_OPTION = "com.garmin.android.gdi.EXTRA_SYNC_REQUEST_OPTION";
    }

    /**
     * The context matters only on the first successful call, when the client is built. With no
     * configuration stored, the method logs an error and throws IllegalStateException, so
     * initialize or setClientConfig must run before the first getInstance.
     */
    public static GdiClient getInstance(Context context) {
        GdiClient gdiClient;
        synchronized (LOCK) {
            if (instance == null) {
                if (clientConfig == null) {
                    LOG.error("GdiClientConfiguaration has not bee set.");
                    throw new IllegalStateException("App must call initialize or setClientConfig before accessing Gdi");
                }
                instance = new GdiClient(context, clientConfig);
                RealTimeServiceHelper.configureRealTimeServices(clientConfig);
            }
            gdiClient = instance;
        }
        return gdiClient;
    }

    public DevicePairing getServices() {
        return this.manager;
    }

    public DeviceProfile getDeviceProfile(String address) {
        return getSessionManager().getProfile(address);
    }

    /**
     * Stores the config only while no instance exists and the config is non-null, then delegates
     * to getInstance. The nested synchronized block on LOCK inside getInstance does not block,
     * because Java monitors are reentrant. With a null config and nothing set earlier, getInstance
     * throws; once an instance exists, a new config is ignored without any log message.
     */
    public static GdiClient initialize(Context context, ClientConfiguration config) {
        GdiClient result;
        synchronized (LOCK) {
            if (instance == null && config != null) {
                clientConfig = config;
                // On the first call that creates the client, RealTimeServices is configured here
                // and then again by getInstance when it builds the instance.
                RealTimeServiceHelper.configureRealTimeServices(config);
            }
            result = getInstance(context);
        }
        return result;
    }

    /**
     * The host is applied on every call, even when initialize returns an existing instance, so a
     * second call replaces the host set by the first.
     */
    public static void initializeWithHost(Context context, ClientConfiguration config, GdiHostConfig host) {
        initialize(context, config).setHostConfig(host);
    }

    @Deprecated
    public static void setClientConfig(ClientConfiguration config) {
        synchronized (LOCK) {
            if (instance == null) {
                clientConfig = config;
                RealTimeServiceHelper.configureRealTimeServices(config);
            } else {
                throw new IllegalStateException("Cannot change GDI configuration after Gdi was started");
            }
        }
    }

    /**
     * Accepts null to remove the host. Replacing or clearing a non-null host only logs a warning
     * and still takes effect.
     */
    public void setHostConfig(GdiHostConfig host) {
        if (this.hostConfig != null) {
            if (host != null) {
                LOG.warn("Overwriting non-null HostConfiguration");
            } else {
                LOG.warn("Disabling non-null HostConfiguration");
            }
        }
        this.hostConfig = host;
    }

    @Override 
    public <T> T getService(String serviceApi, Class<T> cast) {
        // TextUtils.isEmpty treats null and "" alike, so both return null before the session
        // manager is consulted.
        if (TextUtils.isEmpty(serviceApi)) {
            return null;
        }
        return getSessionManager().getService(serviceApi, cast);
    }

    /**
     * Called only from getInstance while LOCK is held and instance is null, so at most one client
     * is ever constructed.
     */
    private GdiClient(Context context, ClientConfiguration config) {
        LOG.debug("initialize start");
        BluetoothAdapter.getDefaultAdapter();
        GdiEnvironment.setUp(config, context);
        this.manager = new ConnectionManager(context, config);
        AuthRegistry.getInstance().addListener(new DefaultAuthStateCallback(context));
        LOG.debug("initialize end");
    }

    /**
     * Unlike getInstance, this method never creates the client and needs no Context. It throws if
     * neither getInstance nor initialize has succeeded yet.
     */
    public static GdiClient requireInstance() {
        GdiClient gdiClient;
        synchronized (LOCK) {
            gdiClient = instance;
            if (gdiClient == null) {
                throw new IllegalStateException("Cannot access Gdi without supplying GdiClientConfiguration and Context");
            }
        }
        return gdiClient;
    }

    public GdiHostConfig getHostConfig() {
        return this.hostConfig;
    }

    /**
     * getDeviceProfile and getService both go through this method, so both depend on the pairing
     * store of the manager built in the constructor.
     */
    public DeviceService getSessionManager() {
        return this.manager.getPairingStore();
    }
}
