/*
 * Lists the three session modes and exposes their entry list, which is built once from values().
 */
package com.garmin.health;

public enum SessionMode {
    PERSISTENT,
    PAIRING,
    PROBE;

    private static final Converter.EnumEntryList<SessionMode> ENTRIES = EnumConverters.EnumConverter.of(values());

    public static Converter.EnumEntryList<SessionMode> getEntries() {
        return ENTRIES;
    }
}
