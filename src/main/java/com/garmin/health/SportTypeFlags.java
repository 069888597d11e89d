/*
 * Names single-bit sport flags held in a short and converts between a flag and its name through
 * one static map.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Map;

public class SportTypeFlags {
    /**
     * Each constant is a distinct power of two, so flags can be combined in one mask.
     */
    public static final short RUNNING = 1;
    public static final short CYCLING = 2;
    public static final short SWIMMING = 4;
    public static final short RESERVED_3 = 8;
    public static final short RESERVED_4 = 16;
    public static final short RESERVED_5 = 32;
    public static final short MFTR_SPECIFIC_6 = 64;
    public static final short MFTR_SPECIFIC_7 = 128;
    public static final short INVALID = Constants.INVALID_SHORT;
    private static final Map<Short, String> nameMap = new HashMap<>();

    static {
        // Each call passes two key/name pairs along with the map, so four calls cover all eight
        // bits; only single-bit keys are passed.
        ShortKeyPredicate.putShortPair(
                (short) RUNNING, (HashMap) nameMap, "RUNNING", (short) CYCLING, "CYCLING");
        ShortKeyPredicate.putShortPair(
                (short) SWIMMING, (HashMap) nameMap, "SWIMMING", (short) RESERVED_3, "RESERVED_3");
        ShortKeyPredicate.putShortPair(
                (short) RESERVED_4, (HashMap) nameMap, "RESERVED_4", (short) RESERVED_5, "RESERVED_5");
        ShortKeyPredicate.putShortPair(
                (short) MFTR_SPECIFIC_6, (HashMap) nameMap, "MFTR_SPECIFIC_6", (short) MFTR_SPECIFIC_7, "MFTR_SPECIFIC_7");
    }

    /**
     * Matches the exact key only, so an unknown value or null yields an empty string rather than
     * null.
     */
    public static String nameOf(Short type) {
        return nameMap.containsKey(type) ? nameMap.get(type) : "";
    }

    /**
     * Scans every entry for an exact, case-sensitive name and returns INVALID when none matches.
     */
    public static Short valueOf(String name) {
        for (Map.Entry<Short, String> entry : nameMap.entrySet()) {
            if (entry.getValue().equals(name)) {
                return entry.getKey();
            }
        }
        return INVALID;
    }
}
