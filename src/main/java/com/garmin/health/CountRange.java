/*
 * Maps the two count range codes, 1 and 2, to their labels and back. INVALID comes from
 * Constants.INVALID_RANGE rather than the INVALID_ENUM used by the other code tables.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Map;

public class CountRange {

    public static final short ONE_TO_FOUR = 1;
    public static final short FIVE_TO_EIGHT = 2;
    public static final short INVALID = Constants.INVALID_RANGE;

    private static final Map<Short, String> labels = new HashMap<>();

    public static String getLabel(final Short key) {
        if (labels.containsKey(key)) {
            return labels.get(key);
        }

        // Codes with no entry, including 0, give an empty string.
        return "";
    }

    public static Short fromLabel(final String label) {
        for (Map.Entry<Short, String> entry : labels.entrySet()) {
            if (entry.getValue().equals(label)) {
                return entry.getKey();
            }
        }

        // A label with no matching entry falls through to INVALID.
        return INVALID;
    }

    static {
        ShortKeyPredicate.putShortPair(ONE_TO_FOUR, (HashMap) labels, "ONE_TO_FOUR", FIVE_TO_EIGHT, "FIVE_TO_EIGHT");
    }
}
