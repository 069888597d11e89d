/*
 * Maps short toggle codes to names and back, using one static HashMap filled at class load.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class ToggleStateCodec {
    public static final short DISABLED = 0;
    public static final short ENABLED = 1;

    public static final short DEFAULT_VALUE = Constants.DEFAULT_VALUE;

    /**
     * Declared as Map but created as HashMap, which the cast in the static block depends on.
     */
    private static final Map<Short, String> NAMES_BY_VALUE = new HashMap<>();

    static {
        // Insert by increasing value
        ShortKeyPredicate.putShortPair(
                DISABLED, (HashMap<Short, String>) NAMES_BY_VALUE, "DISABLE",
                ENABLED, "ENABLE"
        );
    }

    public static String nameOf(Short status) {
        // Unknown or null codes return an empty string rather than null.
        if (NAMES_BY_VALUE.containsKey(status)) {
            return NAMES_BY_VALUE.get(status);
        }
        return "";
    }

    public static Short codeOf(String field) {
        Set<Entry<Short, String>> itr = NAMES_BY_VALUE.entrySet();
        // Scans entries in the map's order; the first value equal to field wins, otherwise
        // DEFAULT_VALUE is returned.
        for (Entry<Short, String> entry : itr) {
            if (entry.getValue().equals(field)) {
                return entry.getKey();
            }
        }
        return DEFAULT_VALUE;
    }

}
