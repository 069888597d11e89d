/*
 * Maps single-bit GNSS system values to display names and back, using one static map filled at
 * class load.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Map;

public class GnssSystems {
    /**
     * Each constant is a distinct single bit: 1, 2, 4, 8, 16.
     */
    public static final long GPS = 1L;
    public static final long GLONASS = 2L;
    public static final long GALILEO = 4L;
    public static final long QZSS = 8L;
    public static final long BEIDOU = 16L;
    public static final long NONE = Constants.INVALID_LONG;

    private static final Map<Long, String> NAMES = new HashMap<>();

    static {
        NAMES.put(GPS, "GPS");
        NAMES.put(GLONASS, "GLONASS");
        NAMES.put(GALILEO, "GALILEO");
        NAMES.put(QZSS, "QZSS");
        NAMES.put(BEIDOU, "BEIDOU");
    }

    public static String getName(Long system) {
        // Looks up the exact key only, so a combined value such as 3 (GPS and GLONASS) or null
        // returns "".
        return NAMES.containsKey(system) ? NAMES.get(system) : "";
    }

    public static Long fromName(String name) {
        // Performs a linear, case-sensitive scan of the stored names; a name with no match, or
        // null, returns NONE.
        for (Map.Entry<Long, String> next : NAMES.entrySet()) {
            if (next.getValue().equals(name)) {
                return next.getKey();
            }
        }
        return NONE;
    }
}
