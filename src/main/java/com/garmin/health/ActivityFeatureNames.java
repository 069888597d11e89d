/*
 * Maps single-bit long feature flags, LAP through CADENCE, to their names and back through one
 * static HashMap.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class ActivityFeatureNames
{
    /**
     * Each constant is a distinct power of two, but getName only recognizes a single flag, not a
     * combined mask. For example, LAP | POWER is 0x9, which has no entry and yields an empty
     * string.
     */
    public static final long LAP = 0x00000001;
    public static final long PACE_SPEED = 0x00000002;
    public static final long HEART_RATE = 0x00000004;
    public static final long POWER = 0x00000008;
    public static final long NAVIGATION = 0x00000010;
    public static final long CADENCE = 0x00000020;
    public static final long NONE = InvalidValues.INVALID_LONG;

    // Item name mappings.
    private static final Map<Long, String> NAMES = new HashMap<Long, String>();

    static
    {
        NAMES.put(LAP, "LAP");
        NAMES.put(PACE_SPEED, "PACE_SPEED");
        NAMES.put(HEART_RATE, "HEART_RATE");
        NAMES.put(POWER, "POWER");
        NAMES.put(NAVIGATION, "NAVIGATION");
        NAMES.put(CADENCE, "CADENCE");
    }

    public static String getName(Long key)
    {
        return (NAMES.containsKey(key)) ? NAMES.get(key) : "";
    }

    public static Long getIdByName(String name)
    {
        Iterator<Entry<Long, String>> iterator = NAMES.entrySet().iterator(); 
        while (iterator.hasNext()) 
        { 
            Entry<Long, String> entry = iterator.next(); 
            if (entry.getValue().equals(name))
            {
                return entry.getKey();
            }
        }
        // When no name matches, NONE is returned boxed as a Long rather than null.
        return (Long)NONE;
    }
}
