/*
 * Lists the two notification scopes, each carrying an integer level equal to its declaration
 * position, 0 and 1.
 */
package com.garmin.health;

public enum NotificationConfig {
    ALL_PACKAGES(0),
    SELF_ONLY(1);

    private static final kotlin.enums.EnumEntries<NotificationConfig> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final int level;

    NotificationConfig(int level) {
        this.level = level;
    }

    public static kotlin.enums.EnumEntries<NotificationConfig> getEntries() {
        return entries;
    }

    public final int getLevel() {
        return this.level;
    }
}
