/*
 * Keeps one BLE device reachable across a series of SingleShotConnection attempts, each of which
 * reports back through the ConnectionObserver methods. connect() may be called once: it registers
 * a receiver for ACL and bond-state broadcasts and starts the first attempt. onConnectionLost
 * either retries once after a status 133 premature disconnect, or, when auto reconnect is enabled,
 * posts a jittered reconnect on a private handler thread, or else calls terminate(). The fields
 * state and connection are shared under lock, while callbacks, cancel() and listener notifications
 * run outside it. terminate() is final: it unregisters the receiver, cancels the current attempt
 * and quits the thread.
 */
package com.garmin.device.ble;

import app.bridge.HashCombiner;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.garmin.device.ble.SingleShotConnection.ExitCondition;
import com.garmin.health.BleDevice;
import com.garmin.health.BleUtils;
import com.garmin.health.ConnectFailureReason;
import com.garmin.health.PermissionChecker;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.security.SecureRandom;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

public final class BleConnection implements ConnectionObserver {

    /**
     * The maximum number of direct connect timeouts. If there are too many
     * of these, auto connection is used instead of direct connection.
     */
    private static final int MAX_DIRECT_CONNECT_TIMEOUTS = 3;

    /**
     * Base reconnect delay; computeReconnectDelay adds 0 to 249 ms of random jitter, so every
     * delay falls between 450 and 699 ms.
     */
    private static final int RECONNECT_BASE_DELAY_MS = 2 * 225;

    private final Logger logger;
    /**
     * Runs the posted reconnects on handlerThread; once terminate() quits that thread, posts no
     * longer run.
     */
    private final Handler handler;
    private final HandlerThread handlerThread = new HandlerThread("BleConnection_HandlerThread");

    private final Context context;
    private final String macAddress;
    private final boolean requiresBonding;

    /**
     * Copy-on-write, so the notify loops can iterate while listeners are added or removed, and
     * adding the same listener twice keeps one entry.
     */
    private final CopyOnWriteArraySet<Callback> listeners;

    /**
     * Guards state and connection; code copies connection out under it and then calls into the
     * copy outside the lock.
     */
    private final Object lock = new byte[0];

    private ConnectionState2 state = ConnectionState2.NOT_STARTED;
    private SingleShotConnection connection;
    /**
     * True until the first onConnected; while true, startConnection may call start() at once
     * instead of relying only on startDelayed.
     */
    private boolean connectImmediately = true;
    /**
     * Makes sure the receiver is unregistered at most once, and only if connect() registered it.
     */
    private boolean receiverRegistered;

    private final AtomicBoolean autoReconnect = new AtomicBoolean(false);
    private final AtomicBoolean autoConnectMode = new AtomicBoolean(false);

    /**
     * Counts automatic retries after a 133 disconnect; it is 0 or 1, and any other loss resets it
     * to 0.
     */
    private int reconnectAttempts;
    /**
     * Consecutive CONNECT_GATT_TIMEOUT exits from direct attempts; any other exit, or a timeout
     * from a non-direct attempt, resets it.
     */
    private int directConnectTimeouts;

    private final SecureRandom random = new SecureRandom();

    private final BroadcastReceiver bondReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts for other devices, or without a device extra, are ignored.
            final BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if ((device != null) && (macAddress.equals(device.getAddress()))) {
                if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(intent.getAction())) {
                    handleAclConnected();
                } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(intent.getAction())) {
                    handleBondStateChanged(intent);
                }
            }
        }

        private void handleAclConnected() {
            final SingleShotConnection current;
            // The current attempt is read under lock but notified outside it.
            synchronized (lock) {
                current = connection;
            }
            if (current != null) {
                current.onAclConnected();
            }
        }

        private void handleBondStateChanged(Intent intent) {
            // A missing extra reads as -1, which bondStateName reports as an unknown state.
            final int newBondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1);
            final int prevBondState = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, -1);
            logger.debug("bond state changed: " + bondStateName(prevBondState) + " -> " + bondStateName(newBondState));

            // Only the BONDED to NONE transition matters; any other transition is just logged.
            if ((prevBondState == BluetoothDevice.BOND_BONDED) && (newBondState == BluetoothDevice.BOND_NONE)) {
                // we've lost our system bonding, so don't try reconnecting
                setAutoReconnect(false);
                SingleShotConnection omega;
                synchronized (lock) {
                    omega = connection;
                }
                if (omega != null) {
                    omega.cancel();
                    // The failure is reported only when an attempt exists; after terminate()
                    // connection is null, so nothing is sent.
                    notifyConnectFailed(ConnectFailureReason.SYSTEM_BONDING_LOST);
                }
            }
        }

        private String bondStateName(int bondState) {
            switch (bondState) {
                case BluetoothDevice.BOND_NONE:
                    return "BOND_NONE";
                case BluetoothDevice.BOND_BONDING:
                    return "BOND_BONDING";
                case BluetoothDevice.BOND_BONDED:
                    return "BOND_BONDED";
                default:
                    return HashCombiner.combine(bondState, "unknown bond state: ");
            }
        }

    };

    /**
     * Throws IllegalArgumentException for a null context or an empty or malformed address. The
     * handler thread starts here, so each instance owns a live thread until terminate().
     */
    public BleConnection(Context context, String macAddress, boolean requiresBonding) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        if (TextUtils.isEmpty(macAddress) || !BluetoothAdapter.checkBluetoothAddress(macAddress)) {
            throw new IllegalArgumentException("macAddress is invalid");
        }

        this.logger = LoggerFactory.getLogger(BleUtils.formatLogTag("BleConnection", this, macAddress));
        // Only the application context is kept, and the receiver is registered on it.
        this.context = context.getApplicationContext();
        this.macAddress = macAddress;
        this.requiresBonding = requiresBonding;
        listeners = new CopyOnWriteArraySet<>();

        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    public void addListener(Callback listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(Callback listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    public ConnectionState2 getState() {
        synchronized (lock) {
            return state;
        }
    }

    public String getMacAddress() {
        return macAddress;
    }

    public boolean isRequiresBonding() {
        return requiresBonding;
    }

    public boolean isConnected() {
        SingleShotConnection current;
        synchronized (lock) {
            current = connection;
        }
        return (current != null) && current.isConnected();
    }

    /**
     * A second call throws even after terminate(), since state never returns to NOT_STARTED.
     */
    public void connect() {
        synchronized (lock) {
            if (state != ConnectionState2.NOT_STARTED) {
                throw new IllegalStateException("connect can only be called once");
            }
            state = ConnectionState2.CONNECTING;
        }

        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        context.registerReceiver(bondReceiver, intentFilter);
        receiverRegistered = true;

        // The first attempt is direct-if-bonded, has no delay and may scan.
        startConnection(true, 0, true);
    }

    /**
     * Enable/Disable automatic reconnection. Reconnection is disabled by default.
     *
     * @param enabled true or false.
     */
    public void setAutoReconnect(boolean enabled) {
        autoReconnect.set(enabled);
    }

    public boolean isAutoReconnect() {
        return autoReconnect.get();
    }

    private long computeReconnectDelay() {
        return RECONNECT_BASE_DELAY_MS + random.nextInt(250);
    }

    private void notifyDeviceAvailable(BleDevice connected) {
        for (Callback callback : listeners) {
            try {
                callback.onDeviceAvailable(this, connected);
            } catch (Exception err) {
                logger.error("notifying callback of 'notifyDeviceAvailable'", err);
            }
        }
    }

    public void setAutoConnectMode(boolean enabled) {
        autoConnectMode.set(enabled);
    }

    /**
     * Clearing connectImmediately makes later attempts start() immediately only when the device is
     * already connected. A success that arrives after terminate() changes nothing and notifies no
     * one.
     */
    @Override
    public void onConnected(BleDevice connected) {
        connectImmediately = false;

        synchronized (lock) {
            if (state == ConnectionState2.TERMINATED) {
                // we have already been terminated
                return;
            }
            state = ConnectionState2.CONNECTED;
        }

        notifyDeviceAvailable(connected);
    }

    @Override
    public void onConnectionLost(ExitCondition exitCondition, int status) {
        SingleShotConnection failed;
        boolean canceled;
        synchronized (lock) {
            failed = connection;
            // A loss after terminate() counts as canceled: state stays TERMINATED and nothing
            // reconnects.
            canceled = state == ConnectionState2.TERMINATED;
            if (!canceled) {
                state = ConnectionState2.CONNECTING;
            }
        }

        // For example, a first premature disconnect with status 133 retries after 450 to 699 ms,
        // and the retry itself adds another jittered startDelayed delay. A second 133 in a row
        // sees reconnectAttempts == 1, resets it and goes on to the normal path.
        boolean is133PrematureDisconnect = !canceled && (exitCondition == ExitCondition.PREMATURE_DISCONNECT) && (status == 133);
        if (is133PrematureDisconnect && (reconnectAttempts == 0)) {
            // retry once automatically after a 133 disconnect
            logger.debug("automatic reconnect after 133 disconnect status");
            ++reconnectAttempts;
            // This retry ignores the autoReconnect setting and runs without a direct connect and
            // without a scanner.
            handler.postDelayed(this::retryAfter133Disconnect, computeReconnectDelay());
            return;
        }

        // Reset the reconnect attempts:
        reconnectAttempts = 0;
        // A plain DISCONNECTED is reported to listeners as a disconnect; mapExitCondition gives it
        // no failure reason.
        if (exitCondition == ExitCondition.DISCONNECTED) {
            notifyDisconnected(status);
        }

        if (canceled) {
            // After termination, listeners are dropped so later events from the attempt reach no
            // one.
            listeners.clear();
            return;
        } else {
            final ConnectFailureReason reason = mapExitCondition(exitCondition);
            if (reason != null) {
                notifyConnectFailed(reason);
            }
        }

        boolean autoReconnect = this.autoReconnect.get();
        if (!autoReconnect) {
            logger.warn("automatic reconnection disabled, aborting reconnect");
            // Without auto reconnect, every loss that gets this far ends this object for good.
            terminate();
        } else {
            final boolean directIfBonded;
            final boolean useScan;
            // For example, with MAX_DIRECT_CONNECT_TIMEOUTS at 3, the first two direct timeouts in
            // a row still allow a direct connect and the third forces auto connection. The counter
            // is not reset at that point.
            if ((exitCondition == ExitCondition.CONNECT_GATT_TIMEOUT) && failed.isDirectConnect()) {
                // Too many direct connection time-outs: use auto connection.
                if (++directConnectTimeouts >= MAX_DIRECT_CONNECT_TIMEOUTS) {
                    logger.warn("too many direct connect timeouts, forcing auto connection");
                    directIfBonded = false;
                } else {
                    directIfBonded = true;
                }
            } else {
                directConnectTimeouts = 0;
                directIfBonded = true;
            }

            // After SCAN_FAILED the next attempt gets no scanner; every other exit lets it scan
            // again.
            useScan = exitCondition != ExitCondition.SCAN_FAILED;
            handler.postDelayed(() -> scheduleReconnect(directIfBonded, useScan), computeReconnectDelay());
        }
    }

    private void scheduleReconnect(boolean directIfBonded, boolean useScan) {
        reconnectWithReason(directIfBonded, useScan, "terminate");
    }

    private void retryAfter133Disconnect() {
        reconnectWithReason(false, false, "133");
    }

    /**
     * Runs on the handler thread; catching Throwable keeps a failed reconnect from escaping that
     * thread's loop, and it is only logged.
     */
    private void reconnectWithReason(boolean directIfBonded, boolean useScan, String reason) {
        try {
            startConnection(directIfBonded, computeReconnectDelay(), useScan);
        } catch (Throwable err) {
            logger.error("failed automatic reconnect after " + reason, err);
        }
    }

    /**
     * Maps a connection exit to the failure reason listeners see; null marks the normal ends that
     * aren't failures. An exit condition not listed here throws IllegalStateException out of
     * onConnectionLost.
     */
    private ConnectFailureReason mapExitCondition(ExitCondition exitCondition) {
        switch (exitCondition) {
            case BLUETOOTH_UNAVAILABLE:
                return ConnectFailureReason.BLUETOOTH_UNAVAILABLE;
            case SCAN_TIMEOUT:
                return ConnectFailureReason.SCAN_TIMEOUT;
            case SCAN_FAILED:
                return ConnectFailureReason.SCAN_FAILED;
            case CONNECT_GATT_TIMEOUT:
                return ConnectFailureReason.CONNECT_GATT_TIMEOUT;
            case CONNECT_GATT_NPE:
            case NULL_GATT_HANDLE:
                return ConnectFailureReason.NULL_GATT_HANDLE;
            case BAD_CONNECT_STATUS:
                return ConnectFailureReason.CONNECT_GATT_FAILURE;
            case DISCOVER_SERVICES_FAILURE:
            case BAD_DISCOVER_SERVICES_STATUS:
            case NO_SERVICES:
                return ConnectFailureReason.DISCOVER_SERVICE_FAILURE;
            case DISCOVER_SERVICES_TIMEOUT:
                return ConnectFailureReason.DISCOVER_SERVICE_TIMEOUT;
            case REQUEST_MTU_FAILURE:
                return ConnectFailureReason.REQUEST_MTU_FAILURE;
            case CREATE_BOND_FAILURE:
                return ConnectFailureReason.CREATE_BOND_FAILURE;
            case CREATE_BOND_NOT_FINISHED:
            case CREATE_BOND_TIMEOUT:
                return ConnectFailureReason.AUTHENTICATION;
            case PREMATURE_DISCONNECT:
                return ConnectFailureReason.PREMATURE_DISCONNECT;
            // special conditions not generally considered connect failures
            case DISCONNECTED:
            case MANUAL_SCAN_TERMINATION:
            case MANUAL_TERMINATION:
                return null;
            default:
                throw new IllegalStateException("unhandled exitCondition type: " + exitCondition);
        }
    }

    private void notifyDisconnected(int status) {
        for (Callback callback : listeners) {
            try {
                callback.onDeviceDisconnected(this, status);
            } catch (Exception err) {
                logger.error("notifying callback of 'notifyDeviceDisconnected'", err);
            }
        }
    }

    private void notifyConnectFailed(ConnectFailureReason reason) {
        logger.info("Device connection failed: {}", reason.name());

        for (Callback callback : listeners) {
            try {
                callback.onDeviceConnectFailed(this, reason);
            } catch (Exception err) {
                logger.error("notifying callback of 'notifyDeviceConnectFailed'", err);
            }
        }
    }

    /**
     * If Bluetooth is missing or off, target and scanner are null, but an attempt is still created
     * and started. An already connected device never gets a scanner. A device that is bonded but
     * not connected loses the direct connect and waits for the delayed start. A SecurityException
     * from any step calls terminate().
     */
    private void startConnection(boolean directIfBonded, long delayMs, boolean useScan) {
        try {
            // grab the scanner
            final BluetoothManager manager = (BluetoothManager)context.getSystemService(Context.BLUETOOTH_SERVICE);
            final BluetoothAdapter adapter = (manager != null) ? manager.getAdapter() : null;
            // When target is non-null, the adapter came from manager, so the
            // manager.getConnectionState call below has a non-null manager.
            final BluetoothDevice target = ((adapter != null) && adapter.isEnabled()) ? adapter.getRemoteDevice(macAddress) : null;

            // skip scan if device is connected
            boolean alreadyConnected = (target != null) && (manager.getConnectionState(target, BluetoothProfile.GATT) != BluetoothProfile.STATE_DISCONNECTED);
            if (alreadyConnected) {
                logger.debug("device already connected to phone, skip scanning");
            } else if ((target != null) && (target.getBondState() == BluetoothDevice.BOND_BONDED)) {
                logger.debug("device already bonded but not connected. skip direct connection");
                directIfBonded = false;
            }

            final BluetoothLeScanner scanner;
            // The scanner is handed out only when scanning is allowed, the device isn't connected,
            // the adapter is on and the permission check passes.
            if (useScan && !alreadyConnected && (adapter != null) && adapter.isEnabled() && new PermissionChecker(context, target, logger, true).shouldScan()) {
                scanner = adapter.getBluetoothLeScanner();
            } else {
                scanner = null;
            }

            final SingleShotConnection omega = new SingleShotConnection(context, macAddress, scanner, requiresBonding, this, autoConnectMode.get());
            synchronized (lock) {
                if (state == ConnectionState2.TERMINATED) {
                    return;
                }
                // The new attempt replaces the old one under lock, so the receiver and
                // cancelCurrent() act on the newest attempt.
                connection = omega;
            }
            // start() runs right away only for a direct attempt that is the first connect or has
            // an already connected device; startDelayed(delayMs) is called in every case.
            if (directIfBonded && (connectImmediately || alreadyConnected)) {
                omega.start();
            }
            omega.startDelayed(delayMs);
        } catch (SecurityException e) {
            logger.error("Terminate connection. Unable to access Bluetooth: " + e.getMessage());
            terminate();
        }
    }

    /**
     * Cancels only the current attempt and leaves this object running; what follows is decided
     * when the attempt reports its loss.
     */
    public void cancelCurrent() {
        SingleShotConnection current;
        synchronized (lock) {
            current = connection;
        }
        if (current != null) {
            current.cancel();
        }
    }

    /**
     * Can be called more than once; later calls return at once. State is set to TERMINATED before
     * the attempt is cancelled, so any loss reported after that is treated as canceled and does
     * not reconnect.
     */
    public void terminate() {
        SingleShotConnection current;
        synchronized (lock) {
            if (state == ConnectionState2.TERMINATED) {
                return;
            }
            state = ConnectionState2.TERMINATED;

            current = connection;
            connection = null;
        }

        if (receiverRegistered) {
            context.unregisterReceiver(bondReceiver);
            receiverRegistered = false;
        }

        if (current != null) {
            current.cancel();
        }
        handlerThread.quit();
    }

    /**
     * Moves from NOT_STARTED to CONNECTING in connect(), to CONNECTED on success, back to
     * CONNECTING on a loss, and to TERMINATED, which is final.
     */
    public enum ConnectionState2 {
        NOT_STARTED, CONNECTING, CONNECTED, TERMINATED
    }

    /**
     * An exception thrown by one listener is logged, and the other listeners are still notified.
     */
    public interface Callback {

        void onDeviceAvailable(BleConnection sender, BleDevice connected);

        void onDeviceDisconnected(BleConnection sender, int status);

        void onDeviceConnectFailed(BleConnection sender, ConnectFailureReason reason);
    }

}
