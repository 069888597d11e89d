/*
 * Defines bit-flag constants for a sensor status byte and a two-way lookup between some of those
 * values and their names. The four masks cover disjoint bit pairs, so one byte can carry a use,
 * system, battery and location setting at the same time. Names live in the static NAMES map, which
 * the static block fills once. nameOf looks a value up by key, and codeOf scans the map by name.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Map;

public
class SensorStatus
{
    public static final short DEFAULT_VALUE = Constants.DEFAULT_VALUE;
    public static final short BATTERY_GOOD = (short)0x10;
    public static final short BATTERY_MASK = (short)0x30;
    public static final short BATTERY_NONE = (short)0x0;
    public static final short BATTERY_OK = (short)0x20;
    public static final short LOCATION_ANY = (short)0xc0;
    public static final short LOCATION_CHEST = (short)0x80;
    public static final short LOCATION_MASK = (short)0xc0;
    public static final short LOCATION_MIDSOLE = (short)0x40;
    public static final short LOCATION_NONE = (short)0x0;
    public static final short LOCATION_UNKNOWN = (short)0x30;
    public static final short SYSTEM_ERROR = (short)0x4;
    public static final short SYSTEM_MASK = (short)0xc;
    public static final short SYSTEM_NONE = (short)0x0;
    public static final short SYSTEM_WARNING = (short)0x8;
    public static final short USE_ACTIVE = (short)0x1;
    public static final short USE_INACTIVE = (short)0x0;
    /**
     * Example of the disjoint masks: 0x95 & USE_MASK = 0x1 (USE_ACTIVE), 0x95 & SYSTEM_MASK = 0x4
     * (SYSTEM_ERROR), 0x95 & BATTERY_MASK = 0x10 (BATTERY_GOOD), and 0x95 & LOCATION_MASK = 0x80
     * (LOCATION_CHEST).
     */
    public static final short USE_MASK = (short)0x3;

    /**
     * Converts a value to its registered name
     *
     * @param value A short that presumably corresponds to a registered value
     * @return The name of the value, or an empty String if it has none
     */
    public static
    String nameOf(Short value)
    {
        // Short keys compare by value, so a newly boxed Short still finds its entry. A null or
        // unregistered value falls through to the empty string.
        if (SensorStatus.NAMES.containsKey(value)) { return SensorStatus.NAMES.get(value); }

        return "";
    }

    /**
     * Converts a registered name to its short value
     *
     * @param name The name of the value.
     * @return The short value corresponding to the String, or {@link #DEFAULT_VALUE} if there is none.
     */
    public static
    Short codeOf(String name)
    {
        for (Map.Entry<Short, String> entry : SensorStatus.NAMES.entrySet()) {
            // This is a linear, case-sensitive scan. A null name matches nothing and yields
            // DEFAULT_VALUE.
            if (entry.getValue().equals(name)) { return entry.getKey(); }
        }

        return SensorStatus.DEFAULT_VALUE;
    }

    /**
     * This field must stay above the static block. Static initialisers run in textual order, so
     * otherwise the block would write into a null map.
     */
    private static final Map<Short, String> NAMES = new HashMap<>();

    static
    {
        // Each call passes the map and two value/name pairs. Several constants share a value: 0x0
        // is used by all four NONE/INACTIVE codes, and 0xc0 by both LOCATION_ANY and
        // LOCATION_MASK. A Short-keyed map holds only one name per value, so such constants cannot
        // each have a name of their own.
        ShortKeyPredicate.putShortPair(USE_MASK, (HashMap) NAMES, "USE_MASK", USE_INACTIVE, "USE_INACTIVE");
        ShortKeyPredicate.putShortPair(USE_ACTIVE, (HashMap) NAMES, "USE_ACTIVE", SYSTEM_MASK, "SYSTEM_MASK");
        ShortKeyPredicate.putShortPair(SYSTEM_ERROR, (HashMap) NAMES, "SYSTEM_ERROR", SYSTEM_WARNING, "SYSTEM_WARNING");
        ShortKeyPredicate.putShortPair(BATTERY_MASK, (HashMap) NAMES, "BATTERY_MASK", BATTERY_GOOD, "BATTERY_GOOD");
        ShortKeyPredicate.putShortPair(BATTERY_OK, (HashMap) NAMES, "BATTERY_OK", LOCATION_MASK, "LOCATION_MASK");
        ShortKeyPredicate.putShortPair(LOCATION_MIDSOLE, (HashMap) NAMES, "LOCATION_MIDSOLE", LOCATION_CHEST, "LOCATION_CHEST");
    }
}
