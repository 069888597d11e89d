/*
 * Three-value match result; VALUE_LOOKUP is built once at class initialisation from values(), and
 * lookup() returns that same object on every call.
 */
package com.garmin.health;

public enum MatchOutcome {
    ACCEPT,
    REJECT,
    NOT_MATCH;

    /**
     * Look up table for enum values.
     */
    private final static kotlin.enums.EnumEntries<MatchOutcome> VALUE_LOOKUP = kotlin.enums.EnumEntriesKt.enumEntries(MatchOutcome.values());

    /**
     * Returns the look up table built from {@link Enum#values()}.
     *
     * @return Look up table.
     */
    public static kotlin.enums.EnumEntries<MatchOutcome> lookup() { return VALUE_LOOKUP; }
}
