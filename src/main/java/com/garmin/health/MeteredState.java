/*
 * Enum of network metering states, each carrying a double factor, plus an adapter list built once
 * from values() and shared by all callers.
 */
package com.garmin.health;

public enum MeteredState {
    /**
     * The factors run 0.0 to 3.0 in declaration order, so each one equals its constant's ordinal
     * as a double.
     */
    UNKNOWN(0.0),
    METERED(1.0),
    TEMPORARILY_NOT_METERED(2.0),
    NOT_METERED(3.0);

    /**
     * Built once at class load and returned by adapter() on every call.
     */
    private static final kotlin.enums.EnumEntries<MeteredState> ADAPTER = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final double factor;

    private MeteredState(double factor) {
        this.factor = factor;
    }
    public final double getFactor() {
        return factor;
    }
    public static kotlin.enums.EnumEntries<MeteredState> adapter() {
        return ADAPTER;
    }
}
