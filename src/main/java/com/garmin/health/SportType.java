/*
 * Maps the sport codes 0, 1 and 2 to the names BIKE, RIDE and SPRINT and back. An unknown code
 * gives an empty string, and an unknown name gives DEFAULT_TYPE. The map is filled once in the
 * static block and only read afterwards.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * Sport type values
 * 
 */
public class SportType {

    /** Default sport type */
    public static final int DEFAULT_TYPE = Constants.DEFAULT_SPORT_TYPE;

    /** Bike */
    public static final int BIKE = 0;
    /** Ride */
    public static final int RIDE = 1;
    /** Sprint */
    public static final int SPRINT = 2;

    private static final Map<Integer, String> NAMES_BY_CODE = new HashMap<>();
    static {
        // putPair receives codes 0 and 1 with their names; code 2 is added by a plain put.
        MapPairWriter.putPair(BIKE, (HashMap) NAMES_BY_CODE,
                "BIKE",
                RIDE,
                "RIDE"
        );
        NAMES_BY_CODE.put(SPRINT, "SPRINT");
    }

    /**
     * Returns the friendly sport name given the integer code representation
     *
     * @param sportTypeCode sport type to get name of
     * @return friendly sport type name, or an empty string if the code is not known
     */
    public static String getName(Integer sportTypeCode) {
        // A null or unknown code, such as 7, yields an empty string.
        return NAMES_BY_CODE.containsKey(sportTypeCode) ? NAMES_BY_CODE.get(sportTypeCode) : "";
    }

    /**
     * Returns the integer sport type code from the friendly sport name. Returns the
     * default sport type code if no sport type code is found for the given sport type name.
     *
     * @param sportTypeName sport type name to get code of
     * @return sport type code
     */
    public static Integer getCode(String sportTypeName) {
        Integer sportTypeCode;

        Set<Entry<Integer, String>> entrySet = NAMES_BY_CODE.entrySet();
        Iterator<Entry<Integer, String>> iterator = entrySet.iterator();

        Entry<Integer, String> currentEntry = null;

        // Linear search over the entries; matching is exact and case-sensitive, so "sprint"
        // returns DEFAULT_TYPE while "SPRINT" returns 2.
        while (iterator.hasNext()) {
            currentEntry = iterator.next();
            if (currentEntry.getValue().equals(sportTypeName)) {
                return currentEntry.getKey();
            }
        }
        sportTypeCode = DEFAULT_TYPE;

        return sportTypeCode;
    }

}
