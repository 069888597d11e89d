/*
 * Holds per-device authentication keys and brokers passkey exchange for devices identified by MAC
 * address, through one process-wide instance. Key sets live in a concurrent map that
 * registerCandidate fills and the key getters read. Passkeys and callbacks meet under one lock. A
 * passkey that arrives first waits in oobPasskeys until requestPasskey collects it. A callback
 * that arrives first waits in pendingPasskeyCallbacks until setOobPasskey or submitPasskey feeds
 * it.
 */
package com.garmin.health;

import android.text.TextUtils;

import com.garmin.android.deviceinterface.BluetoothDeviceCandidate;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public class AuthRegistry {

    public interface AuthListener {
        void onDeviceAuthenticated(String macAddress, byte[] secretKey, byte[] sharedKey, byte[] authKey);

        void onPasskeyRequested(String macAddress, int reason);
    }

    private static AuthRegistry INSTANCE;

    private final ConcurrentHashMap<String, BluetoothDeviceCandidate> candidates = new ConcurrentHashMap<>();
    /**
     * Guards oobPasskeys and pendingPasskeyCallbacks. Both are plain HashMaps and are only touched
     * inside synchronized (oobLock).
     */
    private final Object oobLock = new byte[0];
    private final HashMap<String, byte[]> oobPasskeys = new HashMap<>();

    private final HashMap<String, PasskeyKeySink> pendingPasskeyCallbacks = new HashMap<>();
    /**
     * Copy-on-write, so listeners can be added or removed while a notification loop iterates over
     * a snapshot.
     */
    private final CopyOnWriteArraySet<AuthListener> listeners = new CopyOnWriteArraySet<>();
    private final Logging.Logger logger = Logging.LoggerFactory.getLogger(createLogger());

    public static synchronized AuthRegistry getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new AuthRegistry();
        }
        return INSTANCE;
    }

    public void addListener(AuthListener listener) {
        listeners.add(listener);
    }

    public byte[] getSecretKey(String macAddress) {
        BluetoothDeviceCandidate candidate = findCandidate(macAddress);
        return candidate != null ? candidate.getSecretKey() : null;
    }

    /**
     * Returns null for a null or empty MAC and for an unregistered one. The key getters pass that
     * null through to their callers.
     */
    public BluetoothDeviceCandidate findCandidate(String macAddress) {
        if (!TextUtils.isEmpty(macAddress)) {
            return candidates.get(macAddress);
        } else {
            return null;
        }
    }

    private String createLogger() {
        return ObjectDescriptions.describe("GDI#", "AuthRegistry", this);
    }

    public void registerCandidate(String macAddress, BluetoothDeviceCandidate candidate) {
        if (!TextUtils.isEmpty(macAddress) && candidate != null) {
            candidates.put(macAddress, candidate);
            logger.info("Registered auth info: " + candidate.getClass().getSimpleName() + " (hashCode=" + candidate.hashCode() + ", macAddress=" + macAddress + candidate.toString() + ")");
        }
    }

    public void removeListener(AuthListener listener) {
        listeners.remove(listener);
    }

    public byte[] getAuthKey(String macAddress) {
        BluetoothDeviceCandidate candidate = findCandidate(macAddress);
        return candidate != null ? candidate.getAuthKey() : null;
    }

    public void registerAuthenticatedDevice(String macAddress, byte[] authKey, byte[] secretKey, byte[] sharedKey) {
        if (!TextUtils.isEmpty(macAddress) && authKey != null && secretKey != null && sharedKey != null) {
            // Runs only when the MAC and all three keys are present. Note that listeners receive
            // the keys in a different order (secret, shared, auth) from this method's parameters
            // (auth, secret, shared).
            registerCandidate(macAddress, new BluetoothDeviceCandidate(macAddress, authKey, secretKey, sharedKey, true));

            for (AuthListener listener : listeners) {
                // Each listener call is wrapped, so a listener that throws is logged and the
                // remaining listeners are still notified.
                try {
                    listener.onDeviceAuthenticated(macAddress, secretKey, sharedKey, authKey);
                } catch (Exception e) {
                    logger.error("Failed to onDeviceAuthenticated", e);
                }
            }
        }
    }

    public void setOobPasskey(String macAddress, byte[] passKey) {
        if (TextUtils.isEmpty(macAddress)) {
            return;
        }

        synchronized (oobLock) {
            // A null passkey clears any stored passkey for this MAC rather than storing null.
            if (passKey == null) {
                if (oobPasskeys.remove(macAddress) != null) {
                    logger.info("OOB passkey for " + macAddress + " has been removed.");
                }

            } else {
                // A callback that is already waiting takes the key at once and leaves pending.
                // Otherwise the key is stored until requestPasskey asks for it.
                PasskeyKeySink sink = pendingPasskeyCallbacks.remove(macAddress);
                if (sink != null) {
                    sink.setKey(passKey);
                } else {
                    oobPasskeys.put(macAddress, passKey);
                }
            }
        }
    }

    public void clearAll() {
        candidates.clear();
        synchronized (oobLock) {
            oobPasskeys.clear();
            pendingPasskeyCallbacks.clear();
        }
    }

    public boolean submitPasskey(String macAddress, String passKey) {
        if (TextUtils.isEmpty(macAddress)) {
            return false;
        }

        synchronized (oobLock) {
            // Removing the callback makes it one-shot. A second submit for the same MAC returns
            // false until a new request is parked.
            PasskeyKeySink listener = pendingPasskeyCallbacks.remove(macAddress);
            if (listener == null) {
                return false;
            }
            listener.setPasskey(passKey);
        }

        return true;
    }

    public void requestPasskey(String macAddress, PasskeyKeySink callback, Integer reason) {
        if (TextUtils.isEmpty(macAddress)) {
            return;
        }

        synchronized (oobLock) {
            // A stored OOB passkey is consumed and handed over immediately, and listeners are not
            // told that a passkey was needed.
            byte[] passkey = oobPasskeys.remove(macAddress);
            if (passkey != null) {
                callback.setKey(passkey);
                return;
            }

            // Replaces any earlier waiting callback for this MAC, so only the latest request can
            // be answered.
            pendingPasskeyCallbacks.put(macAddress, callback);
        }

        // Listeners are notified outside the lock, and only when a reason is given. A null reason
        // parks the callback without notifying anyone.
        if (reason != null) {

            for (AuthListener listener : listeners) {
                try {
                    listener.onPasskeyRequested(macAddress, reason);
                } catch (Exception e) {
                    logger.error("Failed to onPasskeyRequired", e);
                }
            }
        }
    }

    private AuthRegistry() {
    }

    public byte[] getSharedKey(String macAddress) {
        BluetoothDeviceCandidate candidate = findCandidate(macAddress);
        return candidate != null ? candidate.getSharedKey() : null;
    }

    public void removeCandidate(String macAddress) {
        if (!TextUtils.isEmpty(macAddress)) {
            candidates.remove(macAddress);
        }
    }
}
