/*
 * Maps integer activity-type ids to names and back through one static HashMap, which holds a
 * single entry: NONE mapped to "ELLIPTICAL".
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class EllipticalActivityTypeNames
{
    public static final int NONE = 0x00;
    public static final int DEFAULT = InvalidValues.INVALID_INT;

    // Item name mappings.
    private static final Map<Integer, String> NAMES = new HashMap<Integer, String>();

    static
    {
        NAMES.put(NONE, "ELLIPTICAL");
    }

    /**
     * Scans the map's entries in a linear pass; an unknown or null name matches nothing and
     * returns DEFAULT rather than null.
     */
    public static Integer getIdByName(String name)
    {
        Iterator<Entry<Integer, String>> iterator = NAMES.entrySet().iterator(); 
        while (iterator.hasNext()) 
        { 
            Entry<Integer, String> entry = iterator.next(); 
            if (entry.getValue().equals(name))
            {
                return entry.getKey();
            }
        }
        return DEFAULT;
    }

    /**
     * Returns an empty string rather than null for unknown keys.
     */
    public static String getName(Integer key)
    {
        return (NAMES.containsKey(key)) ? NAMES.get(key) : "";
    }
}
