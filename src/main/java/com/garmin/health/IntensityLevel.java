/*
 * Names the short intensity codes and maps between codes and names through a static lookup table.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Map;

public class IntensityLevel {
    public static final short BODY_WEIGHT = 0;
    public static final short LIGHT = 1;
    public static final short MODERATE = 2;
    public static final short HEAVY = 3;
    public static final short VERY_HEAVY = 4;
    public static final short INVALID = CodeTableDefaults.INVALID_SHORT;
    /**
     * Created as a HashMap, so the casts in the static block succeed. It is filled once, when the
     * class loads.
     */
    private static final Map<Short, String> NAMES = new HashMap<>();

    public static String getName(Short code) {
        // An unknown code, such as 5, gives an empty string instead of null.
        return NAMES.containsKey(code) ? NAMES.get(code) : "";
    }

    /**
     * Scans the entries one by one. A name that matches no value returns INVALID.
     */
    public static Short codeOf(String name) {
        for (Map.Entry<Short, String> entry : NAMES.entrySet()) {
            if (entry.getValue().equals(name)) {
                return entry.getKey();
            }
        }

        return INVALID;
    }

    static {
        ShortKeyPredicate.putShortPair(BODY_WEIGHT, (HashMap<Short, String>) NAMES, "BODY_WEIGHT", LIGHT, "LIGHT");
        ShortKeyPredicate.putShortPair(MODERATE, (HashMap<Short, String>) NAMES, "MODERATE", HEAVY, "HEAVY");
        NAMES.put(VERY_HEAVY, "VERY_HEAVY");
    }
}
