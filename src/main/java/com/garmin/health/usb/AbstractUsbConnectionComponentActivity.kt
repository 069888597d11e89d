/*
 * Same USB lifecycle wiring, built on androidx ComponentActivity. The first intent goes to
 * handleIntent in onCreate, and later intents go to processIntent. The receiver follows resume and
 * pause, and every connection is closed when the activity is destroyed.
 */
package com.garmin.health.usb

import android.content.Intent
import android.os.Bundle

import androidx.activity.ComponentActivity

import com.garmin.health.UsbHandlerDelegate

abstract class AbstractUsbConnectionComponentActivity : ComponentActivity() {

    private val connectionHandler = UsbDeviceConnectionHandler()

    /**
     * The handler's listener is updated before the backing field, so reading this property returns
     * whatever the handler is using.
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
        // A new intent delivered to an already-running instance is processed here instead of
        // recreating the activity.
        connectionHandler.onUsbIntent(intent, this)
    }

    override fun onPause() {
        super.onPause()
        connectionHandler.unregisterReceiver(this)
    }

    override fun onResume() {
        super.onResume()
        connectionHandler.registerReceiver(this)
    }

}
