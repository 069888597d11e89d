/*
 * Names the single-bit record flags and converts between bit values and names through a static map
 * filled at class load, partly via MapPairWriter.putPair and partly by a direct put.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Map;

/**
 * Record flag bits and their human-readable names.
 * These are to be used instead of hardcoding the numeric values in code.
 */
public class RecordFlags {
    /**
     * Dirty record bit
     */
    public static final int DIRTY_RECORD_BIT = 0x0001;
    
    /**
     * New record bit
     */
    public static final int NEW_RECORD_BIT = 0x0002;
    
    /**
     * Selected record bit
     */
    public static final int SELECTED_RECORD_BIT = 0x0004;
    
    /**
     * Deleted record bit
     */
    public static final int DELETED_RECORD_BIT = 0x0008;

    /**
     * Reserved bit
     */
    public static final int RESERVED_BIT = 0x8000;

    /**
     * The default value
     */
    public static final int DEFAULT_VALUE = Constants.DEFAULT_INT_VALUE;




    /** Map of values to names **/
    private static final Map<Integer, String> names = new HashMap<Integer, String>() {{
        // The map itself and two value/name pairs go to each putPair call, and both lookups below
        // depend on what those calls place in the map.
        MapPairWriter.putPair(DIRTY_RECORD_BIT, this, "IS_DIRTY_RECORD_BIT", NEW_RECORD_BIT, "IS_NEW_RECORD_BIT");
        MapPairWriter.putPair(SELECTED_RECORD_BIT, this, "IS_SELECTED_RECORD_BIT", DELETED_RECORD_BIT, "IS_DELETED_RECORD_BIT");
        put(RESERVED_BIT, "RESERVED");
    }};

    /**
     * Returns the name of a flag
     *
     * @param value the value of the name
     * @return the name of the flag
     */
    public static String getFlagName(Integer value) {
        // Matches exact keys only, so a combined value such as DIRTY | NEW = 0x0003 gets a name
        // only if stored as a key; misses and null yield the empty string.
        if (names.containsKey(value)) {
            return names.get(value);
        } else {
            return "";
        }
    }

    /**
     * Returns the value of a flag
     *
     * @param name the name of the flag
     * @return the value of the flag
     */
    public static Integer getFlagValue(String name) {
        // HashMap iteration order is unspecified, so if two flags ever shared a name either could
        // be returned; unmatched or null names give DEFAULT_VALUE.
        for (Map.Entry<Integer, String> entry : names.entrySet()) {
            if (entry.getValue().equals(name))
                return entry.getKey();
        }

        return  RecordFlags.DEFAULT_VALUE;
    }
}
