/*
 * Maps the two workout intensity codes, 0 and 1, to their names and back through a static table
 * filled once when the class loads.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Map;

public class WorkoutIntensity {

    public static final short AEROBIC = 0;

    public static final short ANAEROBIC = 1;

    public static final short INVALID = Constants.INVALID_SHORT;

    private static final Map<Short, String> NAMES = new HashMap<>();

    static {
        ShortKeyPredicate.putShortPair(AEROBIC, (HashMap) NAMES, "AEROBIC", ANAEROBIC, "ANAEROBIC");
    }

    /**
     * Returns an empty string for codes not in the table, including INVALID.
     */
    public static String nameOf(Short v) {
        if (NAMES.containsKey(v)) {
            return NAMES.get(v);
        }
        return "";
    }

    /**
     * Searches the table linearly by exact, case-sensitive name. "ANAEROBIC" yields 1, while
     * "anaerobic" or null yields INVALID.
     */
    public static Short valueOf(String v) {
        for (Map.Entry<Short, String> en : NAMES.entrySet()) {
            if (en.getValue().equals(v)) {
                return en.getKey();
            }
        }
        return WorkoutIntensity.INVALID;
    }

}
