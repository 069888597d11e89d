/*
 * Two-way lookup between single-bit music flag values and their constant names. A static map from
 * flag to name is filled once when the class loads. nameOf reads that map directly, while flagOf
 * scans all of its entries for a matching name.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Map;

public class MusicFlagNames {

    /**
     * Each flag is a distinct power of two, so several can be OR-ed into one long and tested with
     * bitwise AND.
     */
    public static final long PRESS_PLAY = 1;
    public static final long SWITCH_MUSIC_SOURCE = 2;
    public static final long MUSIC_CONTROL_LOAD = 4;
    public static final long MUSIC_APP_INSTALL = 8;
    public static final long MUSIC_APP_ACCOUNT_TOKEN = 16;
    public static final long PRESS_START_SYNC_MUSIC = 32;
    public static final long PRESS_SYNC_MUSIC_MANAGER = 64;
    public static final long MUSIC_END = 128;
    public static final long MUSIC_PLAYING_STATE_START = 256;
    public static final long MUSIC_PLAYING_STATE_END = 512;
    public static final long MUSIC_START = 1024;
    // Returned by flagOf when no flag has the given name
    public static final long DEFAULT_FLAG = Constants.INVALID_LONG;

    private static final Map<Long, String> namesByFlag;
    static {
        namesByFlag = new HashMap<>();
        namesByFlag.put(PRESS_PLAY, "PRESS_PLAY");
        namesByFlag.put(SWITCH_MUSIC_SOURCE, "SWITCH_MUSIC_SOURCE");
        namesByFlag.put(MUSIC_CONTROL_LOAD, "MUSIC_CONTROL_LOAD");
        namesByFlag.put(MUSIC_APP_INSTALL, "MUSIC_APP_INSTALL");
        namesByFlag.put(MUSIC_APP_ACCOUNT_TOKEN, "MUSIC_APP_ACCOUNT_TOKEN");
        namesByFlag.put(PRESS_START_SYNC_MUSIC, "PRESS_START_SYNC_MUSIC");
        namesByFlag.put(PRESS_SYNC_MUSIC_MANAGER, "PRESS_SYNC_MUSIC_MANAGER");
        namesByFlag.put(MUSIC_END, "MUSIC_END");
        namesByFlag.put(MUSIC_PLAYING_STATE_START, "MUSIC_PLAYING_STATE_START");
        namesByFlag.put(MUSIC_PLAYING_STATE_END, "MUSIC_PLAYING_STATE_END");
        namesByFlag.put(MUSIC_START, "MUSIC_START");
    }

    public static String nameOf(Long flag) {
        // Only single registered flags resolve. A combined value such as 3 (PRESS_PLAY with
        // SWITCH_MUSIC_SOURCE), any unknown value and null all give the empty string, never null.
        return namesByFlag.containsKey(flag) ? namesByFlag.get(flag) : "";
    }

    public static Long flagOf(String name) {
        // The scan is linear and exact. A null or differently cased name matches nothing, because
        // equals is called on the stored name.
        for (Map.Entry<Long,String> entry : namesByFlag.entrySet()) {
            if (entry.getValue().equals(name)) {
                return entry.getKey();
            }
        }
        // Reached only when no entry matched.
        return DEFAULT_FLAG;
    }
}
