/*
 * Turns a DataOrdering into the SQL sort keyword, with OLDEST_FIRST becoming ASC and NEWEST_FIRST
 * becoming DESC.
 */
package com.garmin.health;

import com.garmin.health.customlog.DataOrdering;

public final class OrderingSql {
    public static final String toSql(final DataOrdering ordering) {
        return sqlKeyword(ordering);
    }

    private static final String sqlKeyword(final DataOrdering ordering) {
        switch (ordering) {
            case OLDEST_FIRST:
                return "ASC";
            case NEWEST_FIRST:
                return "DESC";
            default:
                // Any other constant throws NoWhenBranchMatchedException; a null ordering fails at
                // the switch with NullPointerException.
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }
}
