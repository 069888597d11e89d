/*
 * Maps the short codes of ACWR change kinds to upper-case names and back. The code constants and
 * the name table use the same values, 0 to 10, and the table is filled once in a static
 * initializer. A failed lookup returns an empty string for a name, or defaultChange for a code.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AcwrChangeType {
    public static final short noChange = 0;

    public static final short todaysLoadAndChronic = 1;

    public static final short highAcwrAndChronic = 2;

    public static final short lowAcwrButChronic = 3;

    public static final short dailyActivityAndChronic = 4;

    public static final short dailyActivityAndTodaysLoad = 5;

    public static final short dailyActivityAndHighAcwr = 6;

    public static final short todaysLoad = 7;

    public static final short highAcwr = 8;

    public static final short chronic = 9;

    public static final short dailyActivity = 10;

    /**
     * Set from CodeTableDefaults.INVALID_SHORT in the static block below. getId returns it for any name
     * not in the table.
     */
    public static final short defaultChange;

    static {
        defaultChange = CodeTableDefaults.INVALID_SHORT;
    }

    private static final Map<Short,String> namesById = new HashMap<>();

    static {
        // Each putShortPair call passes two codes with their names. Code 10 has no partner, so it
        // is put directly.
        ShortKeyPredicate.putShortPair((short)noChange,(HashMap<Short, String>) AcwrChangeType.namesById, "NO_CHANGE", (short)todaysLoadAndChronic, "TODAYS_LOAD_AND_CHRONIC");
        ShortKeyPredicate.putShortPair((short)highAcwrAndChronic,(HashMap<Short, String>) AcwrChangeType.namesById, "HIGH_ACWR_AND_CHRONIC", (short)lowAcwrButChronic, "LOW_ACWR_BUT_CHRONIC");
        ShortKeyPredicate.putShortPair((short)dailyActivityAndChronic,(HashMap<Short, String>) AcwrChangeType.namesById, "DAILY_ACTIVITY_AND_CHRONIC", (short)dailyActivityAndTodaysLoad, "DAILY_ACTIVITY_AND_TODAYS_LOAD");
        ShortKeyPredicate.putShortPair((short)dailyActivityAndHighAcwr,(HashMap<Short, String>) AcwrChangeType.namesById, "DAILY_ACTIVITY_AND_HIGH_ACWR", (short)todaysLoad, "TODAYS_LOAD");
        ShortKeyPredicate.putShortPair((short)highAcwr,(HashMap<Short, String>) AcwrChangeType.namesById, "HIGH_ACWR", (short)chronic, "CHRONIC");
        AcwrChangeType.namesById.put((short)dailyActivity, "DAILY_ACTIVITY");
    }

    public static String getName(Short value) {
        // An unknown or null code gives an empty string rather than null.
        return AcwrChangeType.namesById.containsKey(value) ? AcwrChangeType.namesById.get(value) : "";
    }

    /**
     * Linear search over the table, returning the code whose name equals the argument exactly and
     * with case. For example "CHRONIC" gives 9, while "chronic" or null gives defaultChange.
     */
    public static Short getId(String name) {
        Iterator<Map.Entry<Short, String>> iterator = AcwrChangeType.namesById.entrySet().iterator();

        Map.Entry<Short, String> e;
        do {
            if (!iterator.hasNext()) {
                return AcwrChangeType.defaultChange;
            }

            e = iterator.next();
        } while(!e.getValue().equals(name));

        return e.getKey();
    }
}
