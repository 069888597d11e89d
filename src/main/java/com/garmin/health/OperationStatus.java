/*
 * Lists the stages a transfer can report and marks which of them end it.
 */
package com.garmin.health;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OperationStatus {

    STARTED(false),
    REJECTED(false),
    NO_ITEMS(true),
    FAILURE(true),
    INTERRUPTED(true),
    SUCCESS(true);

    private static final EnumEntries<OperationStatus> ALL_VALUES = EnumEntriesKt.enumEntries(values());

    /**
     * True for NO_ITEMS, FAILURE, INTERRUPTED and SUCCESS; STARTED and REJECTED are the only
     * non-terminal states.
     */
    private final boolean terminal;

    OperationStatus(boolean terminal) {
        this.terminal = terminal;
    }

    public static EnumEntries<OperationStatus> getAllValues() {
        return ALL_VALUES;
    }

    public final boolean isTerminal() {
        return terminal;
    }
}
