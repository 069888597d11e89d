/*
 * Converts between Unix time and Garmin time by shifting with a fixed offset in seconds.
 */
package com.garmin.device.realtime.util;

// Converts timestamps between the Unix epoch and the Garmin epoch
public final class RealTimeDateUtil {

    private static final long EPOCH_DIFF_SECONDS = 631_065_600L; // diff between Garmin epoch and Unix epoch in seconds

    private RealTimeDateUtil() {
    }

    /**
     * Expects milliseconds and truncates them to whole seconds before shifting. For example,
     * 631065600000 ms becomes 631065600 s, which gives 0.
     */
    public static long convertUnixEpochToGarminEpoch(long unixEpoch) {
        return unixEpoch / 1000 - EPOCH_DIFF_SECONDS;
    }

    /**
     * Returns Unix seconds, not milliseconds.
     */
    public static long convertGarminEpochToUnixEpoch(long garminEpoch) {
        return garminEpoch + EPOCH_DIFF_SECONDS;
    }
}
