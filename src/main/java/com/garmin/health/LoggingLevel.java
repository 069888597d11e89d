/*
 * Defines four verbosity presets, each pairing a glogger level with a health sdk level, which
 * HealthSDKLogging copies into its static fields.
 */
package com.garmin.health;

import android.util.Log;

/**
 * Log level for the Health SDK, pairing a glogger level with a health sdk level.
 */
public enum LoggingLevel {
    /**
     * Both values fall from QUIET to VERBOSE: glogger from Integer.MAX_VALUE down to
     * Integer.MIN_VALUE, and health sdk from Log.WARN (5) through Log.DEBUG (3), then 1 and 0.
     */
    QUIET(Integer.MAX_VALUE, Log.WARN),
    NORMAL(30000, Log.DEBUG),
    DEBUG(10000, 1),
    VERBOSE(Integer.MIN_VALUE, 0);

    private final int gloggerLevel;
    private final int healthSdkLevel;

    LoggingLevel(int gloggerLevel, int healthSdkLevel) {
        this.gloggerLevel = gloggerLevel;
        this.healthSdkLevel = healthSdkLevel;
    }

    public int getGloggerLevelInt() {
        return this.gloggerLevel;
    }

    public int getHealthSdkLevelInt() {
        return this.healthSdkLevel;
    }
}
