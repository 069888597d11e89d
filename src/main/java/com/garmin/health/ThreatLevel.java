/*
 * Keeps threat level codes 0 to 3 as short constants and translates between them and their names
 * through one static map filled at class load.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Map;

public class ThreatLevel
{
    public final static short NO_THREAT_CODE = 0;
    public final static short VEHICLE_APPROACHING_CODE = 1;
    public final static short FAST_APPROACH_CODE = 2;
    public final static short RESERVED_CODE = 3;

    public static final short INVALID_CODE = FitConstants.INVALID_SHORT;

    private static final Map<Short, String> NAMES_BY_CODE = new HashMap<>();

    static
    {
        NAMES_BY_CODE.put(NO_THREAT_CODE, "NO_THREAT");
        NAMES_BY_CODE.put(VEHICLE_APPROACHING_CODE, "VEHICLE_APPROACHING");
        NAMES_BY_CODE.put(FAST_APPROACH_CODE, "FAST_APPROACH");
        NAMES_BY_CODE.put(RESERVED_CODE, "RESERVED");
    }

    /**
     * A code with no entry, null included, gives an empty string rather than null.
     */
    public static String getName(Short value)
    {
        return NAMES_BY_CODE.containsKey(value) ? NAMES_BY_CODE.get(value) : "";
    }

    /**
     * Finds the name by scanning every map entry, because the map is keyed by code; an unknown or
     * null name returns INVALID_CODE.
     */
    public static Short getCode(String value)
    {
        for (Map.Entry<Short, String> entry : NAMES_BY_CODE.entrySet())
        {
            if (entry.getValue().equals(value))
            {
                return entry.getKey();
            }
        }
        return INVALID_CODE;
    }
}
