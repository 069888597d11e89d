/*
 * Maps activity type codes to names and back, with TREADMILL as the only registered type. An
 * unknown code gives the empty string, and an unknown name gives DEFAULT_TYPE.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Map;

public class ActivityType {

    public static final int TREADMILL = 0;
    // Returned by codeOf when no type has the given name
    public static final int DEFAULT_TYPE = Constants.INVALID_INT;

    private static final Map<Integer, String> namesByType;
    static {
        namesByType = new HashMap<>();
        namesByType.put(TREADMILL, "TREADMILL");
    }

    public static String nameOf(Integer code) {
        return namesByType.containsKey(code) ? namesByType.get(code) : "";
    }

    /**
     * Matching is exact and case-sensitive, so "treadmill" yields DEFAULT_TYPE.
     */
    public static Integer codeOf(String name) {
        for (Map.Entry<Integer,String> entry : namesByType.entrySet()) {
            if (entry.getValue().equals(name)) {
                return entry.getKey();
            }
        }
        return DEFAULT_TYPE;
    }
}
