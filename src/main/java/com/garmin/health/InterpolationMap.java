/*
 * Maps an interpolation mode code to a text label and back. Only DEFAULT_MODE has a label,
 * "INTERPOLATED".
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Map;

public class InterpolationMap {
    private static final Map<Integer, String> LABELS = new HashMap<>();
    public static final int DEFAULT_MODE = 1;
    public static final int DEFAULT_VALUE = FitConstants.INVALID_VALUE;

    static {
        LABELS.put(DEFAULT_MODE, "INTERPOLATED");
    }

    public static String getLabel(Integer mode) {
        if (LABELS.containsKey(mode)) {
            return LABELS.get(mode);
        }
        // An unknown or null mode gets an empty label.
        return "";
    }

    public static Integer getCode(String label) {
        for (Map.Entry<Integer, String> entry: LABELS.entrySet()) {
            if (entry.getValue().equals(label)) {
                return entry.getKey();
            }
        }
        // With no matching label, including null, the result is DEFAULT_VALUE.
        return DEFAULT_VALUE;
    }
}
