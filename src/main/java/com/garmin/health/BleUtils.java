/*
 * Static helpers for BLE classes: one builds a uniform log tag from a class name, an object's hash
 * code and optional extra text, and the other obtains the Bluetooth adapter through a Context.
 */
package com.garmin.health;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.text.TextUtils;

/**
 * Contains functions to assist BLE-specific operations.
 *
 */
public final class BleUtils {
    public static final String LOG_PREFIX = "BLE#";

    /**
     * Formats a log tag to standardize on all BLE classes.
     *
     * @param className
     *            The class name pre-requisite.
     * @param _this
     *            The instance to reference the HEX value of.
     * @param additionalInfo
     *            Any additional info to supply.
     *
     * @return formatted log tag
     */
    public static String formatLogTag(String className,
            Object _this, String additionalInfo) {
        // For className "Scanner" and a hashCode of 255, the tag is "BLE#Scanner@ff"; a negative
        // hashCode is widened to long first, so -1 prints as ffffffffffffffff, and a null _this
        // throws NullPointerException.
        final StringBuilder tag = new StringBuilder(LOG_PREFIX).append(className).append("@")
            .append(Long.toHexString(_this.hashCode()));

        // TextUtils.isEmpty is true for both null and "", so either one leaves off the bracketed
        // suffix.
        if (!TextUtils.isEmpty(additionalInfo)) {
            tag.append(" [").append(additionalInfo).append("]");
        }

        return tag.toString();
    }

    /**
     * Retrieves the android Bluetooth Adapter from the BluetoothManager, falling back
     * to the default adapter if no manager is available.
     *
     * @param _this
     *            The context used to retrieve the adapter for.
     *
     * @return Bluetooth Adapter
     */
    public static BluetoothAdapter getBluetoothAdapter(Context _this) {
        BluetoothManager localBluetoothManager =
            (BluetoothManager)_this.getSystemService(Context.BLUETOOTH_SERVICE);

        // getSystemService can return null, in which case the default adapter is returned instead;
        // that adapter may itself be null on devices without Bluetooth.
        if (localBluetoothManager != null) {
            return localBluetoothManager.getAdapter();
        }
    	return BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * The private constructor prevents this static-only class from being instantiated.
     */
    private BleUtils() { }
}
