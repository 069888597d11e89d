/*
 * Defines short codes for door states and a static code-to-name map. getName turns a code into its
 * name, and fromName searches back from a name.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Map;

/**
 * <br>DoorState values.
 */
public class DoorState {
    public static final short NONE = 0x000;
    public static final short OPEN_DOOR = 0x001;
    public static final short SEALED_DOOR = 0x002;
    private static final Map<Short, String> names = new HashMap<Short, String>();

    public static final short DEFAULT = Constants.INVALID_SHORT;

    static {
        // NONE and OPEN_DOOR are added through ShortKeyPredicate.putShortPair and SEALED_DOOR
        // directly, so all three codes can be looked up.
        ShortKeyPredicate.putShortPair(NONE, (HashMap) names, "NONE", OPEN_DOOR, "OPEN_DOOR");
        names.put(SEALED_DOOR, "SEALED_DOOR");
    }

    public static String getName(final Short doorStateValue) {
        if (names.containsKey(doorStateValue)) {
            return names.get(doorStateValue);
        } else {
            // An unknown or null code gives an empty string, not null.
            return "";
        }
    }

    public static Short fromName(final String str) {
        for (final Map.Entry<Short, String> me : names.entrySet()) {
            if (me.getValue().equals(str)) {
                return me.getKey();
            }
        }
        // A name that matches no entry, including null, gives DEFAULT after a linear scan of the
        // map.
        return DoorState.DEFAULT;
    }
}
