/*
 * Translates activity profile codes to names and back through one static map, which holds only the
 * all-profiles entry, so every other lookup falls through to an empty name or the default code.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Map;

/**
 * Human-readable names for the activity profile values.
 * These are to be used instead of hardcoding the numeric constants.
 */
public class ActivityProfileNames {

    /**
     * Id for all activity profiles
     */
    public static final short ALL_ACTIVITY_PROFILES_ID = (short)0xFE;

    /**
     * Value returned for unknown profile names
     */
    public static final short DEFAULT_PROFILE_ID = Constants.DEFAULT_SHORT_VALUE;




    /** Map of values to names **/
    private static final Map<Short, String> names = new HashMap<Short, String>() {{
        put(ALL_ACTIVITY_PROFILES_ID, "ALL_ACTIVITY_PROFILES");
    }};

    /**
     * Returns the name of an activity profile
     *
     * @param value the value of the profile
     * @return the name of the profile
     */
    public static String getProfileName(Short value) {
        // A null or unlisted value misses here and yields the empty string below.
        if (names.containsKey(value)) {
            return names.get(value);
        } else {
            return "";
        }
    }

    /**
     * Returns the code of an activity profile
     *
     * @param name the name of the profile
     * @return the code of the profile
     */
    public static Short getProfileCode(String name) {
        // Linear scan comparing names exactly and case-sensitively; a null name matches nothing
        // and returns the default code.
        for (Map.Entry<Short, String> entry : names.entrySet()) {
            if (entry.getValue().equals(name))
                return entry.getKey();
        }

        return  DEFAULT_PROFILE_ID;
    }

}
