/*
 * Invalid markers used by some of the code tables (see Constants).
 */
package com.garmin.health;

public final class InvalidValues {

    private InvalidValues() {
    }

    public static final short INVALID_SHORT = Constants.INVALID_SHORT;
    public static final short SHORT_VALUE = Constants.INVALID_SHORT;
    public static final int INVALID_INT = Constants.INVALID_INT;
    public static final int INT_VALUE = Constants.INVALID_INT;
    public static final long INVALID_LONG = Constants.INVALID_LONG;
}
