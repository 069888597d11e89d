/*
 * Maps the single known positioning value 1 to the name POSITIONING and back.
 * Constants.INVALID_LONG is used for anything unrecognized.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Map;

public class PositioningType {

    public static final long POSITIONING_DEFAULT = Constants.INVALID_LONG;
    public static final long POSITIONING_VALUE = 1L;

    private static final Map<Long, String> NAMES = new HashMap<>();

    static {
        NAMES.put(POSITIONING_VALUE, "POSITIONING");
    }
    
    /**
     * An unknown or null value gives an empty string.
     */
    public static String nameOf(Long value) {
        return NAMES.containsKey(value) ? NAMES.get(value) : "";
    }

    /**
     * Scans the map linearly. A null or unmatched name returns POSITIONING_DEFAULT.
     */
    public static Long valueOf(String name) {
        for (Map.Entry<Long, String> item : NAMES.entrySet()) {
            if (item.getValue().equals(name)) {
                return item.getKey();
            }
        }
        return POSITIONING_DEFAULT;
    }
}
