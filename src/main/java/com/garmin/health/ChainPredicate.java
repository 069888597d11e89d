/*
 * Predicate whose case index, fixed at construction, selects one filter test. Index 0 keeps
 * non-null LoggingType values; indexes 1 to 4 and the default delegate to EventFilters checks on
 * events, entries or device info messages. The input must have the type the chosen case casts to.
 */
package com.garmin.health;

import com.garmin.health.customlog.LoggingType;

import java.util.Objects;
import java.util.function.Predicate;

public final class ChainPredicate implements Predicate {
    public final int caseIndex;

    public ChainPredicate(int i) {
        caseIndex = i;
    }

    @Override
    public final boolean test(Object obj) {
        switch (caseIndex) {
            case 0:
                // A null input passes the cast and then fails the test, so nulls are dropped.
                return Objects.nonNull((LoggingType) obj);
            case 1:
                return EventFilters.acceptsEvent((FilteredEvent) obj);
            case 2:
                return EventFilters.keepsEvent((FilteredEvent) obj);
            case 3:
                return EventFilters.matchesEntry((FilteredEntry) obj);
            case 4:
                return EventFilters.matchesDeviceInfo((DeviceInfoMessage) obj);
            default:
                return EventFilters.matchesEvent((FilteredEvent) obj);
        }
    }
}
