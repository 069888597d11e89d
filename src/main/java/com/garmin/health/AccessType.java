/*
 * Maps the single-bit access flags READ (2), WRITE (4) and ERASE (8) to names and back. It uses
 * one static map filled once when the class loads.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Map;

public class AccessType {

    // Access types bit map.
    public static final short READ = 2;
    public static final short WRITE = 4;
    public static final short ERASE = 8;
    public static final short DEFAULT = CodeTableDefaults.SHORT_DEFAULT;

    // Bit to name map.
    private static final Map<Short, String> NAMES = new HashMap<>();
    static {
        ShortKeyPredicate.putShortPair(READ, (HashMap) NAMES, "READ", WRITE, "WRITE");
        NAMES.put(ERASE, "ERASE");
    }

    /**
     * Convert a Short to String.
     * @param value the value to be converted.
     * @return the String that represent the value.
     */
    public static String toName(Short value) {

        // Lookup is by exact key, not by testing bits, so a combined mask such as READ | WRITE (6)
        // gets a name only if that exact key is in NAMES. Otherwise, and for null, the result is
        // "".
        if (NAMES.containsKey(value)) {
            return NAMES.get(value);
        }

        return "";
    }

    /**
     * Convert a String to Short.
     * @param value the String to be converted.
     * @return the Short presentation.
     */
    public static Short fromName(String value) {

        // Does a linear scan of the entries. An unknown name or null matches nothing, so DEFAULT
        // is returned.
        for (Map.Entry<Short, String> entry: NAMES.entrySet()) {
            if (entry.getValue().equals(value)) {
                return entry.getKey();
            }
        }

        return DEFAULT;
    }
}
