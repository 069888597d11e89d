/*
 * Predicate holding a fixed target and a kind code, dispatching each test to one of three
 * EventFilters checks. The target is a HashSet for kind 0, a SuppressExceptionFilter for kind 1,
 * and a List otherwise. A target or value of the wrong type throws ClassCastException only when
 * test runs, not at construction.
 */
package com.garmin.health;

import java.util.HashSet;
import java.util.List;
import java.util.function.Predicate;

public final class FilterPredicate implements Predicate {

    public final int kind;
    public final Object target;

    public FilterPredicate(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean test(Object value) {
        // kind selects which filter check is applied to the target
        switch (kind) {
            case 0:
                return EventFilters.matchesSet((HashSet) this.target, (FilterEntry) value);
            case 1:
                return EventFilters.matchesFilter((SuppressExceptionFilter) this.target, (FilterItem) value);
            // Every kind other than 0 and 1, negative values included, lands on the list check.
            default:
                return EventFilters.matchesList((List) this.target, (FilterItem) value);
        }
    }
}
