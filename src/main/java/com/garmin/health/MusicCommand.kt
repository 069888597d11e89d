/*
 * A music command from the watch. The code is the command's byte on the wire (the remote command
 * ids of Bluetooth media control: play 0, toggle play/pause 2, next 3, previous 4, volume up 5,
 * volume down 6); keyCode is the Android media key that carries it out on the phone, or
 * KEYCODE_UNKNOWN where there is none.
 */
package com.garmin.health

import android.view.KeyEvent

enum class MusicCommand(val code: Byte, val keyCode: Int) {
    PLAY(0, KeyEvent.KEYCODE_MEDIA_PLAY),
    TOGGLE_PLAY_PAUSE(2, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE),
    SKIP_TO_NEXT_ITEM(3, KeyEvent.KEYCODE_MEDIA_NEXT),
    SKIP_TO_PREVIOUS_ITEM(4, KeyEvent.KEYCODE_MEDIA_PREVIOUS),
    VOLUME_UP(5, KeyEvent.KEYCODE_VOLUME_UP),
    VOLUME_DOWN(6, KeyEvent.KEYCODE_VOLUME_DOWN);

    companion object {
        /** The command with this wire code, or null for a code the phone does not handle. */
        @JvmStatic
        fun fromCode(code: Byte): MusicCommand? = entries.firstOrNull { it.code == code }
    }
}
