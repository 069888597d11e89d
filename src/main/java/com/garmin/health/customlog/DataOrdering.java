/*
 * Orders records either newest first or oldest first; entries exposes the two constants as a
 * Kotlin EnumEntries list built once from values().
 */
package com.garmin.health.customlog;

public enum DataOrdering {
    NEWEST_FIRST,
    OLDEST_FIRST;

    private static final kotlin.enums.EnumEntries<DataOrdering> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries<DataOrdering> getEntries() {
        return entries;
    }
}
