/*
 * Implements KeyValueStore by passing every key, passkey and lookup for a connection id on to the
 * AuthRegistry singleton, so this object stores no keys itself. Only contains uses the Bluetooth
 * stack: it resolves the connection id to a remote device.
 */
package com.garmin.health

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.os.Build

internal class BleBondStore (context: Context, private val macAddress: String) : KeyValueStore {
    private val applicationContext : Context = context.applicationContext

    override fun getBytes(connectionId: String): ByteArray? =
        AuthRegistry.getInstance().getAuthKey(connectionId)

    override fun putKeyedBytes(
        connectionId: String,
        ltk: ByteArray,
        ediv: ByteArray,
        randomNumber: ByteArray,
    ) {
        AuthRegistry.getInstance()
            .registerAuthenticatedDevice(connectionId, ltk, ediv, randomNumber)
    }

    override fun putBytes(connectionId: String, passkey: ByteArray) {
        AuthRegistry.getInstance().setOobPasskey(connectionId, passkey)
    }

    /**
     * Both putRecord overloads request a passkey through the registry; this one passes a resource
     * id, the other passes null in its place.
     */
    override fun putRecord(connectionId: String, resId: Int, passkeyHandler: PasskeyKeySink) {
        AuthRegistry.getInstance().requestPasskey(connectionId, passkeyHandler, resId)
    }

    override fun putRecord(connectionId: String, passkeyHandler: PasskeyKeySink) {
        AuthRegistry.getInstance().requestPasskey(connectionId, passkeyHandler, null)
    }

    override fun getData(connectionId: String): ByteArray? =
        AuthRegistry.getInstance().getSharedKey(connectionId)

    override fun getHeader(connectionId: String): ByteArray? =
        AuthRegistry.getInstance().getSecretKey(connectionId)

    override fun contains(connectionId: String): Boolean {
        // getRemoteDevice expects a Bluetooth hardware address, so the connection id must be one;
        // an invalid address makes it throw IllegalArgumentException.
        val device =
            BleUtils.getBluetoothAdapter(applicationContext)
                .getRemoteDevice(connectionId)

        // Always true on VIVO phones, otherwise true while the device is not bonded
        return if (Build.MANUFACTURER?.uppercase()  == "VIVO")
            true
        else
            device.bondState != BluetoothDevice.BOND_BONDED
    }
}
