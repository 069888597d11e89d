/*
 * Two-way lookup between short state codes and their names, built once at class load in
 * NAMES_BY_VALUE.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class EnableStateCodec {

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
        // A null or unknown code is absent from the map and gives an empty string.
        if (NAMES_BY_VALUE.containsKey(status)) {
            return NAMES_BY_VALUE.get(status);
        }
        return "";
    }

    public static Short codeOf(String field) {
        Set<Entry<Short, String>> itr = NAMES_BY_VALUE.entrySet();
        // Linear scan with exact, case-sensitive equals; a null or unmatched name falls through to
        // DEFAULT_VALUE.
        for (Entry<Short, String> entry : itr) {
            if (entry.getValue().equals(field)) {
                return entry.getKey();
            }
        }
        return DEFAULT_VALUE;
    }

}
