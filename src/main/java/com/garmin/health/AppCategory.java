/*
 * Defines application categories as single-bit short flags (1, 2, 4, 8 and 16), with name lookups
 * in both directions. INVALID comes from Constants.INVALID_FLAGS.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Map;

public class AppCategory {

    public static final short BUSINESS = 1;

    public static final short LOCATION = 2;

    public static final short ENTERTAINMENT = 4;

    public static final short SMS = 8;

    public static final short OTHER = 16;

    public static final short INVALID = Constants.INVALID_FLAGS;

    private static final Map<Short, String> NAMES = new HashMap<>();

    static {
        ShortKeyPredicate.putShortPair(BUSINESS, (HashMap) NAMES, "BUSINESS", LOCATION, "LOCATION");
        ShortKeyPredicate.putShortPair(ENTERTAINMENT, (HashMap) NAMES, "ENTERTAINMENT", SMS, "SMS");
        // OTHER is the odd fifth flag, so it is added directly rather than through the pairwise
        // helper.
        NAMES.put(OTHER, "OTHER");
    }

    /**
     * Only single categories have names. A combined value such as 3 returns an empty string.
     */
    public static String nameOf(Short v) {
        if (NAMES.containsKey(v)) {
            return NAMES.get(v);
        }
        return "";
    }

    /**
     * Matching is exact and case-sensitive; an unknown name returns INVALID.
     */
    public static Short valueOf(String v) {
        for (Map.Entry<Short, String> en : NAMES.entrySet()) {
            if (en.getValue().equals(v)) {
                return en.getKey();
            }
        }
        return AppCategory.INVALID;
    }

}
