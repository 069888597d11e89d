/*
 * Names single-bit calculation flags held as long values and converts between a flag and its name
 * through one static table filled when the class loads. nameOf looks the value up directly, while
 * fromName scans the table and falls back to DEFAULT_FLAG.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Map;

public class CalculationFlags {
    public static final long DISABLE_TOLERANCES = 0x00000001;
    public static final long CALCULATE_DURING_STOPS = 0x00000002;
    public static final long STANDARD_PR = 0x00000004;
    public static final long DISPLAY_ON_DEVICE = 0x00000008;
    public static final long NEW_RECORD_TO_DISPLAY = 0x00000010;

    public static final long DEFAULT_FLAG = CodeTableDefaults.N0;
    
    //Lookup table to find the symbolic name for a given value
    private static final Map<Long, String> NAMES_BY_VALUE = new HashMap<>();
    static {
        NAMES_BY_VALUE.put(DISABLE_TOLERANCES, "DISABLE_TOLERANCES");
        NAMES_BY_VALUE.put(CALCULATE_DURING_STOPS, "CALCULATE_DURING_STOPS");
        NAMES_BY_VALUE.put(STANDARD_PR, "STANDARD_PR");
        NAMES_BY_VALUE.put(DISPLAY_ON_DEVICE, "DISPLAY_ON_DEVICE");
        NAMES_BY_VALUE.put(NEW_RECORD_TO_DISPLAY, "NEW_RECORD_TO_DISPLAY");
    }

    /**
     * Only the five single bits are keys, so a combined mask such as 0x3, or a null value, finds
     * no entry and yields an empty string.
     */
    public static String nameOf(Long value) {
        if (NAMES_BY_VALUE.containsKey(value)) {
            return NAMES_BY_VALUE.get(value);
        }
        
        return "";
    }

    /**
     * The match is exact and case-sensitive, and a null name matches nothing.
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
