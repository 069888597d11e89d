/*
 * Defines avoidance options as single-bit int flags and a two-way lookup between each flag and its
 * name. The static block fills one map keyed by flag; nameOf looks a flag up directly, while
 * flagOf scans the same map for a matching name. Unknown input yields an empty string or DEFAULT
 * rather than an exception.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Map;

public class AvoidanceFlags {

    /** Avoid U-turns */
    public static final int U_TURN = 0x1;

    /** Avoid toll roads */
    public static final int TOLL = 0x2;

    /** Avoid highways */
    public static final int HIGHWAY = 0x4;

    /** Avoid unpaved roads */
    public static final int UNPAVED = 0x8;

    /** Avoid carpool lanes */
    public static final int CARPOOL = 0x10;

    /** Avoid Interstates */
    public static final int INTERSTATES = 0x20;

    /** Avoid Ferries */
    public static final int FERRIES = 0x40;

    /** Avoid Narrow Trails */
    public static final int NARROW_TRAILS = 0x80;

    /** Avoid Climbing Paths */
    public static final int CLIMBING_PATHS = 0x100;

    /** Avoid High Traffic */
    public static final int HIGH_TRAFFIC = 0x200;

    /** Default */
    public static final int DEFAULT = Constants.DEFAULT_AVOIDANCE_FLAGS;

    // Mapping of flag to its name
    private static final Map<Integer, String> NAMES_BY_FLAG;

    static {
        // Only the ten single-bit flags become keys, so a combined mask such as TOLL | HIGHWAY
        // (0x6) is not found by nameOf and yields an empty string.
        NAMES_BY_FLAG = new HashMap<Integer, String>();
        NAMES_BY_FLAG.put(U_TURN, "U_TURN");
        NAMES_BY_FLAG.put(TOLL, "TOLL");

        NAMES_BY_FLAG.put(HIGHWAY, "HIGHWAY");
        NAMES_BY_FLAG.put(UNPAVED, "UNPAVED");

        NAMES_BY_FLAG.put(CARPOOL, "CARPOOL");
        NAMES_BY_FLAG.put(INTERSTATES, "INTERSTATES");

        NAMES_BY_FLAG.put(FERRIES, "FERRIES");
        NAMES_BY_FLAG.put(NARROW_TRAILS, "NARROW_TRAILS");

        NAMES_BY_FLAG.put(CLIMBING_PATHS, "CLIMBING_PATHS");
        NAMES_BY_FLAG.put(HIGH_TRAFFIC, "HIGH_TRAFFIC");
    }

    /**
     * Gets the name of the given flag
     * 
     * @param flag An avoidance flag
     * @return The name of the flag, or an empty string if it is unknown
     */
    public static String nameOf(Integer flag) {
        String name = "";
        if (NAMES_BY_FLAG.containsKey(flag)) {
            name = NAMES_BY_FLAG.get(flag);
        }
        return name;
    }

    /**
     * Get avoidance type flag from its name
     * 
     * @param name The string identifier for this avoidance type
     * @return The int value to use to represent this flag, or {@link #DEFAULT} if the name is unknown
     */
    public static Integer flagOf(String name) {
        // Names are unique, so HashMap iteration order cannot change the result. Matching uses
        // exact, case-sensitive equals, so "toll" or a null name returns DEFAULT.
        for (Map.Entry<Integer, String> entry : NAMES_BY_FLAG.entrySet()) {
            if (entry.getValue().equals(name)) {
                return entry.getKey();
            }
        }
        return DEFAULT;
    }
}
