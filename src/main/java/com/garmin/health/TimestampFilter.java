/*
 * Tests timestamps against the predicate installed through withFilter when the instance was
 * created.
 */
package com.garmin.health;

import java.util.function.Function;

public class TimestampFilter {
    // Held by this instance; set by withFilter when the instance is created.
    private Function<Long, Boolean> filter;

    public static TimestampFilter withFilter(Function<Long, Boolean> predicate) {
        TimestampFilter result = new TimestampFilter();
        result.filter = predicate;
        return result;
    }

    public boolean matches(long timestamp) {
        // Reading the field once means the null check and apply use the same predicate; when none
        // is installed the result is false.
        Function<Long, Boolean> current = filter;
        return current != null && current.apply(timestamp);
    }
}
