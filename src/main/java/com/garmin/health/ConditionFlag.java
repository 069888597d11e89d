/*
 * Wraps a boolean condition so callers can evaluate it later through isTrue.
 */
package com.garmin.health;

import java.util.function.Supplier;

public class ConditionFlag {
    private Supplier<Boolean> supplier;

    /**
     * Stores the condition in a new flag and returns that flag, which evaluates it.
     *
     * @param supplier The block representing the if condition
     */
    public static ConditionFlag  of(Supplier<Boolean> supplier) {
        ConditionFlag flag = new ConditionFlag();
        flag.supplier = supplier;
        return flag;
    }

    public boolean isTrue() {
        Supplier<Boolean> current = supplier;
        // An empty slot yields false; otherwise this flag's own supplier is
        // evaluated at this moment.
        return current != null && current.get();
    }

}
