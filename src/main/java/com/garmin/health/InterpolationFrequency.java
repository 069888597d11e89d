/*
 * Lists the allowed interpolation rates, each carrying its rate as an int.
 */
package com.garmin.health;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Valid frequencies for data interpolation.
 */

public enum InterpolationFrequency {
    TWENTYFIVE(25), THIRTYTWO(32), FIFTY(50), SIXTYFOUR(64);
    /**
     * Built once at class load from values(), so the entries follow declaration order: 25, 32, 50,
     * 64.
     */
    private static final EnumEntries<InterpolationFrequency> entries = EnumEntriesKt.enumEntries(InterpolationFrequency.values());

    public static EnumEntries<InterpolationFrequency> getEntries() {
        return entries;
    }

    /**
     * Set from the constructor argument hz and returned unchanged by getFrequency.
     */
    private final int frequency;

    InterpolationFrequency(int hz) {
        this.frequency = hz;
    }

    public final int getFrequency() {
        return this.frequency;
    }
}
