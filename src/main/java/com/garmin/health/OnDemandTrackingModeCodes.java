/*
 * Holds the tracking-mode codes and converts between a code and its name through a map that is
 * filled once in the static block.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Map;

public class OnDemandTrackingModeCodes {
    public static final short ALWAYS_ON = 1;
    public static final short ON_DEMAND = 2;
    public static final short DEFAULT_MODE = Constants.DEFAULT_SHORT;

    private static final Map<Short, String> modeNames = new HashMap<Short, String>();

    static {
        // Registers ALWAYS_ON and ON_DEMAND with their names; DEFAULT_MODE gets no entry, so it
        // has no name.
        ShortKeyPredicate.putShortPair(ALWAYS_ON, (HashMap<Short, String>) modeNames, "ALWAYS_ON", ON_DEMAND, "ON_DEMAND");
    }

    public static String getModeName(Short mode) {
        if (modeNames.containsKey(mode))
            return modeNames.get(mode);
           
        // An unknown code, including DEFAULT_MODE, gives an empty string.
        return "";
    }

    public static Short getModeCode(String name) {
        for (Map.Entry<Short, String> entry : modeNames.entrySet()) {
            if (entry.getValue().equals(name))
                return entry.getKey();
        }

        // A name that matches no entry falls back to DEFAULT_MODE.
        return DEFAULT_MODE;
    }
}
