/*
 * Wraps a boolean condition so callers can evaluate it later through isTrue.
 */
package com.garmin.health;

import java.util.function.Supplier;

public class ConditionFlag {
    private static Supplier<Boolean> supplier;

    /**
     * Stores the condition in a shared static slot and returns a new flag that evaluates it.
     *
     * @param supplier The block representing the if condition
     */
    public static ConditionFlag  of(Supplier<Boolean> supplier) {
        ConditionFlag.supplier = supplier;
        return new ConditionFlag();
    }

    public boolean isTrue() {
        Supplier<Boolean> current = supplier;
        // An empty slot yields false; otherwise the supplier stored by the most recent of call is
        // evaluated at this moment, whichever flag it is called on.
        return current != null && current.get();
    }

}
