/*
 * Lists the three session modes and exposes their entry list, which is built once from values().
 */
package com.garmin.health;

public enum SessionMode {
    PERSISTENT,
    PAIRING,
    PROBE;

    private static final kotlin.enums.EnumEntries<SessionMode> ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries<SessionMode> getEntries() {
        return ENTRIES;
    }
}
