/*
 * Maps floor-climb exercise codes to names and back through one static map holding only
 * FLOOR_CLIMB at 0. getName gives "" for an unknown code, and fromName gives INVALID for an
 * unknown name.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Map;

public class FloorClimbExerciseName {
    public static final int FLOOR_CLIMB = 0;
    public static final int INVALID = InvalidValues.INT_VALUE;
    private static final Map<Integer, String> NAMES = new HashMap();

    public static String getName(Integer code) {
        Map<Integer, String> map = NAMES;
        return map.containsKey(code) ? map.get(code) : "";
    }

    public static Integer fromName(String name) {
        Map<Integer, String> map = NAMES;
        for (Integer key : map.keySet()) {
            // equals is called on the stored name, so a null argument matches nothing and yields
            // INVALID.
            if (map.get(Integer.valueOf(key.intValue())).equals(name)) {
                return Integer.valueOf(key.intValue());
            }
        }
        return Integer.valueOf(INVALID);
    }

    static {
        NAMES.put(Integer.valueOf(FLOOR_CLIMB), "FLOOR_CLIMB");
    }
}
