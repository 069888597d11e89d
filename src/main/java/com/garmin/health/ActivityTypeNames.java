/*
 * Maps short activity-type codes to names and back through one static map, which the static block
 * fills with the single SHOOTING entry.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class ActivityTypeNames {
    public static final short SHOOTING = 1;
    public static final short DEFAULT_CODE = Constants.DEFAULT_CODE;
    private static final Map<Short, String> NAMES_BY_CODE = new HashMap();

    public ActivityTypeNames() {
    }

    public static String nameOf(Short code) {
        return NAMES_BY_CODE.containsKey(code) ? NAMES_BY_CODE.get(code) : "";
    }

    /**
     * Searches by name and returns the first matching code, or DEFAULT_CODE when none matches, so
     * an unknown name and a null name both give DEFAULT_CODE.
     */
    public static Short codeOf(String name) {
        Iterator iterator = NAMES_BY_CODE.entrySet().iterator();

        Entry _pair;
        do {
            if (!iterator.hasNext()) {
                return DEFAULT_CODE;
            }

            _pair = (Entry)iterator.next();
        } while(!((String)_pair.getValue()).equals(name));

        return (Short)_pair.getKey();
    }

    static {
        NAMES_BY_CODE.put(Short.valueOf(SHOOTING), "SHOOTING");
    }
}
