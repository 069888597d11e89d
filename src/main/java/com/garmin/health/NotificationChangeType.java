/*
 * Single-constant enum whose entries are collected once into a shared EnumEntryList returned by
 * getAllTypes.
 */
package com.garmin.health;

import enumentries.EnumEntryList;
import com.garmin.health.EnumConverter;

public enum NotificationChangeType {
    MODIFIED_NOTIFICATIONS_AFTER_ADDED;

    private static final EnumEntryList<NotificationChangeType> ALL_TYPES = EnumConverter.entriesOf(
            NotificationChangeType.values());

    public static EnumEntryList<NotificationChangeType> getAllTypes() {
        return ALL_TYPES;
    }
}
