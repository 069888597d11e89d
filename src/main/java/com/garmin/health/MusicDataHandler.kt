/*
 * Bridges music control between a connected device and the phone's music player. Capability and
 * control messages are routed by id to handlers that run on a background coroutine scope. Each
 * handler acknowledges through the responder, then subscribes, unsubscribes or dispatches a
 * command through MusicManager. process must run first, because it stores the messenger that
 * sendMediaEntityUpdate later uses to push length-prefixed frames back. remove cancels the scope
 * and all pending work.
 */
package com.garmin.health

import com.garmin.android.gncs.ActionConverter
import com.garmin.android.music.MusicManager
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * This class is responsible for messages with id [MUSIC_CAPABILITIES_ID]
 * and [MUSIC_CONTROL_MESSAGE_ID].
 *
 * It handles the music related events as they occur through the current active
 * session music player.
 */
internal class MusicDataHandler(private val profile: DeviceInfo) : GfdiConnectionHandler,
    GfdiRequestListener {
    /**
     * Assigned only in process; if sendMediaEntityUpdate runs before that, the access throws
     * inside its try and is only logged.
     */
    private lateinit var messenger: GfdiMessageChannel

    /**
     * The SupervisorJob keeps one failing handler coroutine from cancelling the others.
     */
    private val scope =
        NamedScopeFactory.createNamedScope("MusicDataHandler", Dispatchers.IO + SupervisorJob())

    override fun getIds(): Set<Int> = setOf(
            7,
            52)

    override fun remove(connectionId: String) {
        // The connectionId is ignored, and once cancelled, the scope starts no further launched
        // work.
        scope.cancel("MusicDataHandler closed")
    }

    override fun onMessageReceived(id: Int, payload: ByteArray, responder: GfdiRequestResponder) {
        when (id) {
            MUSIC_CONTROL_MESSAGE_ID -> onMusicControlMessageReceived(payload, responder)
            MUSIC_CAPABILITIES_ID -> onMusicControlCapabilitiesReceived(payload, responder)
        }
    }

    override fun process(deviceInfo: DeviceInfo, messenger: GfdiMessageChannel) {
        this.messenger = messenger

        // Both ids are requested right away, so the device replies through onMessageReceived.
        messenger.sendMessage(MUSIC_CAPABILITIES_ID, this)
        messenger.sendMessage(MUSIC_CONTROL_MESSAGE_ID, this)
    }

    fun onMusicControlMessageReceived(payload: ByteArray, responder: GfdiRequestResponder) = scope.launch {
        try {
            GncsLog.logInfo("MusicDataHandler.onMusicControlMessageReceived -> command: ${payload.firstOrNull()}")

            // An empty command is rejected with LENGTH_ERROR and nothing is dispatched.
            if (payload.isEmpty()) {
                responder.writeEmpty(AckStatus.LENGTH_ERROR)
                return@launch
            }

            // The ACK goes out before the command is dispatched, so a failing dispatch is only
            // logged and the device still sees success.
            responder.writeEmpty(AckStatus.ACK)
            // Only the first byte is used as the command code, and any further bytes are ignored.
            MusicManager.getInstance().dispatchCommand(MusicCommand.fromCode(payload[0]))
        } catch (t: Exception) {
            GncsLog.logError("MusicDataHandler.onMusicControlMessageReceived", t)
        }
    }

    fun onMusicControlCapabilitiesReceived(payload: ByteArray, responder: GfdiRequestResponder) = scope.launch {
        try {
            GncsLog.logInfo("MusicDataHandler.onMusicControlCapabilitiesReceived -> capability flags: ${payload.firstOrNull()}")

            // An empty payload falls back to flags 0x7F, so the player is subscribed rather than
            // unsubscribed.
            val capabilityFlags = if (payload.isNotEmpty()) payload[0] else 0x7F.toByte()

            val output = ByteArrayOutputStream()
            val capabilityCmds = byteArrayOf(
                MusicCommand.TOGGLE_PLAY_PAUSE.code,
                MusicCommand.SKIP_TO_NEXT_ITEM.code,
                MusicCommand.SKIP_TO_PREVIOUS_ITEM.code,
                MusicCommand.VOLUME_UP.code,
                MusicCommand.VOLUME_DOWN.code
            )

            // The reply is a count byte followed by the codes, so five commands give a six-byte
            // payload.
            output.writeUnsignedByte(capabilityCmds.size)
            output.write(capabilityCmds)

            responder.write(AckStatus.ACK, output.toByteArray())

            // With an empty model name, the coroutine returns after the ACK, with no subscribe or
            // unsubscribe.
            val appIdentifier = profile.modelName.ifEmpty { return@launch }
            // A zero flags byte means unsubscribe, and any other value subscribes with those
            // flags.
            if (capabilityFlags.toInt() != 0) {
                MusicManager.getInstance().subscribe(appIdentifier, capabilityFlags, MusicTrackFilter(this@MusicDataHandler))
            } else {
                MusicManager.getInstance().unsubscribe(appIdentifier)
            }
        } catch (t: Exception) {
            GncsLog.logError("MusicDataHandler.onMusicControlCapabilitiesReceived", t)
        }
    }

    fun sendMediaEntityUpdate(entityUpdates: List<PacketFrame>) {
        // The frames are serialized on the caller's thread, so the list is read before the
        // coroutine starts.
        val outStream = ByteArrayOutputStream()
        for (b in entityUpdates) {
            val payload = b.toBytes()
            // Each frame gets one length byte, and ByteArrayOutputStream keeps only the low eight
            // bits of the int, so a 10-byte frame is written as 0x0A followed by its 10 bytes.
            outStream.write(payload.size)
            outStream.write(payload)
        }

        scope.launch {
            try {
                val payload = outStream.toByteArray()
                messenger.writeBytes(MEDIA_ENTITY_UPDATE_ID, payload)
                GncsLog.logInfo("MusicDataHandler.sendMediaEntityUpdate -> sent entity update(s), size: ${payload.size} byte(s), payload: ${ActionConverter.toDebugString(payload)}")
            } catch (t: Exception) {
                GncsLog.logError("MusicDataHandler.sendMediaEntityUpdate", t)
            }
        }
    }

    companion object {
        // Protocol specific constants
        const val MEDIA_ENTITY_UPDATE_ID: Int = 0x13B9
        const val MUSIC_CONTROL_MESSAGE_ID: Int = 0x13B1
        const val MUSIC_CAPABILITIES_ID: Int = 0x13B2
    }
}
