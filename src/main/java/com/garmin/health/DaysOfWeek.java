/*
 * Maps single day bit flags to upper-case names and back through a static map filled when the
 * class loads. Unmatched values name as the empty string, and unmatched names resolve to
 * DEFAULT_DAYS.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Map;

public class DaysOfWeek {
    /**
     * Each flag is a distinct power of two, so flags can be OR-ed together into one mask. For
     * example, MONDAY_FLAG plus FRIDAY_FLAG gives 17.
     */
    public final static long MONDAY_FLAG       = 1;
    public final static long TUESDAY_FLAG      = 2;
    public final static long WEDNESDAY_FLAG    = 4;
    public final static long THURSDAY_FLAG     = 8;
    public final static long FRIDAY_FLAG       = 16;
    public final static long SATURDAY_FLAG     = 32;
    public final static long SUNDAY_FLAG       = 64;
    public final static long ONCE_FLAG         = 128;

    /**
     * This is what valueOf returns when no name matches.
     */
    public final static long DEFAULT_DAYS = Constants.INVALID_LONG;

    private static final Map<Long, String> DAY_NAMES = new HashMap<>();

    static {
        DAY_NAMES.put( MONDAY_FLAG, "MONDAY" );
        DAY_NAMES.put( TUESDAY_FLAG, "TUESDAY" );
        DAY_NAMES.put( WEDNESDAY_FLAG, "WEDNESDAY" );
        DAY_NAMES.put( THURSDAY_FLAG, "THURSDAY" );
        DAY_NAMES.put( FRIDAY_FLAG, "FRIDAY" );
        DAY_NAMES.put( SATURDAY_FLAG, "SATURDAY" );
        DAY_NAMES.put( SUNDAY_FLAG, "SUNDAY" );
        DAY_NAMES.put( ONCE_FLAG, "ONCE" );
    }

    /**
     * Only single flags are keys, so a combined mask such as 3 (Monday and Tuesday) returns ""
     * rather than a list of names.
     */
    public static String nameOf(Long value) {
        final Map<Long, String> styleMap = DAY_NAMES;
        return styleMap.containsKey(value) ? styleMap.get(value) : "";
    }

    /**
     * This is a linear, case-sensitive scan. For example, "SUNDAY" gives 64, while an unknown or
     * null name gives DEFAULT_DAYS.
     */
    public static Long valueOf(String name) {
        for (Long v : DAY_NAMES.keySet()) {
            if (DAY_NAMES.get(v).equals(name)) {
                return v;
            }
        }
        return DEFAULT_DAYS;
    }
}
