/*
 * Maps monitoring type codes 0 to 5 to their constant names and back, using one static map filled
 * once when the class loads; toName and fromName only read that map.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Map;

public class MonitoringMetricType {

    public static final int DEFAULT_TYPE = Constants.INVALID_INT;
    public static final int INTENSITY_MINUTES = 0;
    public static final int STEP_COUNTER = 1;
    public static final int RESTING_HEART_RATE = 2;
    public static final int FLOORS_CLIMBED = 3;
    public static final int SLEEP = 4;
    public static final int MOVE_IQ = 5;
    private static final Map<Integer, String> namesByValue = new HashMap<>();

    static {
        // Each call passes two code-name pairs, and the codes repeat the constants above, so the
        // two must be kept in step.
        MapPairWriter.putPair(INTENSITY_MINUTES, (HashMap) namesByValue, "INTENSITY_MINUTES", STEP_COUNTER, "STEP_COUNTER");
        MapPairWriter.putPair(RESTING_HEART_RATE, (HashMap) namesByValue, "RESTING_HEART_RATE", FLOORS_CLIMBED, "FLOORS_CLIMBED");
        MapPairWriter.putPair(SLEEP, (HashMap) namesByValue, "SLEEP", MOVE_IQ, "MOVE_IQ");
    }

    public static String toName(Integer code) {
        // A null or unknown code gives an empty string rather than null, e.g. toName(7) returns
        // "".
        return namesByValue.containsKey(code) ? namesByValue.get(code) : "";
    }

    public static Integer fromName(String value) {
        for (Map.Entry<Integer, String> entry : namesByValue.entrySet()) {
            if (entry.getValue().equals(value)) {
                return entry.getKey();
            }
        }
        // Reached when no name matches exactly, including for a null argument.
        return DEFAULT_TYPE;
    }

}
