/*
 * Holds a count of seconds measured from the 1989 reference instant and converts it to and from
 * java.util.Date by adding or removing EPOCH_OFFSET_MS, so the Date constructor and getDate undo
 * each other up to whole seconds. A static name table maps MIN_TIMESTAMP to "MIN" and serves
 * nameOf and fromName in both directions. The count changes only through addSeconds, which moves
 * values that lie below MIN_TIMESTAMP.
 */
package com.garmin.health;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * A date time stored as seconds offset from 00:00 Dec 31 1989 UTC.
 * Values below {@link #MIN_TIMESTAMP} can still be shifted with {@link #addSeconds(long)}.
 */
public class FitDateTime {
    /**
     * addSeconds leaves any value at or above this one unchanged; it is also the only entry in the
     * name table.
     */
    public static final long MIN_TIMESTAMP = 0x10000000;

    /**
     * The duration in milliseconds between the beginning of the epoch and the minimum date time 00:00:00 UTC, 31 Dec, 1989
     */
    public static final long EPOCH_OFFSET_MS = 631065600000L;

    /**
     * Error-value date time
     */
    public static final long INVALID_TIMESTAMP = Constants.INVALID_DATE_TIME;

    private static final Map<Long, String> NAMES = new HashMap<>();
    static {
        NAMES.put(MIN_TIMESTAMP, "MIN");
    }

    /**
     * Returns the name of the date time.
     *
     * @param value the date time value, see {@link FitDateTime} for valid values
     *
     * @return the name of the date time, or "" if {@code value} doesn't represent a valid date time constant
     */
    public static String nameOf(Long value) {
        // Returns "" for every value except MIN_TIMESTAMP; a null value also gives "" because
        // containsKey(null) finds no such key in this HashMap.
        return NAMES.containsKey(value) ? NAMES.get(value) : "";
    }

    /**
     * Returns the value of the date time with the provided name, or {@link #INVALID_TIMESTAMP} if the name doesn't
     * represent a valid date time name.
     *
     * @param name the name of the date time
     * @return the value of the date time, or {@link #INVALID_TIMESTAMP} if there isn't a matching date time value
     */
    public static Long fromName(String name) {
        // Linear scan comparing names with equals, so matching is case-sensitive, and a null name
        // never matches and yields INVALID_TIMESTAMP.
        for (Map.Entry<Long, String> entry : NAMES.entrySet()) {
            if (entry.getValue().equals(name)) {
                return entry.getKey();
            }
        }

        return INVALID_TIMESTAMP;
    }

    private long seconds;

    public FitDateTime(long timeInSeconds) {
        seconds = timeInSeconds;
    }

    public FitDateTime(Date date) {
        // Integer division drops the sub-second part: a Date 2500 ms past the reference gives 2,
        // and one 1500 ms before it gives -1, not -2.
        seconds = (date.getTime() - EPOCH_OFFSET_MS) / 1000;
    }

    public boolean matchesValue(DateTime dateTime) {
        // Long.equals is true only when getTimestamp yields a Long with the same value.
        return this.getSeconds().equals(dateTime.getTimestamp());
    }

    public void addSeconds(long secondsToAdd) {
        if (seconds < MIN_TIMESTAMP) {
            seconds += secondsToAdd;
        }
    }

    public Date getDate() {
        // Multiplies back to milliseconds and re-adds the offset: 0 seconds gives 631065600000 ms,
        // the reference instant itself.
        return new Date((seconds * 1000) + EPOCH_OFFSET_MS);
    }

    public Long getSeconds() {
        return seconds;
    }

    /** The raw FIT timestamp a message stores: the seconds since the reference. */
    public Long getTimestamp() {
        return seconds;
    }

    @Override
    public String toString() {
        // Date.toString formats in the JVM's default time zone.
        return getDate().toString();
    }
}
