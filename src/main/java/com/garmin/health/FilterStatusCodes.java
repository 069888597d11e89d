/*
 * Maps three fixed filter status codes to their names and back through one static map, filled once
 * in the static initializer, so both lookups always see the same pairs.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Map;

/**
 * Specifies the types of filter status codes.
 */
public class FilterStatusCodes {
    public static final short FILTER_STATUS;
    public static final short DROPPED_BEAT;
    public static final short FALLING_NOT_RISING;
    public static final short defaultStatus;
    private static final Map<Short, String> statusNames;

    public FilterStatusCodes() {
    }

    /**
     * An unknown or null code gives an empty string rather than null.
     */
    public static String getName(Short code) {
        return statusNames.containsKey(code) ? statusNames.get(code) : "";
    }

    /**
     * Scans every entry because the map is keyed by code. A name with no match, including null,
     * returns the default status taken from Constants.
     */
    public static Short getCode(String name) {
        for (Map.Entry<Short, String> entry : statusNames.entrySet()) {
            if (entry.getValue().equals(name)) {
                return entry.getKey();
            }
        }
        return defaultStatus;
    }

    static {
        FILTER_STATUS = 7;
        DROPPED_BEAT = 64;
        FALLING_NOT_RISING = 128;
        defaultStatus = Constants.DEFAULT_STATUS;
        statusNames = new HashMap();
        statusNames.put((short) 7, "FILTER_STATUS");
        statusNames.put((short) 64, "DROPPED_BEAT");
        statusNames.put((short) 128, "FALLING_NOT_RISING");
    }
}
