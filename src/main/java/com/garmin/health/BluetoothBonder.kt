/*
 * Adapts the platform BluetoothAdapter to BluetoothBondingManager. It keeps a set of rejected MAC
 * addresses that createBond refuses, and at most one bonding broadcast receiver at a time, swapped
 * under lock. createBond does not start bonding itself: it only returns the device when the device
 * is unbonded and not rejected.
 */
package com.garmin.health

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import com.garmin.device.sharing.management.bluetooth.BluetoothBondingBroadcastReceiver
import java.util.concurrent.CopyOnWriteArraySet

internal class BluetoothBonder(private val context: Context) : BluetoothBondingManager {

    private val logger: org.slf4j.Logger by lazy { org.slf4j.LoggerFactory.getLogger("BluetoothHelper") }
    private var bondingReceiver: BluetoothBondingBroadcastReceiver? = null
    /**
     * An empty array used only as the monitor for swapping bondingReceiver.
     */
    private val lock = ByteArray(0)
    /**
     * Addresses are only ever added here, so a rejection lasts for the lifetime of this instance.
     */
    private val rejectedAddresses = CopyOnWriteArraySet<String>()

    override fun rejectAddress(macAddress: String?) {
        synchronized(rejectedAddresses) {
            macAddress?.let { rejectedAddresses.add(it) }
        }
    }

    @Throws(BluetoothUnavailableException::class)
    override fun getBondedAddresses(): Collection<String> {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        // A missing adapter and a disabled adapter both throw, so callers never get an empty set
        // for either case.
        if (adapter == null || !adapter.isEnabled) {
            throw BluetoothUnavailableException()
        }

        val addresses = HashSet<String>()
        for (device in adapter.bondedDevices) {
            addresses.add(device.address)
        }
        return addresses
    }

    override fun registerBondingListener(bondingListener: BluetoothConnectionListener) {
        synchronized(lock) {
            // Unregisters the earlier receiver before replacing it, so two listeners are never
            // registered together.
            bondingReceiver?.unregister(context)

            val reciever = BluetoothBondingBroadcastReceiver(bondingListener)
            bondingReceiver = reciever
            reciever.register(context)
        }
    }

    @Suppress("DEPRECATION")
    override fun createBond(macAddress: String): BluetoothDevice? {
        synchronized(rejectedAddresses) {
            if(rejectedAddresses.contains(macAddress)) {
                logger.debug("device has already been rejected, do not try to create system bond")
                return null
            }
        }
        val adapter = BluetoothAdapter.getDefaultAdapter()
        adapter?.getRemoteDevice(macAddress)?.let { device ->
            if (device.bondState == BluetoothDevice.BOND_NONE) {
                return device
            }
        }
        return null
    }

    override fun unregisterBondingListener() {
        synchronized(lock) {
            bondingReceiver?.let { receiver ->
                receiver.unregister(context)
            }
        }
    }

    class BluetoothUnavailableException : Exception("BT is unavailable")
}
