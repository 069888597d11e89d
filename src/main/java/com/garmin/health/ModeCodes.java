/*
 * Keeps a two-way lookup between short mode codes and their names in one static map filled at
 * class load. nameOf reads it by key, codeOf scans it by value, and each returns a fallback
 * instead of null when nothing matches.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Map;

public class ModeCodes {
    public static final short NONE = 1;
    public static final short SLOW = 2;
    public static final short MEDIUM = 4;
    public static final short FAST = 8;

    public static final short DEFAULT = Constants.SHORT_INVALID;

    private static final Map<Short, String> NAMES = new HashMap<>();

    static {
        ShortKeyPredicate.putShortPair(NONE, (HashMap<Short, String>) NAMES, "NONE", SLOW, "SLOW");
        ShortKeyPredicate.putShortPair(MEDIUM, (HashMap<Short, String>) NAMES, "MEDIUM", FAST, "FAST");
    }

    public static String nameOf(Short code) {
        final Map<Short, String> names = ModeCodes.NAMES;

        // A code with no entry yields the empty string instead of null.
        if (names.containsKey(code)) {
            return names.get(code);
        }
        return "";
    }

    public static Short codeOf(String name) {
        for (Map.Entry<Short, String> entry : ModeCodes.NAMES.entrySet()) {
            if (entry.getValue().equals(name)) {
                return entry.getKey();
            }
        }
        // Reached for unmatched names and for null, since equals never matches null.
        return DEFAULT;
    }
}
