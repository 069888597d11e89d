/*
 * Keeps the Bluetooth Classic links of paired devices: pair lets an address in and starts
 * accepting RFCOMM connections on the configuration's BTC service UUID, and the acceptor hands
 * each accepted socket here, where it is kept only for a paired address. disconnect, unpair,
 * disconnectAll and stop close the sockets, and a closed link is reported to the callback with
 * Integer.MIN_VALUE (ConnectionManager.DISCONNECT_REASON_APP). The address set and socket map are guarded by lock.
 */
package com.garmin.health;

import android.bluetooth.BluetoothSocket;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DeviceLinkManager implements BluetoothClassicAcceptor.AcceptorDelegate {
    private final Logging.Logger log;
    private final ResponseHandler callback;
    private final BluetoothClassicAcceptor acceptor;
    private final Object lock = new byte[0];
    private final Set<String> pairedAddresses = new HashSet<>();
    private final Map<String, BluetoothSocket> sockets = new HashMap<>();

    public DeviceLinkManager(Context context, ResponseHandler callback, ClientConfiguration config) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        } else if (callback == null) {
            throw new IllegalArgumentException("callback is null");
        } else if (config == null || config.getBtcUuid() == null) {
            throw new IllegalArgumentException("configuration has no BTC UUID");
        }
        this.log = Logging.LoggerFactory.getLogger(ObjectDescriptions.describe("GDI#", "BtcManager", this));
        this.callback = callback;
        this.acceptor = new BluetoothClassicAcceptor(context, config.getBtcUuid());
    }

    public void pair(String macAddress, ClientConfiguration config) {
        synchronized (lock) {
            pairedAddresses.add(macAddress);
        }
        acceptor.start(this);
    }

    public void unpair(String macAddress, ClientConfiguration config) {
        synchronized (lock) {
            pairedAddresses.remove(macAddress);
        }
        disconnect(macAddress);
    }

    /**
     * Accepts connections again, as after Bluetooth comes back on, when any address is paired.
     */
    public void reconnect() {
        boolean anyPaired;
        synchronized (lock) {
            anyPaired = !pairedAddresses.isEmpty();
        }
        if (anyPaired) {
            acceptor.start(this);
        }
    }

    public boolean isConnected(String macAddress) {
        BluetoothSocket socket;
        synchronized (lock) {
            socket = sockets.get(macAddress);
        }
        return socket != null && socket.isConnected();
    }

    public void disconnect(String macAddress) {
        BluetoothSocket socket;
        synchronized (lock) {
            socket = sockets.remove(macAddress);
        }
        if (socket != null) {
            Closeables.closeAllReturningError(socket);
            callback.notifyMessage(macAddress, Integer.MIN_VALUE, SessionMode.PERSISTENT);
        }
    }

    public void disconnectAll() {
        List<String> addresses;
        synchronized (lock) {
            addresses = new ArrayList<>(sockets.keySet());
        }
        for (String macAddress : addresses) {
            disconnect(macAddress);
        }
    }

    /**
     * Stops accepting and closes every link; paired addresses stay, so reconnect resumes.
     */
    public void stop() {
        acceptor.stop();
        disconnectAll();
    }

    @Override
    public boolean onDeviceConnected(String macAddress, BluetoothSocket socket) {
        BluetoothSocket previous;
        synchronized (lock) {
            if (!pairedAddresses.contains(macAddress)) {
                log.info("Declining Bluetooth Classic connection from unpaired " + macAddress);
                return false;
            }
            previous = sockets.put(macAddress, socket);
        }
        if (previous != null && previous != socket) {
            Closeables.closeAllReturningError(previous);
        }
        log.info("Bluetooth Classic link up: " + macAddress);
        return true;
    }

    @Override
    public void onError(Exception e) {
        log.error("Bluetooth Classic accept failed", e);
    }
}
