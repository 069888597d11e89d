/*
 * Enumerates the two Bluetooth link kinds, each carrying a text label and an integer code fixed at
 * construction. All entries are exposed through one shared collection built once when the class
 * loads, and getAll always returns that same instance.
 */
package com.garmin.health;

/**
 * Link type is used to differentiate between the two types of bluetooth connections
 */
public enum LinkType {
    /**
     * low energy link type
     **/
    LOW_ENERGY("low-energy", 1),
    /**
     * classic link type
     **/
    CLASSIC("classic", 2);

    private static final kotlin.enums.EnumEntries<LinkType> VALUES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final String label;
    private final int value;

    LinkType(String label, int value) {
        this.label = label;
        this.value = value;
    }

    public static kotlin.enums.EnumEntries<LinkType> getAll() {
        return VALUES;
    }

    public final int getValue() {
        return value;
    }

    public final String getLabel() {
        return label;
    }
}
