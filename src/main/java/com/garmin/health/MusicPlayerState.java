/*
 * Code of the music_player_state field of the music_player_event message. The tree and the public
 * FIT format name none of its states, so only the invalid code 0xff is named; fromCode returns
 * INVALID for any code it does not know, as SoundType does.
 */
package com.garmin.health;

public enum MusicPlayerState {
    INVALID((short) 0xff);

    protected short code;

    MusicPlayerState(short code) {
        this.code = code;
    }

    public static MusicPlayerState fromCode(Short code) {
        for (MusicPlayerState state : values()) {
            if (code.shortValue() == state.code) {
                return state;
            }
        }
        return INVALID;
    }

    public short getCode() {
        return code;
    }
}
