/*
 * Pairs each operation type with an int value and builds ALL_VALUES from the constants once, at
 * class initialization, for getAllValues.
 */
package com.garmin.health;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OperationType {
    /**
     * Values are not unique: REQUEST and both processing types share 1 and the other two share 9,
     * so a value cannot identify a single constant.
     */
    REQUEST(1),
    WELLNESS(9),
    WELLNESS_PROCESSING(1),
    HSA_LOGGING(9),
    HSA_LOGGING_PROCESSING(1);
    private final int value;

    OperationType(final int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    private static final EnumEntries<OperationType> ALL_VALUES = EnumEntriesKt.enumEntries(OperationType.values());

    public static EnumEntries<OperationType> getAllValues() {
        return ALL_VALUES;
    }
}
