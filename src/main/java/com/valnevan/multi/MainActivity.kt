/*
 * The activity that the front end's host opens. The front end asks it to start CompanionService,
 * list, scan for and forget devices, and connect to the Spotify app remote and move playback to
 * this phone; it listens to the watch's connection state through connectionSink.
 */
package com.valnevan.multi

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.bridge2.DeviceInfoMapper
import app.bridge2.DeviceUnpairer
import app.bridge2.MacAddressFilter
import app.bridge2.connectToSpotifyAppRemote
import app.bridge2.switchToLocalDevice
import app.firebase.bridge.PluginRunnable
import com.garmin.health.ConnectionState
import com.garmin.health.Device
import com.garmin.health.DeviceConnectionStateListener
import com.garmin.health.DeviceManager
import com.garmin.health.GarminDeviceScanner
import com.garmin.health.ScannedDevice
import com.garmin.health.bluetooth.FailureCode
import com.spotify.android.appremote.api.ConnectionParams
import com.spotify.android.appremote.api.SpotifyAppRemote
import io.flutter.plugin.common.EventChannel

class MainActivity : Activity(), EventChannel.StreamHandler {
    companion object {
        /** The connected Spotify app remote; connectToSpotifyAppRemote sets it. */
        @Volatile var spotifyAppRemote: SpotifyAppRemote? = null
    }

    /** Where the watch's connection state goes to the front end, while it listens. */
    @Volatile var connectionSink: EventChannel.EventSink? = null

    /** Tells the front end each change of the watch's link, by its ConnectionState name. */
    private val connectionStateListener = object : DeviceConnectionStateListener {
        override fun onDeviceConnected(device: Device) = emitConnectionState(ConnectionState.CONNECTED.name)
        override fun onDeviceConnectionFailed(device: Device, failureCode: FailureCode) = emitConnectionState(ConnectionState.DISCONNECTED.name)
        override fun onDeviceDisconnected(device: Device) = emitConnectionState(ConnectionState.DISCONNECTED.name)
    }

    fun emitConnectionState(state: String) {
        Handler(Looper.getMainLooper()).post(PluginRunnable(3, this, state))
    }

    private val handler = Handler(Looper.getMainLooper())

    /** Registers the connection-state listener once the device manager exists, looking again each tenth of a second until then. */
    private val registerConnectionStateListener = object : Runnable {
        override fun run() {
            val manager = runCatching { DeviceManager.deviceManager }.getOrNull()
            if (manager != null) manager.addConnectionStateListener(connectionStateListener) else handler.postDelayed(this, 100)
        }
    }

    /** The front end starts listening: the connection state goes to its sink, once the device manager exists. */
    override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
        connectionSink = events
        handler.removeCallbacks(registerConnectionStateListener)
        registerConnectionStateListener.run()
    }

    override fun onCancel(arguments: Any?) {
        connectionSink = null
        handler.removeCallbacks(registerConnectionStateListener)
        runCatching { DeviceManager.deviceManager }.getOrNull()?.removeConnectionStateListener(connectionStateListener)
    }

    /** Starts the service with the licence and user, then its streaming from the device, if one is given. */
    fun startCompanionService(license: String?, userId: String?, deviceAddress: String?) {
        startForegroundService(
            Intent(this, CompanionService::class.java).putExtra("LICENSE", license).putExtra("USER_ID", userId)
        )
        if (deviceAddress != null) {
            startForegroundService(
                Intent(this, CompanionService::class.java).setAction("START_STREAMING")
                    .putExtra("USER_ID", userId).putExtra("DEVICE_ADDRESS", deviceAddress)
            )
        }
    }

    fun stopStreaming(deviceAddress: String?) {
        startService(
            Intent(this, CompanionService::class.java).setAction("STOP_STREAMING").putExtra("DEVICE_ADDRESS", deviceAddress)
        )
    }

    /** The paired devices, each as its address and friendly name. */
    fun pairedDevices(): List<Map<String, String>> =
        DeviceManager.deviceManager.getPairedDevices().orEmpty().map(DeviceInfoMapper())

    /** Scans for devices other than the one at [pairedAddress]; each one found goes to [found]. */
    fun scanForDevices(pairedAddress: String, found: (ScannedDevice) -> Unit): GarminDeviceScanner {
        val filter = MacAddressFilter(pairedAddress)
        val scanner = object : GarminDeviceScanner() {
            override fun onScannedDevice(scannedDevice: ScannedDevice) {
                if (filter(scannedDevice)) found(scannedDevice)
            }

            override fun onScanFailed(errorCode: Int?) {
                Log.e("MainActivity", "Scan failed: $errorCode")
            }
        }
        DeviceManager.deviceManager.registerGarminDeviceScanner(scanner)
        return scanner
    }

    /** Forgets the paired device at [address]; null when there is none. */
    fun forgetDevice(address: String): Any? =
        DeviceManager.deviceManager.getDevice(address)?.let(DeviceUnpairer(DeviceManager.deviceManager))

    /** Connects to the Spotify app remote unless connected, then moves playback to this phone. */
    suspend fun playOnThisPhone(params: ConnectionParams): Boolean {
        val remote = spotifyAppRemote?.takeIf { it.g } ?: connectToSpotifyAppRemote(params) ?: return false
        return remote.switchToLocalDevice()
    }
}
