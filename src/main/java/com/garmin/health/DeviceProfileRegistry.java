/*
 * Follows each link's handshake, from the moment its service subscribers start until the device
 * profile arrives, and reports the outcome: to the listener registered for that MAC address (a
 * probe session) and to the one handshake listener the ConnectionManager sets. A handshake that
 * started (onStatus) and produced neither profile nor failure within HANDSHAKE_TIMEOUT_MS times
 * out; reportNotificationsEnabled, sent when the device's notifications came on, restarts that
 * wait. A disconnect ends the wait without a report.
 */
package com.garmin.health;

import com.garmin.device.datatypes.DeviceProfile;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class DeviceProfileRegistry {

    public interface HandshakeListener {
        void onHandshakeComplete(DeviceProfile profile);

        void onHandshakeFailed(String macAddress, String reason);

        void onHandshakeTimeout(String macAddress);
    }

    public interface Listener {
        void onProfileReady(DeviceProfile profile);

        void onHandshakeFailed(String macAddress, String reason);

        void onHandshakeTimeout(String macAddress);
    }

    static final long HANDSHAKE_TIMEOUT_MS = 30000L;

    private static final Map<String, Listener> listeners = new ConcurrentHashMap<>();
    private static final Map<String, ScheduledFuture<?>> pendingHandshakes = new ConcurrentHashMap<>();
    private static volatile HandshakeListener handshakeListener;
    private static ScheduledExecutorService timer;

    private DeviceProfileRegistry() {
    }

    /**
     * Returns true when this call set the registry up, so the caller knows to (re)register its
     * handshake listener.
     */
    public static synchronized boolean ensureInitialized() {
        if (timer != null && !timer.isShutdown()) {
            return false;
        }
        timer = Executors.newSingleThreadScheduledExecutor(runnable -> {
            Thread thread = new Thread(runnable, "DeviceProfileRegistry");
            thread.setDaemon(true);
            return thread;
        });
        return true;
    }

    public static void setHandshakeListener(HandshakeListener listener) {
        handshakeListener = listener;
    }

    public static void register(String macAddress, Listener listener) {
        listeners.put(macAddress, listener);
    }

    public static void unregister(String macAddress) {
        listeners.remove(macAddress);
    }

    /** The link's subscribers started: its handshake is under way. */
    public static void onStatus(String macAddress) {
        startWait(macAddress);
    }

    public static synchronized void reportNotificationsEnabled(String macAddress) {
        if (pendingHandshakes.containsKey(macAddress)) {
            startWait(macAddress);
        }
    }

    public static void onDisconnected(String macAddress) {
        cancelWait(macAddress);
    }

    public static void reportProfile(DeviceProfile profile) {
        String macAddress = profile.getMacAddress();
        cancelWait(macAddress);
        Listener listener = listeners.get(macAddress);
        if (listener != null) {
            listener.onProfileReady(profile);
        }
        HandshakeListener handshake = handshakeListener;
        if (handshake != null) {
            handshake.onHandshakeComplete(profile);
        }
    }

    public static void reportFailure(String macAddress, String reason) {
        cancelWait(macAddress);
        Listener listener = listeners.get(macAddress);
        if (listener != null) {
            listener.onHandshakeFailed(macAddress, reason);
        }
        HandshakeListener handshake = handshakeListener;
        if (handshake != null) {
            handshake.onHandshakeFailed(macAddress, reason);
        }
    }

    private static void reportTimeout(String macAddress) {
        pendingHandshakes.remove(macAddress);
        Listener listener = listeners.get(macAddress);
        if (listener != null) {
            listener.onHandshakeTimeout(macAddress);
        }
        HandshakeListener handshake = handshakeListener;
        if (handshake != null) {
            handshake.onHandshakeTimeout(macAddress);
        }
    }

    private static synchronized void startWait(String macAddress) {
        ensureInitialized();
        cancelWait(macAddress);
        pendingHandshakes.put(macAddress,
                timer.schedule(() -> reportTimeout(macAddress), HANDSHAKE_TIMEOUT_MS, TimeUnit.MILLISECONDS));
    }

    private static synchronized void cancelWait(String macAddress) {
        ScheduledFuture<?> wait = pendingHandshakes.remove(macAddress);
        if (wait != null) {
            wait.cancel(false);
        }
    }
}
