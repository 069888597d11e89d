/*
 * Names the three single-bit calibration flags held as long values, mapping a flag to its name and
 * back through one static table filled at class load.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Map;

public class CalibrationFlags {
    public static final long CAL_START = 0x00000001;
    public static final long MOVE_HAND = 0x00000002;
    public static final long CAL_COMPLETE = 0x00000004;

    public static final long DEFAULT_FLAG = CodeTableDefaults.N0;
    
    //Lookup table to find the symbolic name for a given value
    private static final Map<Long, String> NAMES_BY_VALUE = new HashMap<>();
    static {
        NAMES_BY_VALUE.put(CAL_START, "CAL_START");
        NAMES_BY_VALUE.put(MOVE_HAND, "MOVE_HAND");
        NAMES_BY_VALUE.put(CAL_COMPLETE, "CAL_COMPLETE");
    }

    /**
     * Values other than 0x1, 0x2 or 0x4, including combined masks and null, give an empty string.
     */
    public static String nameOf(Long value) {
        if (NAMES_BY_VALUE.containsKey(value)) {
            return NAMES_BY_VALUE.get(value);
        }
        
        return "";
    }

    /**
     * A name with no exact, case-sensitive match returns DEFAULT_FLAG.
     */
    public static Long fromName(String name) {
        for (Map.Entry<Long, String> entry : NAMES_BY_VALUE.entrySet()) {
            if (entry.getValue().equals(name)) {
                return entry.getKey();
            }
        }
        
        return DEFAULT_FLAG;
    }
}
