/*
 * Maps the workout mode short ids AUTO, STANDARD and ENDURANCE to names and back through one
 * static HashMap keyed by Short.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class WorkoutModeNames
{
    public static final short AUTO                  = 0;
    public static final short STANDARD              = 1;
    public static final short ENDURANCE             = 2;
    public static final short DEFAULT               = InvalidValues.INVALID_SHORT;

    // Item name mappings.
    private static final Map<Short, String> NAMES = new HashMap<Short, String>();

    static
    {
        NAMES.put(AUTO, "AUTO");
        NAMES.put(STANDARD, "STANDARD");
        NAMES.put(ENDURANCE, "ENDURANCE");
    }

    /**
     * The Short key is compared by value in the map; unknown or null keys give an empty string.
     */
    public static String getName(Short key)
    {
        return (NAMES.containsKey(key)) ? NAMES.get(key) : "";
    }

    public static Short getIdByName(String name)
    {
        Iterator<Entry<Short, String>> iterator = NAMES.entrySet().iterator();
        while (iterator.hasNext())
        {
            Entry<Short, String> entry = iterator.next();
            if (entry.getValue().equals(name))
            {
                return entry.getKey();
            }
        }
        // When no name matches, DEFAULT is returned boxed as a Short rather than null.
        return (Short)DEFAULT;
    }
}
