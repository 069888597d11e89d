/*
 * Invalid markers of the encoded file format used by the message definitions and some code tables
 * (see Constants); MESG_NUM_INVALID is the two-byte all-ones message number.
 */
package com.garmin.health;

public final class FitConstants {

    private FitConstants() {
    }

    public static final short INVALID_SHORT = Constants.INVALID_SHORT;
    public static final short INVALID_VALUE = Constants.INVALID_SHORT;
    public static final int INVALID_CODE = Constants.INVALID_INT;
    public static final long INVALID_LONG_VALUE = Constants.INVALID_LONG;
    public static final int MESG_NUM_INVALID = Constants.INVALID_INT;
}
