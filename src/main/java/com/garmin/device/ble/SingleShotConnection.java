/*
 * One attempt to reach a BLE device, from finding it to a ready BleDevice, reported to its
 * ConnectionObserver: onConnected once the GATT link is up, services are discovered, the MTU is
 * settled and, when required, the device is bonded; onConnectionLost exactly once when the attempt
 * ends, with the ExitCondition that ended it and the last GATT status. start() connects directly
 * at once; startDelayed() connects after a delay, first scanning for the device when a scanner was
 * given, else through the stack's auto connection. An attempt is never restarted: BleConnection
 * builds a new one for each try.
 */
package com.garmin.device.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.garmin.health.BleUtils;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

final class SingleShotConnection extends BluetoothGattCallback {

    /**
     * How an attempt ended. BleConnection maps each to the failure its listeners see.
     */
    enum ExitCondition {
        BLUETOOTH_UNAVAILABLE,
        SCAN_TIMEOUT,
        SCAN_FAILED,
        CONNECT_GATT_TIMEOUT,
        CONNECT_GATT_NPE,
        NULL_GATT_HANDLE,
        BAD_CONNECT_STATUS,
        DISCOVER_SERVICES_FAILURE,
        BAD_DISCOVER_SERVICES_STATUS,
        NO_SERVICES,
        DISCOVER_SERVICES_TIMEOUT,
        REQUEST_MTU_FAILURE,
        CREATE_BOND_FAILURE,
        CREATE_BOND_NOT_FINISHED,
        CREATE_BOND_TIMEOUT,
        PREMATURE_DISCONNECT,
        DISCONNECTED,
        MANUAL_SCAN_TERMINATION,
        MANUAL_TERMINATION
    }

    private static final long SCAN_TIMEOUT_MS = 30_000;
    private static final long CONNECT_TIMEOUT_MS = 30_000;
    private static final long DISCOVER_TIMEOUT_MS = 30_000;
    private static final long BOND_TIMEOUT_MS = 30_000;
    private static final long BOND_POLL_MS = 500;

    private final Logger logger;
    private final Context context;
    private final String macAddress;
    private final BluetoothLeScanner scanner;
    private final boolean requiresBonding;
    private final ConnectionObserver observer;
    private final boolean autoConnect;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final BleCommunication communication;

    private final AtomicBoolean started = new AtomicBoolean();
    private final AtomicBoolean finished = new AtomicBoolean();
    private final AtomicBoolean connected = new AtomicBoolean();
    private volatile boolean scanning;
    private volatile boolean directConnect;
    private volatile BluetoothGatt gatt;
    private volatile int lastStatus;

    private final Runnable connectTimeout = () -> finish(ExitCondition.CONNECT_GATT_TIMEOUT);
    private final Runnable discoverTimeout = () -> finish(ExitCondition.DISCOVER_SERVICES_TIMEOUT);
    private final Runnable scanTimeout = () -> finish(ExitCondition.SCAN_TIMEOUT);

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            if (macAddress.equals(result.getDevice().getAddress()) && stopScan()) {
                connectGatt(result.getDevice(), false);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            logger.warn("scan failed: {}", errorCode);
            stopScan();
            finish(ExitCondition.SCAN_FAILED);
        }
    };

    SingleShotConnection(Context context, String macAddress, BluetoothLeScanner scanner, boolean requiresBonding,
                         ConnectionObserver observer, boolean autoConnect) {
        this.logger = LoggerFactory.getLogger(BleUtils.formatLogTag("SingleShotConnection", this, macAddress));
        this.context = context;
        this.macAddress = macAddress;
        this.scanner = scanner;
        this.requiresBonding = requiresBonding;
        this.observer = observer;
        this.autoConnect = autoConnect;
        this.communication = new BleCommunication(macAddress, this);
    }

    boolean isConnected() {
        return connected.get() && !finished.get();
    }

    boolean isDirectConnect() {
        return directConnect;
    }

    /**
     * Connects directly now. Does nothing once the attempt has started.
     */
    void start() {
        if (started.compareAndSet(false, true)) {
            BluetoothDevice device = remoteDevice();
            if (device != null) {
                connectGatt(device, false);
            }
        }
    }

    /**
     * After delayMs, scans for the device (when a scanner was given) or connects through the
     * stack's auto connection. Does nothing if start() ran first or the attempt has finished.
     */
    void startDelayed(long delayMs) {
        handler.postDelayed(() -> {
            if (!started.compareAndSet(false, true) || finished.get()) {
                return;
            }
            BluetoothDevice device = remoteDevice();
            if (device == null) {
                return;
            }
            if (scanner != null && !autoConnect) {
                startScan();
            } else {
                connectGatt(device, true);
            }
        }, delayMs);
    }

    /**
     * The system reports a link to the device: a scan still waiting for it stops and connects
     * directly.
     */
    void onAclConnected() {
        BluetoothDevice device = remoteDevice();
        if (device != null && stopScan()) {
            connectGatt(device, false);
        }
    }

    /**
     * Ending an attempt whose link is up is the app disconnecting it, which the stack reports as a
     * disconnect.
     */
    void cancel() {
        finish(scanning ? ExitCondition.MANUAL_SCAN_TERMINATION : connected.get() ? ExitCondition.DISCONNECTED : ExitCondition.MANUAL_TERMINATION);
    }

    private BluetoothDevice remoteDevice() {
        BluetoothAdapter adapter = BleUtils.getBluetoothAdapter(context);
        if (adapter == null || !adapter.isEnabled()) {
            finish(ExitCondition.BLUETOOTH_UNAVAILABLE);
            return null;
        }
        return adapter.getRemoteDevice(macAddress);
    }

    private void startScan() {
        ScanFilter filter = new ScanFilter.Builder().setDeviceAddress(macAddress).build();
        ScanSettings settings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
        scanning = true;
        handler.postDelayed(scanTimeout, SCAN_TIMEOUT_MS);
        scanner.startScan(Collections.singletonList(filter), settings, scanCallback);
    }

    /**
     * Returns true only for the call that actually stopped a running scan.
     */
    private synchronized boolean stopScan() {
        if (!scanning) {
            return false;
        }
        scanning = false;
        handler.removeCallbacks(scanTimeout);
        scanner.stopScan(scanCallback);
        return true;
    }

    private void connectGatt(BluetoothDevice device, boolean auto) {
        if (finished.get()) {
            return;
        }
        directConnect = !auto;
        if (!auto) {
            handler.postDelayed(connectTimeout, CONNECT_TIMEOUT_MS);
        }
        BluetoothGatt opened;
        try {
            opened = device.connectGatt(context, auto, communication, BluetoothDevice.TRANSPORT_LE);
        } catch (NullPointerException e) {
            logger.error("connectGatt failed", e);
            finish(ExitCondition.CONNECT_GATT_NPE);
            return;
        }
        if (opened == null) {
            finish(ExitCondition.NULL_GATT_HANDLE);
            return;
        }
        gatt = opened;
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        if (finished.get()) {
            return;
        }
        lastStatus = status;
        this.gatt = gatt;
        if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
            handler.removeCallbacks(connectTimeout);
            communication.setGatt(gatt);
            handler.postDelayed(discoverTimeout, DISCOVER_TIMEOUT_MS);
            if (!communication.discoverServices()) {
                finish(ExitCondition.DISCOVER_SERVICES_FAILURE);
            }
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            logger.info("disconnected, status {} ({})", status, describeStatus(status));
            finish(connected.get() ? ExitCondition.DISCONNECTED : ExitCondition.PREMATURE_DISCONNECT);
        } else if (status != BluetoothGatt.GATT_SUCCESS) {
            logger.warn("connection state {}, status {} ({})", newState, status, describeStatus(status));
            finish(ExitCondition.BAD_CONNECT_STATUS);
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        handler.removeCallbacks(discoverTimeout);
        lastStatus = status;
        if (status != BluetoothGatt.GATT_SUCCESS) {
            finish(ExitCondition.BAD_DISCOVER_SERVICES_STATUS);
        } else if (communication.getServiceUuids().isEmpty()) {
            finish(ExitCondition.NO_SERVICES);
        } else {
            ListenableFuture<Void> mtu = communication.requestMtu();
            mtu.addListener(() -> onMtuSettled(mtu), MoreExecutors.directExecutor());
        }
    }

    private void onMtuSettled(ListenableFuture<Void> mtu) {
        try {
            mtu.get();
        } catch (Exception e) {
            logger.warn("MTU request failed", e);
            finish(ExitCondition.REQUEST_MTU_FAILURE);
            return;
        }
        BluetoothGatt current = gatt;
        BluetoothDevice device = current != null ? current.getDevice() : null;
        if (requiresBonding && device != null && device.getBondState() != BluetoothDevice.BOND_BONDED) {
            if (!device.createBond()) {
                finish(ExitCondition.CREATE_BOND_FAILURE);
                return;
            }
            awaitBond(device, System.currentTimeMillis() + BOND_TIMEOUT_MS);
        } else {
            reportConnected();
        }
    }

    private void awaitBond(BluetoothDevice device, long deadline) {
        handler.postDelayed(() -> {
            int bondState = device.getBondState();
            if (bondState == BluetoothDevice.BOND_BONDED) {
                reportConnected();
            } else if (bondState == BluetoothDevice.BOND_NONE) {
                finish(ExitCondition.CREATE_BOND_NOT_FINISHED);
            } else if (System.currentTimeMillis() >= deadline) {
                finish(ExitCondition.CREATE_BOND_TIMEOUT);
            } else {
                awaitBond(device, deadline);
            }
        }, BOND_POLL_MS);
    }

    private void reportConnected() {
        if (!finished.get() && connected.compareAndSet(false, true)) {
            observer.onConnected(communication);
        }
    }

    /**
     * Ends the attempt once: stops the scan and timers, closes the GATT link and tells the
     * observer why.
     */
    private void finish(ExitCondition exitCondition) {
        if (!finished.compareAndSet(false, true)) {
            return;
        }
        int status = lastStatus;
        stopScan();
        handler.removeCallbacks(connectTimeout);
        handler.removeCallbacks(discoverTimeout);
        communication.disconnect();
        communication.close();
        BluetoothGatt current = gatt;
        if (current != null) {
            current.close();
        }
        logger.debug("attempt ended: {}", exitCondition);
        observer.onConnectionLost(exitCondition, status);
    }

    /**
     * The HCI error the stack reports as a GATT status, for the log.
     */
    static String describeStatus(int status) {
        if (status >= 0 && status < HciErrors.descriptions.length) {
            return HciErrors.descriptions[status];
        }
        return "GATT status " + status;
    }
}
