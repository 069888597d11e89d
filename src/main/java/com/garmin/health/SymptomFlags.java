/*
 * Symptom values are long bit flags, each a distinct power of two from 1 to 256, plus NONE at 0
 * and INVALID taken from Constants.LONG_INVALID. A static map links each single flag to its name.
 * toName and fromName translate between flags and names in either direction, falling back to an
 * empty string or INVALID.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Map;

public class SymptomFlags {

    public static final long NONE = 0;
    public static final long RAPID_HEARTBEAT = 1;
    public static final long SKIPPED_HEARTBEAT = 2;
    public static final long FATIGUE = 4;
    public static final long SHORTNESS_OF_BREATH = 8;
    public static final long CHEST_TIGHTNESS = 16;
    public static final long FAINTING = 32;
    public static final long DIZZINESS = 64;
    public static final long OTHER = 128;
    public static final long NO_SYMPTOMS = 256;
    public static final long INVALID = Constants.LONG_INVALID;

    /**
     * Filled by an instance initializer of an anonymous HashMap subclass; INVALID has no entry.
     */
    private static final Map<Long, String> SYMPTOM_NAMES = new HashMap<Long, String>() {{
        put(NONE, "NONE");
        put(RAPID_HEARTBEAT, "RAPID_HEARTBEAT");
        put(SKIPPED_HEARTBEAT, "SKIPPED_HEARTBEAT");
        put(FATIGUE, "FATIGUE");
        put(SHORTNESS_OF_BREATH, "SHORTNESS_OF_BREATH");
        put(CHEST_TIGHTNESS, "CHEST_TIGHTNESS");
        put(FAINTING, "FAINTING");
        put(DIZZINESS, "DIZZINESS");
        put(OTHER, "OTHER");
        put(NO_SYMPTOMS, "NO_SYMPTOMS");
    }};

    /**
     * Only exact single values are found: a combined value such as 3 (RAPID_HEARTBEAT plus
     * SKIPPED_HEARTBEAT), INVALID or null all yield an empty string.
     */
    public static String toName(Long typeValue) {
        if (SYMPTOM_NAMES.containsKey(typeValue)) {
            return SYMPTOM_NAMES.get(typeValue);
        } else {
            return "";
        }
    }

    public static Long fromName(String name) {
        // Map iteration order is unspecified, but every name is unique, so the order does not
        // affect the result.
        for (Map.Entry<Long, String> entry : SYMPTOM_NAMES.entrySet()) {
            if (entry.getValue().equals(name)) return entry.getKey();
        }

        // Reached for any unknown, misspelled or null name, since equals(null) is false.
        return INVALID;
    }

}
