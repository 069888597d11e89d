/*
 * Default values of the code and flag tables that take theirs from here: the all-ones value of the
 * field width the table uses (see Constants).
 */
package com.garmin.health;

public final class CodeTableDefaults {

    private CodeTableDefaults() {
    }

    public static final short INVALID_SHORT = Constants.INVALID_SHORT;
    public static final short SHORT_DEFAULT = Constants.INVALID_SHORT;
    public static final short DEFAULT_EDGE = Constants.INVALID_SHORT;
    public static final short UNKNOWN_CAPABILITY_CODE = Constants.INVALID_SHORT;
    public static final short INVALID_HEART_RATE = Constants.INVALID_SHORT;

    public static final int INVALID_INT = Constants.INVALID_INT;
    public static final int J0 = Constants.INVALID_INT;
    public static final int DEFAULT_TYPE = Constants.INVALID_INT;
    public static final int UNKNOWN_POSE_CODE = Constants.INVALID_INT;

    public static final long INVALID_LONG = Constants.INVALID_LONG;
    public static final long N0 = Constants.INVALID_LONG;
    public static final long FALLBACK_VALUE = Constants.INVALID_LONG;
    public static final long DEFAULT_MODE = Constants.INVALID_LONG;
}
