/*
 * Converts timestamps between the Garmin epoch (1989-12-31 UTC) and the Unix epoch by adding or
 * subtracting a fixed offset in seconds. Both directions first reduce the input to whole seconds,
 * apply the offset, and then convert to the requested TimeUnit. toDateTime turns a Garmin seconds
 * count into a UTC OffsetDateTime.
 */
package com.garmin.health;

import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.concurrent.TimeUnit;

/**
 * Utility functions for dealing with Garmin time.
 */
public final class GarminTimeUtils {
    // Just used as a convenience instance to add seconds to for epoch conversion.
    private static final OffsetDateTime GARMIN_EPOCH = OffsetDateTime.of(1989, 12, 31, 0, 0, 0, 0, ZoneOffset.UTC);

    // (GARMIN_EPOCH - UNIX_EPOCH) in seconds.  i.e. number of seconds to add to Garmin time to get unix time.
    private static final long EPOCH_OFFSET_SECONDS = 631065600;

    /**
     * Converts a timestamp from Garmin epoch time to unix time.
     * @param duration timestamp to be converted
     * @param durationTimeUnit the {@link TimeUnit} to interpret the given duration
     * @param outTimeUnit the {@link TimeUnit} to convert to.
     * @return the converted duration in the provided out {@link TimeUnit}
     */
    public static long toUnixTime(long duration, TimeUnit durationTimeUnit, TimeUnit outTimeUnit) {
        // toSeconds truncates, so 1500 milliseconds becomes 1 second, and sub-second precision is
        // lost before the offset is applied.
        long durationSeconds = durationTimeUnit.toSeconds(duration);
        // For example, Garmin time 0 seconds becomes 631065600 Unix seconds, which is 631065600000
        // when outTimeUnit is MILLISECONDS.
        return outTimeUnit.convert(durationSeconds + EPOCH_OFFSET_SECONDS, TimeUnit.SECONDS);
    }

    /**
     * Converts given seconds duration to OffsetDateTime
     * @param durationSeconds number of seconds to convert to DateTime
     * @return an OffsetDateTime the provided number of seconds after GARMIN_EPOCH.
     */
    public static OffsetDateTime toDateTime(long durationSeconds) {
        // The result keeps the UTC offset of GARMIN_EPOCH.
        return GARMIN_EPOCH.plusSeconds(durationSeconds);
    }

    /**
     * Converts a timestamp from unix to garmin epoch time.
     * @param duration timestamp to be converted
     * @param durationTimeUnit the {@link TimeUnit} to interpret the given duration
     * @param outTimeUnit the {@link TimeUnit} to convert to.
     * @return the converted duration in the provided out {@link TimeUnit}
     */
    public static long toGarminTime(long duration, TimeUnit durationTimeUnit, TimeUnit outTimeUnit) {
        long durationSeconds = durationTimeUnit.toSeconds(duration);
        // Unix times earlier than the Garmin epoch produce negative results.
        return outTimeUnit.convert(durationSeconds - EPOCH_OFFSET_SECONDS, TimeUnit.SECONDS);
    }
}
