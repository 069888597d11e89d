/*
 * Maps tracking modes to short codes. fromCode scans the values for a match and returns INVALID,
 * code 255, when none matches.
 */
package com.garmin.health;

public enum ClimbProMode {
    OFF((short) 0),
    NAVIGATING((short) 1),
    ALWAYS((short) 2),
    INVALID((short) 255);

    protected short code;

    /**
     * A null code throws NullPointerException when it is unboxed.
     */
    public static ClimbProMode fromCode(Short code) {
        for (ClimbProMode value : values()) {
            if (code.shortValue() == value.code) {
                return value;
            }
        }
        return INVALID;
    }

    public static String toName(ClimbProMode trackingMode) {
        return trackingMode.name();
    }

    ClimbProMode(short i) {
        this.code = i;
    }

    public short getCode() {
        return this.code;
    }
}
