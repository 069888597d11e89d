/*
 * Names nine single-bit layout flags and translates between flag and name through one static map
 * filled once when the class loads.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Map;

public class SplitLayoutFlags {
    public static final long FLAG_UNSPECIFIED = Constants.INVALID_VALUE;
    public static final long FLAG_FULL_SCREEN = 0x1L;
    public static final long FLAG_HALF_VERTICAL = 0x2L;
    public static final long FLAG_HALF_HORIZONTAL = 0x4L;
    public static final long FLAG_HALF_VERTICAL_RIGHT_SPLIT = 0x8L;
    public static final long FLAG_HALF_HORIZONTAL_BOTTOM_SPLIT = 0x10L;
    public static final long FLAG_FULL_QUARTER_SPLIT = 0x20L;
    public static final long FLAG_HALF_VERTICAL_LEFT_SPLIT = 0x40L;
    public static final long FLAG_HALF_HORIZONTAL_TOP_SPLIT = 0x80L;
    public static final long FLAG_DYNAMIC = 0x100L;

    /**
     * Holds only the single-bit flags; FLAG_UNSPECIFIED has no entry, so it never maps to a name.
     */
    private static final Map<Long, String> LAYOUT_NAMES = new HashMap<Long, String>();
    static {
        LAYOUT_NAMES.put(FLAG_FULL_SCREEN, "FULL_SCREEN");
        LAYOUT_NAMES.put(FLAG_HALF_VERTICAL, "HALF_VERTICAL");
        LAYOUT_NAMES.put(FLAG_HALF_HORIZONTAL, "HALF_HORIZONTAL");
        LAYOUT_NAMES.put(FLAG_HALF_VERTICAL_RIGHT_SPLIT, "HALF_VERTICAL_RIGHT_SPLIT");
        LAYOUT_NAMES.put(FLAG_HALF_HORIZONTAL_BOTTOM_SPLIT, "HALF_HORIZONTAL_BOTTOM_SPLIT");
        LAYOUT_NAMES.put(FLAG_FULL_QUARTER_SPLIT, "FULL_QUARTER_SPLIT");
        LAYOUT_NAMES.put(FLAG_HALF_VERTICAL_LEFT_SPLIT, "HALF_VERTICAL_LEFT_SPLIT");
        LAYOUT_NAMES.put(FLAG_HALF_HORIZONTAL_TOP_SPLIT, "HALF_HORIZONTAL_TOP_SPLIT");
        LAYOUT_NAMES.put(FLAG_DYNAMIC, "DYNAMIC");
    }

    /**
     * Looks up the exact key, so a combined value such as 0x3 (FULL_SCREEN plus HALF_VERTICAL) or
     * a null argument returns an empty string rather than null.
     */
    public static String getLayoutName(Long layoutFlag) {
        if (LAYOUT_NAMES.containsKey(layoutFlag)) {
            return LAYOUT_NAMES.get(layoutFlag);
        }
        return "";
    }

    /**
     * Scans the entries comparing names case-sensitively; since the names are unique at most one
     * matches, and an unknown or null name falls through to FLAG_UNSPECIFIED.
     */
    public static Long getLayoutFlag(String layoutName) {
        for (Map.Entry<Long, String> entry: LAYOUT_NAMES.entrySet()) {
            if (entry.getValue().equals(layoutName)) {
                return entry.getKey();
            }
        }
        return FLAG_UNSPECIFIED;
    }
}
