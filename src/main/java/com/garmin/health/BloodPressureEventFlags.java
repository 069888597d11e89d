/*
 * Maps single-bit blood pressure event flags to names and back through one static map filled when
 * the class loads. Unknown names give NONE_FLAG, and unknown or combined flags give an empty
 * string.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Map;

public class BloodPressureEventFlags {

    /**
     * The flags are powers of two, so events combine by OR: BLOOD_START_FLAG | CHECK_VALUE_FLAG is
     * 17, which has no name.
     */
    public static final long BLOOD_START_FLAG = 1L;
    public static final long BLOOD_END_FLAG = 2L;
    public static final long PRESS_SYMPTOM_FLAG = 4L;
    public static final long SELECT_CATEGORY_FLAG = 8L;
    public static final long CHECK_VALUE_FLAG = 16L;
    public static final long NONE_FLAG = InvalidValues.INVALID_LONG;

    public static String getFlagName(Long flag) {
        return namesByFlag.containsKey(flag) ? namesByFlag.get(flag) : "";
    }

    public static Long getFlag(String flagStr) {
        for (Map.Entry<Long, String> e : namesByFlag.entrySet()) {
            // An exact, case-sensitive match; a null flagStr matches nothing.
            if (e.getValue().equals(flagStr)) {
                return e.getKey();
            }
        }
        return NONE_FLAG;
    }

    private static final Map<Long, String> namesByFlag = new HashMap<>();
    static {
        namesByFlag.put(BLOOD_START_FLAG, "BLOOD_START");
        namesByFlag.put(BLOOD_END_FLAG, "BLOOD_END");
        namesByFlag.put(PRESS_SYMPTOM_FLAG, "PRESS_SYMPTOM");
        namesByFlag.put(SELECT_CATEGORY_FLAG, "SELECT_CATEGORY");
        namesByFlag.put(CHECK_VALUE_FLAG, "CHECK_VALUE");
    }
}
