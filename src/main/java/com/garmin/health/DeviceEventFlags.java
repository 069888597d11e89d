/*
 * Maps device event flag values to their names and back. The flags are distinct single bits, so
 * they can be combined with OR, but the lookups only know single flags. getName returns an empty
 * string for a combined or unknown value, and getFlag scans all names and returns NONE when
 * nothing matches.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Map;

public class DeviceEventFlags {
    public static final long PHONE_CONNECTED = 0x0001L;
    public static final long PRESS_WIFI_CONNECT = 0x0002L;
    public static final long PHONE_DISCONNECT = 0x0004L;
    public static final long CONNECT_USB = 0x0008L;
    public static final long PRESS_ADD_NETWORK = 0x0010L;
    public static final long ACTIVITY_START = 0x0020L;
    public static final long ACTIVITY_END = 0x0040L;
    public static final long ACTIVITY_SAVE = 0x0080L;
    public static final long NONE = Constants.NO_FLAG;

    private static final Map<Long, String> eventNames = new HashMap<>();

    static {
        eventNames.put(PHONE_CONNECTED, "PHONE_CONNECTED");
        eventNames.put(PRESS_WIFI_CONNECT, "PRESS_WIFI_CONNECT");
        eventNames.put(PHONE_DISCONNECT, "PHONE_DISCONNECT");
        eventNames.put(CONNECT_USB, "CONNECT_USB");
        eventNames.put(PRESS_ADD_NETWORK, "PRESS_ADD_NETWORK");
        eventNames.put(ACTIVITY_START, "ACTIVITY_START");
        eventNames.put(ACTIVITY_END, "ACTIVITY_END");
        eventNames.put(ACTIVITY_SAVE, "ACTIVITY_SAVE");
    }

    public static String getName(Long type) {
        // A null type is not found, which also gives the empty string.
        return eventNames.containsKey(type) ? eventNames.get(type) : "";
    }

    public static Long getFlag(String name) {
        for (Map.Entry<Long, String> entry : eventNames.entrySet()) {
            if (entry.getValue().equals(name)) {
                return entry.getKey();
            }
        }
        // Also reached for a null name, because equals(null) is false.
        return NONE;
    }
}
