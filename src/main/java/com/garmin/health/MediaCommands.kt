/*
 * Turns a MusicCommand's key code into a press-and-release pair of media-button key events. It
 * delivers them either as explicit ordered broadcasts to the default music player's component or
 * through AudioManager.dispatchMediaKeyEvent. The public methods are thin wrappers over private
 * helpers that share one lazily created logger and look up the AudioManager on every call. A key
 * code of KEYCODE_UNKNOWN, a missing receiver or a missing audio manager ends in a log line, and
 * nothing is sent.
 */
package com.garmin.health

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.session.PlaybackState
import android.util.SparseArray
import android.view.KeyEvent
import com.garmin.android.music.MusicSettings
import org.slf4j.Logger

/**
 * Dispatches the concrete Android media-control events that back [MusicCommand].
 */
object MediaCommands {

    /**
     * Created on first access by MediaLoggerFactory; lazy's default mode synchronizes that first
     * creation across threads.
     */
    private val LOGGER: Logger by lazy(MediaLoggerFactory)

    /**
     * Maps each PlaybackState constant to a readable name for logging; the initial capacity of 12
     * matches the twelve entries, so filling it does not grow the array.
     */
    private val KEY_STATE_NAMES = SparseArray<String>(12).apply {
        append(PlaybackState.STATE_NONE, "NONE")
        append(PlaybackState.STATE_STOPPED, "STOPPED")
        append(PlaybackState.STATE_PAUSED, "PAUSED")
        append(PlaybackState.STATE_PLAYING, "PLAYING")
        append(PlaybackState.STATE_FAST_FORWARDING, "FAST_FORWARDING")
        append(PlaybackState.STATE_REWINDING, "REWINDING")
        append(PlaybackState.STATE_BUFFERING, "BUFFERING")
        append(PlaybackState.STATE_ERROR, "ERROR")
        append(PlaybackState.STATE_CONNECTING, "CONNECTING")
        append(PlaybackState.STATE_SKIPPING_TO_PREVIOUS, "SKIPPING_TO_PREVIOUS")
        append(PlaybackState.STATE_SKIPPING_TO_NEXT, "SKIPPING_TO_NEXT")
        append(PlaybackState.STATE_SKIPPING_TO_QUEUE_ITEM, "SKIPPING_TO_QUEUE_ITEM")
    }

    /**
     * Serves as the initializer for the lazy LOGGER, so the tagged logger is fetched only when
     * something is first logged.
     */
    private object MediaLoggerFactory : () -> Logger {
        override fun invoke(): Logger = LogFacade.getLogger("MC#MusicCommandRunner")
    }

    /** Returns the audio manager used while dispatching music commands. */
    fun getAudioManager(context: Context): AudioManager? = findAudioManager(context)

    /** Returns the Android playback state names keyed by state value. */
    fun getStateNames(): SparseArray<String> = KEY_STATE_NAMES

    /** Returns the logger used for music command execution. */
    fun getLogger(): Logger = LOGGER

    /** Broadcasts a media-button event to the default music receiver. */
    fun broadcastMediaKey(context: Context, command: MusicCommand) {
        sendMediaBroadcast(context, command)
    }

    /** Dispatches a media-button event through [AudioManager]. */
    fun sendMediaKey(context: Context, command: MusicCommand) {
        dispatchMediaKey(context, command)
    }

    /**
     * The as? cast makes a missing or unexpected service come back as null instead of throwing.
     */
    private fun findAudioManager(context: Context): AudioManager? {
        return context.applicationContext.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
    }

    /**
     * Sends two ordered broadcasts, a key-down and then a key-up, which together form one button
     * press for the receiver.
     */
    private fun sendMediaBroadcast(context: Context, command: MusicCommand) {
        val receiver = MusicSettings.getDefaultMusicPlayer(context)

        // MusicSettings may report no default player; then nothing is broadcast and only a debug
        // line is logged.
        if (receiver != null) {
            // KEYCODE_UNKNOWN means the command has no media key, so the broadcast is skipped
            // rather than carrying a meaningless event.
            if (command.keyCode == KeyEvent.KEYCODE_UNKNOWN) {
                LOGGER.debug("$command (media broadcast) -> cannot determine key event")
                return
            }
            LOGGER.debug("$command (media broadcast)")

            // One uptime timestamp is both the down time and the event time of both events, so the
            // up event refers to the same press.
            val downEvent = android.os.SystemClock.uptimeMillis()
            val downIntent = Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(
                    Intent.EXTRA_KEY_EVENT,
                    KeyEvent(downEvent, downEvent, KeyEvent.ACTION_DOWN, command.keyCode, 0)
                )
                .setComponent(receiver)

            // setComponent limits delivery to the default player; the null permission, receiver,
            // handler, data and extras and RESULT_OK are only the broadcast's initial values.
            context.applicationContext.sendOrderedBroadcast(
                downIntent,
                null,
                null,
                null,
                Activity.RESULT_OK,
                null,
                null
            )

            val upIntent = Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(
                    Intent.EXTRA_KEY_EVENT,
                    KeyEvent(downEvent, downEvent, KeyEvent.ACTION_UP, command.keyCode, 0)
                )
                .setComponent(receiver)

            // Sent after the down intent, so the receiver sees the press begin and then end, in
            // that order.
            context.applicationContext.sendOrderedBroadcast(
                upIntent,
                null,
                null,
                null,
                Activity.RESULT_OK,
                null,
                null
            )
        } else {
            LOGGER.debug("$command (media broadcast) -> cannot determine default music player")
        }
    }

    /**
     * Relies on the system's media-key routing instead of a fixed receiver, so the event goes to
     * whatever currently handles media keys.
     */
    private fun dispatchMediaKey(context: Context, command: MusicCommand) {
        val audio = findAudioManager(context)

        if (audio != null) {
            if (command.keyCode != KeyEvent.KEYCODE_UNKNOWN) {
                LOGGER.info("$command (media key event)")
                // Down then up again forms one full press; unlike the broadcast path, an unknown
                // key code here is logged at warn level.
                audio.dispatchMediaKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, command.keyCode))
                audio.dispatchMediaKeyEvent(KeyEvent(KeyEvent.ACTION_UP, command.keyCode))
            } else {
                LOGGER.warn("$command (media key event) -> cannot determine key event")
            }
        } else {
            LOGGER.debug("$command -> no audio manager")
        }
    }
}
