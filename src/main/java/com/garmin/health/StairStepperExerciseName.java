/*
 * Maps the single exercise type code 0 to STAIR_STEPPER and back, with INVALID for unknown names.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Map;

public class StairStepperExerciseName {
    public static final int STAIR_STEPPER = 0;
    public static final int INVALID = Constants.INVALID_INTEGER;
    private static final Map<Integer, String> nameMap;

    static {
        // The map is built in a local variable and only then assigned to the final field.
        Integer key = STAIR_STEPPER;
        HashMap<Integer, String> map = new HashMap<>();
        map.put(key, "STAIR_STEPPER");
        nameMap = map;
    }

    /**
     * Any key other than 0, including null, returns an empty string.
     */
    public static String nameOf(Integer type) {
        return nameMap.containsKey(type) ? nameMap.get(type) : "";
    }

    public static Integer valueOf(String name) {
        for (Map.Entry<Integer, String> entry : nameMap.entrySet()) {
            if (entry.getValue().equals(name)) {
                return entry.getKey();
            }
        }
        return INVALID;
    }
}
