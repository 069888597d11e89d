/*
 * Upload filter choices, each carrying the byte value returned by getValue; getAllFilters returns
 * one list built once from values() in declaration order.
 */
package com.garmin.health;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum UploadFilter {
    NO_FILTER((byte) 0),
    DEFAULT((byte) 1),
    PENDING_UPLOADS_ONLY((byte) 3);

    private final byte value;

    private static final EnumEntries<UploadFilter> ALL_FILTERS = EnumEntriesKt.enumEntries(UploadFilter.values());

    UploadFilter(byte value) {
        this.value = value;
    }

    public static EnumEntries<UploadFilter> getAllFilters() {
        return ALL_FILTERS;
    }

    /**
     * Returns the raw byte value.
     *
     * @return the value.
     */
    public final byte getValue() {
        return this.value;
    }
}
