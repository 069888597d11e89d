/*
 * Maps the two toggle codes, 0 and 1, to DISABLED and ENABLED and back through one static map
 * filled when the class loads.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Map;

public class ToggleStateCodes {

    public static final short DISABLED = (short) 0;
    public static final short ENABLED = (short) 1;
    public static final short DEFAULT_VALUE = Constants.INVALID_SHORT;
    private static final Map<Short, String> namesByValue = new HashMap<>();

    static {
        ShortKeyPredicate.putShortPair((short) DISABLED, (HashMap) namesByValue, "DISABLED", (short) ENABLED, "ENABLED");
    }

    public static String toName(Short code) {
        return namesByValue.containsKey(code) ? namesByValue.get(code) : "";
    }

    /**
     * Name matching is exact and case-sensitive, so any other string, including null, returns
     * DEFAULT_VALUE.
     */
    public static Short fromName(String value) {
        for (Map.Entry<Short, String> entry : namesByValue.entrySet()) {
            if (entry.getValue().equals(value)) {
                return entry.getKey();
            }
        }
        return DEFAULT_VALUE;
    }

}
