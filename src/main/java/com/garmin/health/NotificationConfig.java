/*
 * Lists the two notification scopes, each carrying an integer level equal to its declaration
 * position, 0 and 1.
 */
package com.garmin.health;

public enum NotificationConfig {
    ALL_PACKAGES(0),
    SELF_ONLY(1);

    private static final e5.a_2 entries = E4.a_2.m(values());
    private final int level;

    NotificationConfig(int level) {
        this.level = level;
    }

    public static e5.a_2<NotificationConfig> getEntries() {
        return entries;
    }

    public final int getLevel() {
        return this.level;
    }
}
