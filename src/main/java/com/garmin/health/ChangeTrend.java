/*
 * Maps the trend codes to their names and back through one static table, filled once when the
 * class loads. Unknown inputs give an empty name or INVALID rather than throwing.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class ChangeTrend {

	public static final short NO_CHANGE = 0x0000;
    public static final short INCREASING = 0x0001;
    public static final short DECREASING = 0x0002;
    public static final short NO_DATA = 0x0003;
    public static final short INCREASING_LOW_QUALITY = 0x0004;
    public static final short DECREASING_HIGH_QUALITY = 0x0005;
    public static final short INVALID = Constants.SHORT_INVALID;

    private static final Map<Short, String> NAMES = new HashMap<Short, String>();
    static {
        // Each putShortPair call hands two code-and-name pairs to the shared map.
        ShortKeyPredicate.putShortPair(NO_CHANGE, (HashMap) NAMES, "NO_CHANGE", INCREASING, "INCREASING");
        ShortKeyPredicate.putShortPair(DECREASING, (HashMap) NAMES, "DECREASING", NO_DATA, "NO_DATA");
        ShortKeyPredicate.putShortPair(INCREASING_LOW_QUALITY, (HashMap) NAMES, "INCREASING_LOW_QUALITY", DECREASING_HIGH_QUALITY, "DECREASING_HIGH_QUALITY");
    }

    /**
     * Returns the empty string for any code absent from the table.
     */
    public static String toName(Short value) {
        String name = "";

        if (NAMES.containsKey(value)) {
            name = NAMES.get(value);
        }

        return name;
    }

    /**
     * Scans every entry in turn; a null or unmatched name never equals a stored value, so the
     * result is then INVALID.
     */
    public static Short fromName(String name) {
        Iterator<Entry<Short, String>> i = NAMES.entrySet().iterator();
        Entry<Short, String> entry;

        while (i.hasNext()) {
            entry = i.next();

            if (entry.getValue().equals(name)) {
                return entry.getKey();
            }
        }
        return INVALID;
    }
}
