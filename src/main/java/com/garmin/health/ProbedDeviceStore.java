/*
 * Remembers which device addresses have been probed, in the shared preferences named
 * ConnectionManager.PREFS_NAME, so a probe is not repeated across restarts until pairing clears it.
 */
package com.garmin.health;

import android.content.Context;
import android.content.SharedPreferences;

public class ProbedDeviceStore {
    /** The same preferences file as ConnectionManager.PREFS_NAME. */
    private static final String PREFS_NAME = "com.garmin.android.deviceinterface.prefs";
    private static final String KEY_PREFIX = "probed_";

    private final SharedPreferences prefs;

    public ProbedDeviceStore(Context context) {
        this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public boolean isProbed(String macAddress) {
        return prefs.getBoolean(KEY_PREFIX + macAddress, false);
    }

    public void markProbed(String macAddress) {
        prefs.edit().putBoolean(KEY_PREFIX + macAddress, true).apply();
    }

    public void clearProbed(String macAddress) {
        prefs.edit().remove(KEY_PREFIX + macAddress).apply();
    }
}
