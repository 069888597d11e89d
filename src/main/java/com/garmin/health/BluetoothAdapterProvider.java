/*
 * The phone's Bluetooth as the connection managers ask about it: the adapter, whether there is
 * one and whether it is on, which transports the phone supports, and whether a device is bonded.
 */
package com.garmin.health;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.pm.PackageManager;

public final class BluetoothAdapterProvider {

    private BluetoothAdapterProvider() {
    }

    public static BluetoothAdapter getAdapter(Context context) {
        return BleUtils.getBluetoothAdapter(context);
    }

    public static boolean isAvailable(Context context) {
        return getAdapter(context) != null;
    }

    public static boolean isEnabled(Context context) {
        BluetoothAdapter adapter = getAdapter(context);
        return adapter != null && adapter.isEnabled();
    }

    public static boolean isBleAvailable(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public static boolean isClassicAvailable(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH);
    }

    public static boolean isBonded(BluetoothDevice device) {
        return device != null && device.getBondState() == BluetoothDevice.BOND_BONDED;
    }
}
