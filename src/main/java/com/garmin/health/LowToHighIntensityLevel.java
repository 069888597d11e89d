/*
 * Holds the intensity codes 0 to 3 and looks up in both directions between a code and its label.
 * The static block fills the map once, when the class loads, two entries per putShortPair call.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Map;

public class LowToHighIntensityLevel {

    public static final short ULTRA_LOW = 0;
    public static final short LOW = 1;
    public static final short MEDIUM = 2;
    public static final short HIGH = 3;
    public static final short INVALID = Constants.INVALID_ENUM;

    private static final Map<Short, String> labels = new HashMap<>();

    public static String getLabel(final Short key) {
        // An unknown or null key gives an empty string rather than null.
        if (labels.containsKey(key)) {
            return labels.get(key);
        }

        return "";
    }

    public static Short fromLabel(final String label) {
        for (Map.Entry<Short, String> entry : labels.entrySet()) {
            if (entry.getValue().equals(label)) {
                return entry.getKey();
            }
        }

        // fromLabel scans every entry; a label with no match, null included, returns INVALID.
        return INVALID;
    }

    static {
        ShortKeyPredicate.putShortPair(ULTRA_LOW, (HashMap) labels, "ULTRA_LOW", LOW, "LOW");
        ShortKeyPredicate.putShortPair(MEDIUM, (HashMap) labels, "MEDIUM", HIGH, "HIGH");
    }
}
