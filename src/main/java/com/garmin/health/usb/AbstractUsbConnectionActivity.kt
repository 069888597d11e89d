/*
 * Base activity that ties a private UsbDeviceConnectionHandler to the Android lifecycle. The
 * launching intent is handled in onCreate and later intents in onNewIntent. The handler's receiver
 * is registered only while the activity is resumed, and all connections are closed in onDestroy.
 */
package com.garmin.health.usb

import android.content.Intent
import android.os.Bundle

import com.garmin.health.UsbHandlerDelegate

import androidx.fragment.app.FragmentActivity

abstract class AbstractUsbConnectionActivity : FragmentActivity() {

    private val connectionHandler = UsbDeviceConnectionHandler()

    /**
     * The setter passes the delegate to the handler as its listener before storing it, so the two
     * always match.
     */
    public var usbHandlerDelegate: UsbHandlerDelegate? = null
        set(value) {
            connectionHandler.listener = value
            field = value
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        connectionHandler.handleIntent(intent, this)
    }

    override fun onDestroy() {
        super.onDestroy()
        connectionHandler.closeAll()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        connectionHandler.onUsbIntent(intent, this)
    }

    override fun onPause() {
        super.onPause()
        // Unregistering here pairs with the registration in onResume, so the receiver is active
        // only while the activity is in the foreground.
        connectionHandler.unregisterReceiver(this)
    }

    override fun onResume() {
        super.onResume()
        connectionHandler.registerReceiver(this)
    }

}
