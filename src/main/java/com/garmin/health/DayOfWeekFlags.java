/*
 * Maps single-bit day flags to upper-case day names and back through one static map filled when
 * the class loads; a value with several bits set has no name.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Map;

public class DayOfWeekFlags {

    /**
     * Each flag is a distinct power of two, so days combine by OR: MONDAY_FLAG | FRIDAY_FLAG is
     * 17, and getDayName returns an empty string for 17.
     */
    public static final long MONDAY_FLAG = 1L;
    public static final long TUESDAY_FLAG = 2L;
    public static final long WEDNESDAY_FLAG = 4L;
    public static final long THURSDAY_FLAG = 8L;
    public static final long FRIDAY_FLAG = 16L;
    public static final long SATURDAY_FLAG = 32L;
    public static final long SUNDAY_FLAG = 64L;
    public static final long NONE_FLAG = InvalidValues.INVALID_LONG;

    public static String getDayName(Long flag) {
        return namesByFlag.containsKey(flag) ? namesByFlag.get(flag) : "";
    }

    /**
     * A linear, case-sensitive scan; "monday", null or any unknown text returns NONE_FLAG.
     */
    public static Long getDayFlag(String dayStr) {
            for (Map.Entry<Long, String> e : namesByFlag.entrySet()) {
                if (e.getValue().equals(dayStr)) {
                    return e.getKey();
                }
            }
        return NONE_FLAG;
    }

    /**
     * Declared above the static block, so the map exists before the block fills it.
     */
    private static final Map<Long, String> namesByFlag = new HashMap<>();
    static {
        namesByFlag.put(MONDAY_FLAG, "MONDAY");
        namesByFlag.put(TUESDAY_FLAG, "TUESDAY");
        namesByFlag.put(WEDNESDAY_FLAG, "WEDNESDAY");
        namesByFlag.put(THURSDAY_FLAG, "THURSDAY");
        namesByFlag.put(FRIDAY_FLAG, "FRIDAY");
        namesByFlag.put(SATURDAY_FLAG, "SATURDAY");
        namesByFlag.put(SUNDAY_FLAG, "SUNDAY");
    }
}
