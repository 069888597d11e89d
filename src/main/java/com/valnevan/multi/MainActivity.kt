/*
 * The activity that the front end's host opens. The front end asks it to start CompanionService,
 * and to connect to the Spotify app remote and move playback to this phone; it listens to the
 * watch's connection state through connectionSink.
 */
package com.valnevan.multi

import android.app.Activity
import android.content.Intent
import app.bridge2.connectToSpotifyAppRemote
import app.bridge2.switchToLocalDevice
import com.spotify.android.appremote.api.ConnectionParams
import io.flutter.plugin.common.EventChannel

class MainActivity : Activity() {
    companion object {
        /** The connected Spotify app remote; connectToSpotifyAppRemote sets it. */
        @Volatile var spotifyAppRemote: V3.f_2? = null
    }

    /** Where the watch's connection state goes to the front end, while it listens. */
    @Volatile var connectionSink: EventChannel.EventSink? = null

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

    /** Connects to the Spotify app remote unless connected, then moves playback to this phone. */
    suspend fun playOnThisPhone(params: ConnectionParams): Boolean {
        val remote = spotifyAppRemote?.takeIf { it.g } ?: connectToSpotifyAppRemote(params) ?: return false
        return remote.switchToLocalDevice()
    }
}
