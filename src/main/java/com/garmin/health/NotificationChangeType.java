/*
 * Single-constant enum whose entries are collected once into a shared EnumEntries returned by
 * getAllTypes.
 */
package com.garmin.health;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NotificationChangeType {
    MODIFIED_NOTIFICATIONS_AFTER_ADDED;

    private static final EnumEntries<NotificationChangeType> ALL_TYPES = EnumEntriesKt.enumEntries(
            NotificationChangeType.values());

    public static EnumEntries<NotificationChangeType> getAllTypes() {
        return ALL_TYPES;
    }
}
