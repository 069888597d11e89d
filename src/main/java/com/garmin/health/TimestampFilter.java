/*
 * Tests timestamps against a single predicate installed through withFilter, which every instance
 * consults.
 */
package com.garmin.health;

import java.util.function.Function;

public class TimestampFilter {
    // Shared by all instances; replaced on every call to withFilter.
    private static Function<Long, Boolean> filter;

    public static TimestampFilter withFilter(Function<Long, Boolean> predicate) {
        filter = predicate;
        return new TimestampFilter();
    }

    public boolean matches(long timestamp) {
        // Reading the field once means the null check and apply use the same predicate; when none
        // is installed the result is false.
        Function<Long, Boolean> current = filter;
        return current != null && current.apply(timestamp);
    }
}
