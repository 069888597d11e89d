/*
 * A watch the app means to pair with or reconnect to: its address, whether it is already paired,
 * and, when it authenticates with keys of its own instead of system bonding, its auth, secret and
 * shared keys. A candidate built without keys names no service types of its own, so the client's
 * configured service types apply to it.
 */
package com.garmin.android.deviceinterface;

import com.garmin.android.deviceinterface.connection.ble.ServiceType;

public final class BluetoothDeviceCandidate {

    private final String macAddress;
    private final byte[] authKey;
    private final byte[] secretKey;
    private final byte[] sharedKey;
    private final boolean paired;

    public BluetoothDeviceCandidate(String macAddress) {
        this(macAddress, false);
    }

    public BluetoothDeviceCandidate(String macAddress, boolean paired) {
        this(macAddress, null, null, null, paired);
    }

    public BluetoothDeviceCandidate(String macAddress, byte[] authKey, byte[] secretKey, byte[] sharedKey, boolean paired) {
        this.macAddress = macAddress;
        this.authKey = authKey;
        this.secretKey = secretKey;
        this.sharedKey = sharedKey;
        this.paired = paired;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public byte[] getAuthKey() {
        return authKey;
    }

    public byte[] getSecretKey() {
        return secretKey;
    }

    public byte[] getSharedKey() {
        return sharedKey;
    }

    public boolean isPaired() {
        return paired;
    }

    /**
     * True when the watch authenticates with its own keys rather than through system bonding.
     */
    public boolean isGarminAuth() {
        return authKey != null;
    }

    public ServiceType[] getServiceTypes() {
        return null;
    }

    @Override
    public String toString() {
        return "[macAddress=" + macAddress + ", paired=" + paired + ", keys=" + (authKey != null) + "]";
    }
}
