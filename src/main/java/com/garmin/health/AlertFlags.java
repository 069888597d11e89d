/*
 * Defines alert flags as single-bit short values (1, 2, 4 and 8) that can be combined, with name
 * lookups in both directions for each single flag.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Map;

public class AlertFlags {

    public static final short STIM = (short)1;

    public static final short TONE = (short)2;

    public static final short VIBE = (short)4;

    public static final short COOLDOWN = (short)8;

    public static final short INVALID = Constants.INVALID_SHORT;

    private static final Map<Short, String> NAMES = new HashMap<>();

    static {
        // putShortPair registers two code-to-name pairs in one call, so the four flags need two
        // calls.
        ShortKeyPredicate.putShortPair(STIM, (HashMap) NAMES, "STIM", TONE, "TONE");
        ShortKeyPredicate.putShortPair(VIBE, (HashMap) NAMES, "VIBE", COOLDOWN, "COOLDOWN");
    }

    /**
     * Only single flags have names. A combined value such as 3 (STIM plus TONE) returns an empty
     * string.
     */
    public static String nameOf(Short v) {
        if (NAMES.containsKey(v)) {
            return NAMES.get(v);
        }
        return "";
    }

    /**
     * Matching is exact and case-sensitive; an unknown name returns INVALID, not 0.
     */
    public static Short valueOf(String v) {
        for (Map.Entry<Short, String> en : NAMES.entrySet()) {
            if (en.getValue().equals(v)) {
                return en.getKey();
            }
        }
        return AlertFlags.INVALID;
    }

}
