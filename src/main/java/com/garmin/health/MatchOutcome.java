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
    private final static e5.a_2<MatchOutcome> VALUE_LOOKUP = EnumConverters.EnumConverter.fromValues(MatchOutcome.values());

    /**
     * Returns the look up table built from {@link Enum#values()}.
     *
     * @return Look up table.
     */
    public static e5.a_2<MatchOutcome> lookup() { return VALUE_LOOKUP; }
}
