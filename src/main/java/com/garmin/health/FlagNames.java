/*
 * Keeps a static two-way lookup between integer flag values and their names, filled once in the
 * static block and read by nameOf and valueOf. nameOf returns an empty string for any value that
 * was never registered.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class FlagNames {
    public static final int MASK_FLAG = 16383;
    public static final int RIGHT_FLAG = 32768;
    public static final int DEFAULT_FLAG = Constants.DEFAULT_FLAG;
    private static final Map<Integer, String> NAMES_BY_VALUE = new HashMap();

    public FlagNames() {
    }

    public static String nameOf(Integer value) {
        return NAMES_BY_VALUE.containsKey(value) ? NAMES_BY_VALUE.get(value) : "";
    }

    /**
     * Scans the entries one by one and returns the key of the first whose name equals the
     * argument. With no match, including a null name, it returns DEFAULT_FLAG.
     */
    public static Integer valueOf(String name) {
        Iterator iterator = NAMES_BY_VALUE.entrySet().iterator();

        Entry _pair;
        do {
            if (!iterator.hasNext()) {
                return DEFAULT_FLAG;
            }

            _pair = (Entry)iterator.next();
        } while(!((String)_pair.getValue()).equals(name));

        return (Integer)_pair.getKey();
    }

    static {
        MapPairWriter.putPair(MASK_FLAG, (HashMap) NAMES_BY_VALUE, "MASK", RIGHT_FLAG, "RIGHT");
    }
}
