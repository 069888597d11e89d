package com.garmin.device.sharing.management.bluetooth

import org.slf4j.Logger
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.garmin.health.BluetoothConnectionListener

/**
 * Bond Receiver class to notify listener for any bond connection changes
 *
 * @property registered Limit to one registration
 * @property bondStateNames readable names of the bond states, used for logging
 * @property logger logger of this receiver
 *
 * @param listener BluetoothConnectionListener to receive callback for bond connection changes
 *
 */
class BluetoothBondingBroadcastReceiver(private val listener: BluetoothConnectionListener) : BroadcastReceiver() {

    private var registered = false
    private val bondStateNames = mapOf(
        BluetoothDevice.BOND_NONE to "NONE",
        BluetoothDevice.BOND_BONDED to "BONDED",
        BluetoothDevice.BOND_BONDING to "BOND_BONDING"
    )

    private val logger: Logger by lazy(BondReceiverLoggerProvider)

    /**
     * Registers this receiver once on the application context
     */
    fun register(context: Context) {
        try {
            val filter = IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
            if (!registered) {
                context.applicationContext.registerReceiver(this, filter)
            }
        } finally {
            registered = true
        }
    }

    fun unregister(context: Context) {
        if (registered) {
            context.applicationContext.unregisterReceiver(this)
            registered = false
        }
    }

    /**
     * Called whenever the bond state of a device has changed
     *
     */
    override fun onReceive(context: Context, intent: Intent) {
        val device = intent.getParcelableExtra<BluetoothDevice>(
            BluetoothDevice.EXTRA_DEVICE
        ) ?: return

        val bondState = intent.getIntExtra(
            BluetoothDevice.EXTRA_BOND_STATE,
            device.bondState
        )
        val previousBondState = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, -1)
        val deviceAddress = device.address
        val status = bondStateNames[bondState]
        val previousStatus = bondStateNames[previousBondState]

        logger.trace("onReceive device:$deviceAddress state: $status, previousState: $previousStatus")

        listener.onConnectionStateChanged(device, bondState, previousBondState)
    }
}
