/*
 * Defines single-bit system flag constants plus a product mask, and a static table mapping each to
 * its name.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Map;

public class SystemFlags {
    public static final long FLAG_ERROR = 1L;
    public static final long FLAG_WARNING = 2L;
    public static final long FLAG_INTERRUPT_OVERRUN = 4L;
    public static final long FLAG_TRAP_OVERRUN = 8L;
    public static final long FLAG_MAIN_OVERRUN = 16L;
    public static final long FLAG_LOW_BATTERY = 32L;
    public static final long FLAG_FS_OVERRUN = 64L;
    public static final long FLAG_ANT_EVENT_OVERRUN = 128L;
    public static final long FLAG_SERIAL_OVERRUN = 256L;
    public static final long FLAG_STACK_WARNING = 512L;
    public static final long FLAG_STACK_ERROR = 1024L;
    public static final long FLAG_BIST_WARNING = 2048L;
    public static final long FLAG_BIST_ERROR = 4096L;
    public static final long FLAG_PRODUCT_MASK = -16777216L;
    public static final long INVALID = FitConstants.INVALID_LONG_VALUE;
    /**
     * Keys are single flag values only, so combined values such as 3 (ERROR plus WARNING) have no
     * entry.
     */
    private static final Map<Long, String> NAME_BY_FLAG = new HashMap<>();

    /**
     * Exact-key lookup; 3, any unknown value or null returns an empty string rather than a
     * combined name.
     */
    public static String getFlagName(Long flag) {
        return NAME_BY_FLAG.containsKey(flag) ? NAME_BY_FLAG.get(flag) : "";
    }

    /**
     * Linear scan over the table comparing names exactly and case-sensitively; an unknown name or
     * null returns INVALID, because equals(null) is false for every stored name.
     */
    public static Long getFlagValue(String name) {
        for (Map.Entry<Long, String> e : NAME_BY_FLAG.entrySet()) {
            if (e.getValue().equals(name)) {
                return e.getKey();
            }
        }

        return INVALID;
    }

    static {
        NAME_BY_FLAG.put(FLAG_ERROR, "ERROR");
        NAME_BY_FLAG.put(FLAG_WARNING, "WARNING");
        NAME_BY_FLAG.put(FLAG_INTERRUPT_OVERRUN, "INTERRUPT_OVERRUN");
        NAME_BY_FLAG.put(FLAG_TRAP_OVERRUN, "TRAP_OVERRUN");
        NAME_BY_FLAG.put(FLAG_MAIN_OVERRUN, "MAIN_OVERRUN");
        NAME_BY_FLAG.put(FLAG_LOW_BATTERY, "LOW_BATTERY");
        NAME_BY_FLAG.put(FLAG_FS_OVERRUN, "FS_OVERRUN");
        NAME_BY_FLAG.put(FLAG_ANT_EVENT_OVERRUN, "ANT_EVENT_OVERRUN");
        NAME_BY_FLAG.put(FLAG_SERIAL_OVERRUN, "SERIAL_OVERRUN");
        NAME_BY_FLAG.put(FLAG_STACK_WARNING, "STACK_WARNING");
        NAME_BY_FLAG.put(FLAG_STACK_ERROR, "STACK_ERROR");
        NAME_BY_FLAG.put(FLAG_BIST_WARNING, "BIST_WARNING");
        NAME_BY_FLAG.put(FLAG_BIST_ERROR, "BIST_ERROR");
        NAME_BY_FLAG.put(FLAG_PRODUCT_MASK, "PRODUCT_MASK");
    }
}
