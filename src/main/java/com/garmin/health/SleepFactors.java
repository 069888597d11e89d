/*
 * Names sleep-factor flags held in a long and converts between a single flag and its name.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Map;

public class SleepFactors {
    /**
     * Each constant is a distinct power of two, so factors can be combined in one mask.
     */
    public static final long LIGHT = 1;
    public static final long SLEEP = 2;
    public static final long PHYSICAL_ACTIVITY = 4;
    public static final long CAFFEINE = 8;
    public static final long MELATONIN = 16;
    public static final long NAPS = 32;
    public static final long NUTRITION = 64;
    public static final long INVALID = Constants.INVALID_LONG;
    private static final Map<Long, String> nameMap = new HashMap<>();

    static {
        // Only single-bit keys are stored, so a combined mask such as 5, which is LIGHT plus
        // PHYSICAL_ACTIVITY, has no name.
        Long key = LIGHT;
        nameMap.put(key, "LIGHT");
        key = SLEEP;
        nameMap.put(key, "SLEEP");
        key = PHYSICAL_ACTIVITY;
        nameMap.put(key, "PHYSICAL_ACTIVITY");
        key = CAFFEINE;
        nameMap.put(key, "CAFFEINE");
        key = MELATONIN;
        nameMap.put(key, "MELATONIN");
        key = NAPS;
        nameMap.put(key, "NAPS");
        key = NUTRITION;
        nameMap.put(key, "NUTRITION");
    }

    /**
     * Looks up the exact key only; unknown keys and null return an empty string.
     */
    public static String nameOf(Long type) {
        return nameMap.containsKey(type) ? nameMap.get(type) : "";
    }

    /**
     * Scans the entries for an exact, case-sensitive name and falls back to INVALID.
     */
    public static Long valueOf(String name) {
        for (Map.Entry<Long, String> entry : nameMap.entrySet()) {
            if (entry.getValue().equals(name)) {
                return entry.getKey();
            }
        }
        return INVALID;
    }
}
