/*
 * Holds start mode codes as short constants and a static code-to-name table used for lookups both
 * ways.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Map;

public class StartMode {
    public static final short MANUALLY_DISABLED = 4;
    public static final short MANUALLY_ENABLED = 3;
    public static final short MANUAL = 0;
    public static final short RADAR_ENABLED = 2;
    public static final short TIMER_START_STOP = 1;
    public static final short UNKNOWN = InvalidValues.SHORT_VALUE;
    private static final Map<Short, String> NAMES = new HashMap();

    /**
     * Returns the empty string rather than null for codes missing from the table.
     */
    public static String getName(Short code) {
        Map<Short, String> map = NAMES;
        return map.containsKey(code) ? map.get(code) : "";
    }

    /**
     * Linear search by exact, case-sensitive name; a null or unmatched name yields UNKNOWN, e.g.
     * "RADAR_ENABLED" gives 2.
     */
    public static Short fromName(String name) {
        Map<Short, String> map = NAMES;
        for (Short code : map.keySet()) {
            if (map.get(code).equals(name)) {
                return code;
            }
        }
        return UNKNOWN;
    }

    static {
        NAMES.put(Short.valueOf(MANUAL), "MANUAL");
        NAMES.put(Short.valueOf(TIMER_START_STOP), "TIMER_START_STOP");
        NAMES.put(Short.valueOf(RADAR_ENABLED), "RADAR_ENABLED");
        NAMES.put(Short.valueOf(MANUALLY_ENABLED), "MANUALLY_ENABLED");
        NAMES.put(Short.valueOf(MANUALLY_DISABLED), "MANUALLY_DISABLED");
    }
}
