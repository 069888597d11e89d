/*
 * Maps the model ids ASSIOMA_UNO and ASSIOMA_DUO to their names and back through one static
 * HashMap, filled once in the static block.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class ModelNames 
{
    public static final int ASSIOMA_UNO = 0x000A;
    public static final int ASSIOMA_DUO = 0x000C;
    public static final int DEFAULT = InvalidValues.INVALID_INT;
    
    // Item name mappings.
    private static final Map<Integer, String> NAMES = new HashMap<Integer, String>();

    static
    {
        NAMES.put(ASSIOMA_UNO, "ASSIOMA_UNO");
        NAMES.put(ASSIOMA_DUO, "ASSIOMA_DUO");
    }
    
    /**
     * Scans all entries for an exact, case-sensitive match; if none matches, including when name
     * is null, DEFAULT is returned instead of null.
     */
    public static Integer getIdByName(String name)
    {
        Iterator<Entry<Integer, String>> iterator = NAMES.entrySet().iterator(); 
        while (iterator.hasNext()) 
        { 
            Entry<Integer, String> entry = iterator.next(); 
            if(entry.getValue().equals(name))
            {
                return entry.getKey();
            }
        }
        return DEFAULT;
    }
    
    /**
     * Unknown keys, null included, yield an empty string.
     */
    public static String getName(Integer key)
    {
        return (NAMES.containsKey(key)) ? NAMES.get(key) : "";
    }
}
